/*
 * Only command 86 does anything, and it ignores the JSON; every other command is logged as unknown
 * and dropped.
 */
package cn.jiguang.commons.dispatch;

import org.json.JSONObject;

/** Runs the server commands that reach this module: 86 asks for a collection pass now. */
final class CommandDispatcher {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();

    static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    void dispatch(int cmd, JSONObject json) {
        // collectNow runs on the dispatching thread, so this call returns only after the whole
        // pass.
        if (cmd == 86) {
            CollectScheduler.getInstance().collectNow();
        } else {
            Logger2.warn("CommandDispatcher", "unknown cmd:" + cmd);
        }
    }
}
