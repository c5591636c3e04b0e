// Stand-in for the R class of Tencent's TIMCommon library: its theme attributes have no resource here.
package com.tencent.qcloud.tuikit.timcommon;

public final class R {
    public static final class attr {
        public static int core_default_user_icon = 0;
        public static int core_default_group_icon_work = 0;
    }
}
