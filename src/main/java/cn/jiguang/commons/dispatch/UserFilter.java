package cn.jiguang.commons.dispatch;

import android.os.Bundle;

import cn.jiguang.helper.JCommonHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The data ids that the user switched off through the host's user config. */
final class UserFilter {
    private static final UserFilter INSTANCE = new UserFilter();
    private final Set<Integer> disabled = Collections.synchronizedSet(new HashSet<>());

    static UserFilter getInstance() {
        return INSTANCE;
    }

    void applyConfig(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int[] off = bundle.getIntArray(JCommonHelper.DISABLE_DATA_KEY);
        if (off != null) {
            for (int id : off) {
                disabled.add(id);
            }
        }
        int[] on = bundle.getIntArray(JCommonHelper.ENABLE_DATA_KEY);
        if (on != null) {
            for (int id : on) {
                disabled.remove(id);
            }
        }
    }

    boolean isAllowed(int id) {
        return !disabled.contains(id);
    }
}
