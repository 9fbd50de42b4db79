package cn.jiguang.commons.dispatch;

final class LocationInfo {
    final long time;
    final double latitude;
    final double longitude;

    LocationInfo(long time, double latitude, double longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + "@" + time;
    }
}
