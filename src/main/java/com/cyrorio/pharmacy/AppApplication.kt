/*
 * Starts the app process: it restores the chosen environment from stored settings and then
 * initializes crash reporting, MMKV, the pre-login IM setup and the call-state observer, in that
 * order, before onCreate returns.
 */
package com.cyrorio.pharmacy

import android.content.SharedPreferences
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.doctor.environment.Environment
import com.cyrorio.pharmacy.imconfig.initBeforeLogin
import com.cyrorio.pharmacy.util.AppCallStateObserver
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {
    companion object {
        lateinit var instance: AppApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // 初始化环境管理器
        val sharedPreferences: SharedPreferences = getSharedPreferences("env_prefs", MODE_PRIVATE)
        // Assigned first so that any later code reading EnvManager.prefs finds it set.
        EnvManager.prefs = sharedPreferences
        // A name that no longer matches an Environment constant makes valueOf throw, and the catch
        // then falls back to Environment.DEFAULT.
        val envName = sharedPreferences.getString("key_current_env_name", Environment.DEFAULT.name)
        val environment = try {
            Environment.valueOf(envName ?: "PROD")
        } catch (e: Exception) {
            Environment.DEFAULT
        }
        EnvManager.environment = environment

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true)
        // runBlocking holds the main thread until the whole block finishes, so these steps run one
        // after another and all are done when onCreate ends.
        runBlocking(EmptyCoroutineContext) {
            MMKV.initialize(this@AppApplication)

            initBeforeLogin()

            val globalViewModel = ViewModelProvider.AndroidViewModelFactory(this@AppApplication)
                .create(GlobalViewModel::class.java)

            AppCallStateObserver.register(this@AppApplication);
        }
    }
}
