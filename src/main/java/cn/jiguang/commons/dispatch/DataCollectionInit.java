package cn.jiguang.commons.dispatch;

final class DataCollectionInit {
    /** Lookups read the device through the application context that an event brought. */
    static void init() {
        if (AppContext.getContext() == null) {
            throw new IllegalStateException("no app context yet");
        }
    }
}
