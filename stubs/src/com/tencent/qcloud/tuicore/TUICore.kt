// Stand-in for Tencent TUICore's service registry: components register their service under a name, and
// callers reach it by that name.
package com.tencent.qcloud.tuicore

import com.tencent.qcloud.tuicore.interfaces.ITUIService

object TUICore {
    private val services = HashMap<String, ITUIService>()

    @JvmStatic
    fun registerService(serviceName: String, service: ITUIService) {
        services[serviceName] = service
    }

    /** Returns what the service answers, or null when no service has that name. */
    @JvmStatic
    fun callService(serviceName: String, method: String, param: Map<String, Any>?): Any? =
        services[serviceName]?.onCall(method, param)
}
