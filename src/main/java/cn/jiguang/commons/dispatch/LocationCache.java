package cn.jiguang.commons.dispatch;

/** The location that the last collection of id 1502 found. */
final class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();
    volatile LocationInfo last;

    static LocationCache getInstance() {
        return INSTANCE;
    }

    LocationInfo getLastLocation() {
        return last;
    }
}
