/*
 * Stores each code in a concurrent map under its id, replacing the previous code, and logs it as
 * id:code.
 */
package cn.jiguang.commons.dispatch;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps and logs the last state code per data id (id 0 for codes that name none). */
final class CollectStateReporter {
    private static final CollectStateReporter INSTANCE = new CollectStateReporter();
    final ConcurrentHashMap<Integer, Integer> lastCodes = new ConcurrentHashMap<>();

    static CollectStateReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Both single-argument forms store under id 0, so code 3 is logged as 0:3.
     */
    void reportState(int code) {
        report(0, code);
    }

    void report(int code) {
        report(0, code);
    }

    void report(int configId, int code) {
        lastCodes.put(configId, code);
        Logger2.debug("CollectState", configId + ":" + code);
    }
}
