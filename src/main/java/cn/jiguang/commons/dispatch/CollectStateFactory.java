/*
 * create returns a new, empty CollectState on every call, and the constructor's arguments are not
 * kept.
 */
package cn.jiguang.commons.dispatch;

/** Makes the gate's state for one id on first use. */
final class CollectStateFactory {
    CollectStateFactory(DataCollectionController controller, int configId) {
    }

    CollectState create() {
        return new CollectState();
    }
}
