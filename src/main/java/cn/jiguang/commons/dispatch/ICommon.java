package cn.jiguang.commons.dispatch;

import android.content.Context;
import android.os.Bundle;

public interface ICommon {
    Object onEvent(Context context, int code, String act, Bundle b, Object... par);
}
