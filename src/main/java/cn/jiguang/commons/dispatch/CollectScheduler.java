/*
 * A single daemon thread runs the passes: start schedules every ConfigIds topic at a fixed rate,
 * stop ends them, and collectNow runs one pass per topic on the caller's thread. A pass asks
 * DataCollectionController whether the topic is due, reads the value from DataManager, reports it
 * through ServerClock and stores the time in TopicTimeStore.
 */
package cn.jiguang.commons.dispatch;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * While started, collects each topic on its interval, when the gate allows, and reports the value
 * to the server under the topic's name.
 */
final class CollectScheduler {
    private static final CollectScheduler INSTANCE = new CollectScheduler();
    private ScheduledExecutorService executor;

    static CollectScheduler getInstance() {
        return INSTANCE;
    }

    synchronized boolean isRunning() {
        return executor != null;
    }

    /** The first pass of a topic comes a minute after start, plus its config's cold delay. */
    synchronized void start() {
        // A second start keeps the running schedule instead of doubling it.
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "collect");
            thread.setDaemon(true);
            return thread;
        });
        for (Map.Entry<String, Integer> topic : ConfigIds.topicToConfigId.entrySet()) {
            String name = topic.getKey();
            long delay = DataCollectionController.getInstance().calcDelay(name, topic.getValue(), 60000L);
            // A fixed-rate task stops for good once one of its runs throws, which is why collect
            // catches every Throwable.
            executor.scheduleAtFixedRate(() -> collect(name), delay, DataCollectionController.getDefaultInterval(name), TimeUnit.MILLISECONDS);
        }
    }

    synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            // Clearing the field lets a later start build a new executor.
            executor = null;
        }
    }

    void collectNow() {
        for (String topic : ConfigIds.topicToConfigId.keySet()) {
            collect(topic);
        }
    }

    private static void collect(String topic) {
        try {
            long now = System.currentTimeMillis();
            if (!DataCollectionController.getInstance().shouldCollectTopic(topic, now)) {
                return;
            }
            Object value = DataManager.getInstance().getData(DataCollectionController.getConfigIdByTopic(topic), false);
            if (value == null) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("data", String.valueOf(value));
            ServerClock.getInstance().report(json, topic);
            // The time is stored only after report returns, so a skipped or failed pass leaves the
            // last time as it was.
            TopicTimeStore.setLastTime(topic, now);
        } catch (Throwable e) {
            Logger2.warnWithCause("CollectScheduler", "collect " + topic, e);
        }
    }
}
