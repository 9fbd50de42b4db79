package cn.jiguang.commons.dispatch;

final class ControllerHolder {
    private static final DataCollectionController INSTANCE = new DataCollectionController((byte) 0);

    static DataCollectionController getInstance() {
        return INSTANCE;
    }
}
