package cn.jiguang.commons.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MapUtils {
    static CollectState getOrCreate(ConcurrentHashMap<Integer, CollectState> map, Integer key, CollectStateFactory factory) {
        CollectState state = map.get(key);
        if (state == null) {
            CollectState created = factory.create();
            state = map.putIfAbsent(key, created);
            if (state == null) {
                state = created;
            }
        }
        return state;
    }

    /** Drops the oldest entries (by value) until at most max * keep remain. */
    static void trim(ConcurrentHashMap<Long, Long> map, int max, double keep) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (a, b) -> Long.compare(a.getValue(), b.getValue()));
        for (int i = 0; i < entries.size() - (int) (max * keep); i++) {
            map.remove(entries.get(i).getKey());
        }
    }
}
