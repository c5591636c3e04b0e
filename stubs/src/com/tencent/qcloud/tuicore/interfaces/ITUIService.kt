// Stand-in for Tencent TUICore: the marker of a component's service.
package com.tencent.qcloud.tuicore.interfaces

interface ITUIService
