package com.cyrorio.doctor.environment

/**
 * The servers the app can talk to. The name of the chosen one is kept in the "env_prefs" setting
 * (key "key_current_env_name"); AppApplication reads it at start.
 */
enum class Environment(val info: EnvConfig) {
    PROD(
        EnvConfig(
            "正式环境", "https://api.pharmacy.example/pharmacy-api/", "https://h5.pharmacy.example/",
            "https://h5.pharmacy.example/prescriptionDetail", false, 0, ""
        )
    ),

    /** A server on this machine; its port is the system property "pharmacy.backend.port". */
    LOCAL(localConfig(System.getProperty("pharmacy.backend.port", "8089")));

    companion object {
        /** PROD, unless the system property "pharmacy.env" names another one (e.g. LOCAL) */
        @JvmField
        val DEFAULT = System.getProperty("pharmacy.env")?.let { valueOf(it) } ?: PROD
    }
}

private fun localConfig(port: String) = EnvConfig(
    "本机环境", "http://127.0.0.1:$port/pharmacy-api/", "http://127.0.0.1:$port/h5/",
    "http://127.0.0.1:$port/h5/prescriptionDetail", true, 0, ""
)
