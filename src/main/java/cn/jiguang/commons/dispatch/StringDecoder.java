package cn.jiguang.commons.dispatch;

/**
 * The module hides some of its strings behind this call. The hidden values are not part of this
 * build (the arrays handed in are empty) and no decoder ships, so every call answers "": nothing is
 * revealed, and what needs such a value works without it or fails.
 */
final class StringDecoder {
    static String decode(byte[] data) {
        return "";
    }
}
