// Stand-in for the R class of the app's modified Tencent TUICallKit library: its resources are part of the app's res/ here,
// so each field holds the id the app's resource table gives that name, looked up when the class is first used
// (0 where the app has no such resource).
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public final class R {
    private static int find(String type, String name) {
        Context context = ServiceInitializer.getAppContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static final class id {
        public static int btn_negative = find("id", "btn_negative");
        public static int btn_positive = find("id", "btn_positive");
        public static int tv_dialog_message = find("id", "tv_dialog_message");
        public static int tv_dialog_title = find("id", "tv_dialog_title");
    }

    public static final class layout {
        public static int dialog_confirm_exit = find("layout", "dialog_confirm_exit");
    }
}
