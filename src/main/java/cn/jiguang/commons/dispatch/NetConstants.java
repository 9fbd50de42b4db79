package cn.jiguang.commons.dispatch;

final class NetConstants {
    static final String RESPONSE_HEADER_PRIMARY = "X-Request-Id";
    static final String RESPONSE_HEADER_SECONDARY = "X-Trace-Id";
    static final String RESPONSE_HEADER_TERTIARY = "X-Correlation-Id";
    static final String RESPONSE_HEADER_QUATERNARY = "Request-Id";
    static final String HEADER_APP_KEY = "X-App-Key";
    static final String HEADER_UID = "X-Uid";
    static final String KEY_LOAD_REQUEST = "native_load";
}
