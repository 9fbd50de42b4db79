package cn.jiguang.commons.dispatch;

final class StringValidator {
    /** An identifier made only of zeros and dashes is a withheld one. */
    static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty() && !value.replace("0", "").replace("-", "").trim().isEmpty();
    }
}
