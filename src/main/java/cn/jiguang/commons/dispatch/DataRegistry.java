package cn.jiguang.commons.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The known data ids by category, which is their cache strategy. */
final class DataRegistry {
    static List<Integer> getItems(int category) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : ConfigIds.strategies.entrySet()) {
            if (entry.getValue() == category) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    static int getTotalCount() {
        return ConfigIds.strategies.size();
    }
}
