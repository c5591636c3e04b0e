/*
 * Holds the app's shared settings store and the environment currently chosen.
 */
package com.cyrorio.doctor.environment

import android.content.SharedPreferences

object EnvManager {

    /**
     * lateinit: reading it before AppApplication.onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    var environment: Environment = Environment.DEFAULT

}
