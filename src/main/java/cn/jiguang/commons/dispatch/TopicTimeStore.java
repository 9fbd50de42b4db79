package cn.jiguang.commons.dispatch;

/** When each topic was last collected; 0 for never. */
final class TopicTimeStore {
    static long getLastTime(String topic) {
        return KeyValueStore.getInstance().getLong("topic_" + topic, 0);
    }

    static void setLastTime(String topic, long time) {
        KeyValueStore.getInstance().putLong("topic_" + topic, time);
    }
}
