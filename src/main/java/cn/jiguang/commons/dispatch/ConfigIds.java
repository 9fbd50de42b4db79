package cn.jiguang.commons.dispatch;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The known data ids, each with its cache strategy (1 static, 2 bulk, 3 dynamic, 4 realtime), and
 * the topics that the scheduler collects.
 */
final class ConfigIds {
    static final Map<Integer, Integer> strategies = new HashMap<>();
    static final Map<String, Integer> topicToConfigId = new HashMap<>();
    static final Map<String, Long> topicIntervals = new HashMap<>();
    static final Collection<Integer> bootConfigIds;

    static {
        put(1, 1001, 1002, 1007, 1010, 1011, 1013, 1014, 1015, 1017, 1019, 1020, 1900, 1901, 2001, 2004, 2005, 2500);
        put(2, 1000, 1100);
        put(3, 1009, 1026, 1200, 1504, 1506, 1601, 1608);
        put(4, 1502);
        bootConfigIds = DataRegistry.getItems(1);
        topic("device", 1000, 86400000L);
        topic("apps", 1100, 86400000L);
        topic("location", 1502, 3600000L);
    }

    private static void put(int strategy, int... ids) {
        for (int id : ids) {
            strategies.put(id, strategy);
        }
    }

    private static void topic(String topic, int id, long interval) {
        topicToConfigId.put(topic, id);
        topicIntervals.put(topic, interval);
    }

    /** 0 for an unknown id. */
    static int getStrategy(int id) {
        Integer strategy = strategies.get(id);
        return strategy != null ? strategy : 0;
    }

    static boolean isKnown(Integer id) {
        return strategies.containsKey(id);
    }
}
