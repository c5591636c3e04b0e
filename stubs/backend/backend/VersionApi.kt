// Part of the backend stand-in: the app versions published per channel.
package backend

object VersionApi {
    fun install(b: PharmacyBackend) {
        // The newest version published for the channel; the app compares its code with its own.
        b.route("GET", "app/channelVersion/info/{appChannel}") { _, m ->
            val channel = m.groupValues[1].toLong()
            b.rows("versions")
                .filter { it["appChannel"].asLong == channel }
                .maxByOrNull { it["appVersionCode"].asInt }
                ?: throw Refusal(500, "渠道 $channel 没有发布版本")
        }
    }
}
