package cn.jiguang.commons.dispatch;

final class DataManagerHolder {
    private static final DataManager INSTANCE = new DataManager((byte) 0);

    static DataManager getInstance() {
        return INSTANCE;
    }
}
