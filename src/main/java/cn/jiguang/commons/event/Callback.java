package cn.jiguang.commons.event;

/** A listener that the helper registers with the dispatcher. */
public interface Callback {
}
