/*
 * Decides whether collection for a numeric config id may run, and works out the start delay for
 * topic tasks. The checks run in a fixed order: authorization, user filter, config presence,
 * cooldown, foreground, frequency, then count limit. The first check that fails ends the decision.
 * canCollect and shouldCollectTopic report a numeric status code for each outcome to
 * CollectStateReporter, while shouldCollect only returns the answer. Frequency and count checks
 * share one CollectState per id in the states map, and calcDelay shares the seenTags list. The
 * public checks catch any Throwable and deny; calcDelay instead returns its input delay.
 */
package cn.jiguang.commons.dispatch;

import app.core3.ErrorReporter;
import cn.jpush.android.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DataCollectionController {
    private List<Integer> bootIds = new ArrayList<>(ConfigIds.bootConfigIds);
    private List<String> seenTags = new ArrayList<>();
    /**
     * Holds one CollectState per config id, created on first use by getState. The frequency and
     * count checks for an id read and update the same object, so their limits last as long as this
     * controller instance.
     */
    private ConcurrentHashMap<Integer, CollectState> states = new ConcurrentHashMap<>();
    /**
     * Holds the ids whose cooldown window isInCooldown raises to at least seven days. Only the
     * constructor fills it, with 1106.
     */
    private List<Integer> weekLimitIds = new ArrayList<>();

    private DataCollectionController() {
        this.weekLimitIds.add(1106);
    }

    /**
     * The byte argument is ignored. It only gives a public way to run the private constructor, so
     * weekLimitIds is always filled.
     */
    public DataCollectionController(byte ignored) {
        this();
    }

    /**
     * Returns -1 for a topic with no mapping, and shouldCollectTopic treats -1 as a reason to
     * skip.
     */
    public static int getConfigIdByTopic(String topic) {
        Integer num = ConfigIds.topicToConfigId.get(topic);
        int intValue = num != null ? num.intValue() : -1;
        return intValue;
    }

    /**
     * Returns 0 when the topic has no default interval.
     */
    public static long getDefaultInterval(String topic) {
        Long l = ConfigIds.topicIntervals.get(topic);
        long longValue = l != null ? l.longValue() : 0;
        return longValue;
    }

    public static DataCollectionController getInstance() {
        DataCollectionController instance = ControllerHolder.getInstance();
        return instance;
    }

    /**
     * Each need flag switches one check on, and a false flag skips that check. Authorization and
     * the config lookup always run. Frequency is checked before the count limit and records its
     * time when it passes, so a later count rejection still uses up the frequency window. The
     * answer is a boxed Boolean returned as Object, and it is false on any Throwable.
     */
    public final Object shouldCollect(int configId, boolean needUserFilter, boolean needCooldown, boolean needForeground, boolean needFrequency, boolean needCountLimit) {
        try {
            if (!AuthController.getInstance().isAuthorized()) {
                Logger2.debug("DataCollectionController", "scd:" + configId + ",no_auth");
                return Boolean.valueOf(false);
            } else if (!needUserFilter || UserFilter.getInstance().isAllowed(configId)) {
                ScdConfig config = ConfigManager.getInstance().getScdConfig(configId);
                if (config == null) {
                    Logger2.debug("DataCollectionController", "scd:" + configId + " disabled");
                    return Boolean.valueOf(false);
                } else if (!needCooldown || !isInCooldown(config)) {
                    if (!needForeground || isForeground(config)) {
                        if (!needFrequency || checkFrequency(configId, config)) {
                            if (!needCountLimit || checkCountLimit(configId, config)) {
                                return Boolean.valueOf(true);
                            }
                            return Boolean.valueOf(false);
                        }
                        return Boolean.valueOf(false);
                    }
                    return Boolean.valueOf(false);
                } else {
                    return Boolean.valueOf(false);
                }
            } else {
                Logger2.debug("DataCollectionController", "scd:" + configId + ",usr=f");
                return Boolean.valueOf(false);
            }
        } catch (Throwable e) {
            ErrorReporter.error("DataCollectionController", StringFormatter.format(configId, "scd:", ",all err="), e);
            return Boolean.valueOf(false);
        }
    }

    /**
     * Runs every check, with no flags to skip them. It reports 3007 when not authorized and 3008
     * when the user filter rejects the id. When both pass, the remaining checks and their codes
     * are in checkAllowed.
     */
    public final boolean canCollect(int configId, boolean dataCmd) {
        try {
            if (!AuthController.getInstance().isAuthorized()) {
                Logger2.debug("DataCollectionController", "scd:" + configId + ",no_auth");
                CollectStateReporter.getInstance().report(configId, 3007);
                return false;
            } else if (UserFilter.getInstance().isAllowed(configId)) {
                return checkAllowed(configId, dataCmd);
            } else {
                Logger2.debug("DataCollectionController", "scd:" + configId + ",usr=f");
                CollectStateReporter.getInstance().report(configId, 3008);
                return false;
            }
        } catch (Throwable e) {
            ErrorReporter.error("DataCollectionController", StringFormatter.format(configId, "scd:", ",err="), e);
            return false;
        }
    }

    /**
     * When dataCmd is true, it reports 3009 and allows the collection without looking up the
     * config or using any limit. Otherwise each failed step reports its own code: 3010 for no
     * config, 3011 for cooldown, 3012 for not foreground, 3013 for frequency and 3014 for count.
     * Reaching the end reports 3015.
     */
    private boolean checkAllowed(int configId, boolean dataCmd) {
        try {
            if (dataCmd) {
                CollectStateReporter.getInstance().report(configId, 3009);
                return true;
            }
            ScdConfig config = ConfigManager.getInstance().getScdConfig(configId);
            if (config == null) {
                Logger2.debug("DataCollectionController", "scd:" + configId + " disabled");
                CollectStateReporter.getInstance().report(configId, 3010);
                return false;
            } else if (isInCooldown(config)) {
                CollectStateReporter.getInstance().report(configId, 3011);
                return false;
            } else if (isForeground(config)) {
                if (checkFrequency(configId, config)) {
                    if (checkCountLimit(configId, config)) {
                        Logger2.debug("DataCollectionController", "scd:" + configId + ",allow");
                        CollectStateReporter.getInstance().report(configId, 3015);
                        return true;
                    }
                    CollectStateReporter.getInstance().report(configId, 3014);
                    return false;
                }
                CollectStateReporter.getInstance().report(configId, 3013);
                return false;
            } else {
                Logger2.debug("DataCollectionController", "scd:" + configId + " not fg");
                CollectStateReporter.getInstance().report(configId, 3012);
                return false;
            }
        } catch (Throwable e) {
            ErrorReporter.error("DataCollectionController", StringFormatter.format(configId, "scd:", ",svc err="), e);
            return false;
        }
    }

    /**
     * The id is in cooldown while the local clock is within the window of the time ServerClock
     * returns. For example, with a window of 3600000 and a server time 1800000 ms behind now,
     * 1800000 < 3600000 gives true. A window of zero or less means no cooldown, but ids in
     * weekLimitIds never reach that case.
     */
    public final boolean isInCooldown(ScdConfig config) {
        int id = config.getId();
        long window = config.getWindow();
        // these ids are held back for at least seven days
        if (this.weekLimitIds.contains(Integer.valueOf(id))) {
            window = Math.max(window, 604800000L);
        }
        if (window <= 0) {
            return false;
        }
        AuthController.getInstance();
        long serverTime = ServerClock.getServerTime();
        // A server time of zero or less is treated as being in cooldown, so nothing is collected
        // until a positive time is known.
        if (serverTime <= 0) {
            Logger2.debug("DataCollectionController", "scd:" + id + " server time <=0,value=" + serverTime + "result: in rpp");
            return true;
        }
        // Taking the absolute value means the clock being either ahead or behind counts the same
        // way.
        long abs = Math.abs(System.currentTimeMillis() - serverTime);
        long elapsedSeconds = abs / 1000;
        long limitSeconds = window / 1000;
        boolean inCooldown = abs < window;
        if (inCooldown) {
            Logger2.debug("DataCollectionController", "scd:" + id + " elapsed:" + elapsedSeconds + "s, limit:" + limitSeconds + "s, result: in rpp");
        }
        return inCooldown;
    }

    /**
     * Allowed when the app is in the foreground, or when the config's fgFlag is nonzero, which
     * lets collection run in the background.
     */
    private static boolean isForeground(ScdConfig config) {
        boolean isForeground = AuthController.getInstance().isForeground();
        Logger2.debug("DataCollectionController", "fg check:" + isForeground);
        if (isForeground || config.getFgFlag() != 0) {
            return true;
        }
        return false;
    }

    /**
     * freqMillis 0 means no frequency limit, and only a log line is written. -1 allows one
     * collection per id for the life of this controller. A positive value is the minimum gap in ms
     * since the last allowed collection. Any other negative value is allowed without logging.
     */
    private boolean checkFrequency(int configId, ScdConfig config) {
        StringBuilder stringBuilder;
        int freqMillis = config.getFreqMillis();
        if (freqMillis == 0) {
            stringBuilder = new StringBuilder("scd:");
            stringBuilder.append(configId);
            stringBuilder.append(" freq 0");
        } else {
            CollectState state = getState(configId);
            long currentTimeMillis = System.currentTimeMillis();
            if (freqMillis == -1) {
                // -1 allows a single collection only
                if (state.collectedOnce.compareAndSet(false, true)) {
                    stringBuilder = new StringBuilder("scd:");
                    stringBuilder.append(configId);
                    stringBuilder.append(" freq -1 check ok");
                } else {
                    Logger2.debug("DataCollectionController", "scd:" + configId + " freq -1 collected");
                    return false;
                }
            } else if (freqMillis > 0) {
                // Locking the state makes the read, compare and update of lastTime one step, so
                // two threads cannot both pass inside the same gap. With freqMillis 60000 and a
                // last allowed time of t, a call at t+30000 is skipped and a call at t+61000 is
                // allowed.
                synchronized (state) {
                    long abs = Math.abs(currentTimeMillis - state.lastTime);
                    long limitSeconds = freqMillis / 1000;
                    if (abs < ((long) freqMillis)) {
                        Logger2.debug("DataCollectionController", "scd:" + configId + " freq check: elapsed:" + (abs / 1000) + "s, limit:" + limitSeconds + "s, result:skip");
                        return false;
                    }
                    // Only allowed calls move lastTime, so skipped calls do not push the next
                    // allowed time further out.
                    state.lastTime = currentTimeMillis;
                    Logger2.debug("DataCollectionController", "scd:" + configId + " freq check: elapsed:" + (abs / 1000) + "s, limit:" + limitSeconds + "s, result:allow");
                    return true;
                }
            } else {
                return true;
            }
        }
        Logger2.debug("DataCollectionController", stringBuilder.toString());
        return true;
    }

    /**
     * A limit of zero or less means unlimited. The count only grows when a collection is allowed,
     * so with a limit of 3 the first three calls pass and the fourth fails at 3/3.
     */
    private boolean checkCountLimit(int configId, ScdConfig config) {
        long countLimit = config.getCountLimit();
        if (countLimit <= 0) {
            return true;
        }
        CollectState state = getState(configId);
        synchronized (state) {
            if (state.count >= countLimit) {
                Logger2.debug("DataCollectionController", "scd:" + configId + " count limited:" + state.count + "/" + countLimit);
                return false;
            }
            state.count++;
            Logger2.debug("DataCollectionController", "scd:" + configId + " count check ok:" + state.count + "/" + countLimit);
        }
        return true;
    }

    /**
     * Returns the id's state, using CollectStateFactory to create it on first use, so the
     * frequency and count checks always share one object per id.
     */
    private CollectState getState(int configId) {
        CollectState collectState = MapUtils.getOrCreate(this.states, Integer.valueOf(configId), new CollectStateFactory(this, configId));
        return collectState;
    }

    /**
     * Runs the same authorization, user filter, config and cooldown checks as canCollect, with the
     * same codes. In place of the foreground, frequency and count checks, it compares
     * collectionTime with the topic's last time from TopicTimeStore. It only reads that stored
     * time and never writes it. A skip because the interval has not passed reports 3016.
     */
    public final boolean shouldCollectTopic(String topic, long collectionTime) {
        int configIdByTopic = getConfigIdByTopic(topic);
        if (configIdByTopic == -1) {
            Logger2.debug("TopicManager", topic + " no config mapping, skip");
            return false;
        }
        try {
            if (!AuthController.getInstance().isAuthorized()) {
                Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + ",no_auth");
                CollectStateReporter.getInstance().report(configIdByTopic, 3007);
                return false;
            } else if (UserFilter.getInstance().isAllowed(configIdByTopic)) {
                ScdConfig config = ConfigManager.getInstance().getScdConfig(configIdByTopic);
                if (config == null) {
                    Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + " disabled");
                    CollectStateReporter.getInstance().report(configIdByTopic, 3010);
                    return false;
                } else if (isInCooldown(config)) {
                    Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + " in rpp");
                    CollectStateReporter.getInstance().report(configIdByTopic, 3011);
                    return false;
                } else {
                    long interval;
                    long lastTime = TopicTimeStore.getLastTime(topic);
                    // default interval is one day
                    if (config.getInterval() > 0) {
                        interval = config.getInterval();
                    } else {
                        interval = 86400000;
                    }
                    boolean allow;
                    // A stored time of 0 means no earlier collection is known, so the first
                    // collection is always allowed.
                    if (lastTime == 0) {
                        Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + " interval:first,allow");
                        CollectStateReporter.getInstance().report(configIdByTopic, 3015);
                        return true;
                    }
                    // The interval must be strictly exceeded. With the one-day default of
                    // 86400000, a gap of 90000000 is allowed, while a gap of exactly 86400000 is
                    // skipped.
                    long abs = Math.abs(collectionTime - lastTime);
                    if (abs > interval) {
                        allow = true;
                    } else {
                        allow = false;
                    }
                    long elapsedSeconds = abs / 1000;
                    long limitSeconds = interval / 1000;
                    if (allow) {
                        Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + " elapsed:" + elapsedSeconds + "s,limit:" + limitSeconds + "s,allow");
                        CollectStateReporter.getInstance().report(configIdByTopic, 3015);
                        return allow;
                    }
                    Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + " elapsed:" + elapsedSeconds + "s,limit:" + limitSeconds + "s,skip");
                    CollectStateReporter.getInstance().report(configIdByTopic, 3016);
                    return allow;
                }
            } else {
                Logger2.debug("TopicManager", topic + " scd:" + configIdByTopic + ",usr=f");
                CollectStateReporter.getInstance().report(configIdByTopic, 3008);
                return false;
            }
        } catch (Throwable e) {
            ErrorReporter.error("DataCollectionController", new StringBuilder("shouldCollectTopic failed: "), e);
            return false;
        }
    }

    /**
     * arrivalTimeMillis is the extra delay. The config's cold delay is added only the first time
     * this controller instance sees the topic. For example, with a cold delay of 30000 and an
     * extra of 5000, the first call returns 35000 and later calls return 5000. With no config, the
     * extra is returned unchanged and the topic is not marked as seen.
     */
    public final long calcDelay(String topic, int configId, long arrivalTimeMillis) {
        try {
            ScdConfig scdConfig = ConfigManager.getInstance().getScdConfig(configId);
            if (scdConfig == null) {
                Logger2.debug("DataCollectionController", "tag:" + topic + " scd:" + configId + " no config, delay:" + (arrivalTimeMillis / 1000) + "s");
                return arrivalTimeMillis;
            }
            // the cold delay applies only the first time a tag is seen
            long coldDelay = scdConfig.getColdDelay();
            // The list is not thread-safe, and the contains and add must happen as one step so
            // that exactly one caller gets the cold delay for a topic.
            synchronized (this.seenTags) {
                if (this.seenTags.contains(topic)) {
                    coldDelay = 0;
                } else {
                    this.seenTags.add(topic);
                }
            }
            long delay = coldDelay + arrivalTimeMillis;
            Logger2.debug("DataCollectionController", "tag:" + topic + " scd:" + configId + " calc delay:" + (delay / 1000) + "s (cold:" + (coldDelay / 1000) + "s + extra:" + (arrivalTimeMillis / 1000) + "s)");
            return delay;
        } catch (Throwable e) {
            ErrorReporter.warn("DataCollectionController", new StringBuilder("calc task delay failed, tag:").append(topic).append(" scd:").append(configId).append(", err:"), e);
            // On any failure the cold delay is dropped and only the extra delay is used.
            return arrivalTimeMillis;
        }
    }
}
