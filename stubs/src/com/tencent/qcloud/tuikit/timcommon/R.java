// Stand-in for the R class of Tencent's TIMCommon library: its theme attributes are part of the app's res/ here,
// so each field holds the id the app's resource table gives that name, looked up when the class is first used.
package com.tencent.qcloud.tuikit.timcommon;

import android.content.Context;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public final class R {
    private static int find(String type, String name) {
        Context context = ServiceInitializer.getAppContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static final class attr {
        public static int core_default_user_icon = find("attr", "core_default_user_icon");
        public static int core_default_group_icon_work = find("attr", "core_default_group_icon_work");
    }
}
