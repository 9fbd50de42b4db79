package cn.jiguang.commons.dispatch;

import java.lang.reflect.Method;

final class ReflectUtils {
    /** Null args or types mean a call without arguments. */
    static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] types) throws Exception {
        Method method = target.getClass().getMethod(name, types != null ? types : new Class<?>[0]);
        return method.invoke(target, args != null ? args : new Object[0]);
    }
}
