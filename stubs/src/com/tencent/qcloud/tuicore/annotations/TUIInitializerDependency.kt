// Stand-in for Tencent TUICore: the initializers that must run before this one.
package com.tencent.qcloud.tuicore.annotations

annotation class TUIInitializerDependency(vararg val value: String)
