package com.cyrorio.pharmacy

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, also creating the content providers the manifest declares before the application, as Android
 * does (the libraries' start-up providers: androidx.startup, TUICore, utilcode), and destroying the activities a
 * test leaves alive when it ends, so that none keeps listening to the SDK stand-ins in later tests.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        bootstrappedMethod.declaringClass.classLoader.loadClass("com.cyrorio.pharmacy.AppTestSupportKt").getMethod("destroyActivities").invoke(null)
        super.afterTest(method, bootstrappedMethod)
    }
}
