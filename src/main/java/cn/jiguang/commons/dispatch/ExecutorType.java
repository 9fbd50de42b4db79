package cn.jiguang.commons.dispatch;

enum ExecutorType {
    NETWORK
}
