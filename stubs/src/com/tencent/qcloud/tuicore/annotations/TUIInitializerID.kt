// Stand-in for Tencent TUICore: names a TUIInitializer.
package com.tencent.qcloud.tuicore.annotations

annotation class TUIInitializerID(val value: String)
