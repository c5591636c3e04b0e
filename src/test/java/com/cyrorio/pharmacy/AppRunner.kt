package com.cyrorio.pharmacy

import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.SandboxTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, also creating the content providers the manifest declares before the application, as Android
 * does (the libraries' start-up providers: androidx.startup, TUICore, utilcode), and destroying the activities a
 * test leaves alive when its body ends, before its @After stops the backend, so that none keeps listening to the
 * SDK stand-ins in later tests and no request still in flight fails against a stopped backend.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>): SandboxTestRunner.HelperTestRunner =
        object : HelperTestRunner(bootstrappedTestClass) {
            override fun methodInvoker(method: FrameworkMethod, test: Any): Statement {
                val body = super.methodInvoker(method, test)
                return object : Statement() {
                    override fun evaluate() = try {
                        body.evaluate()
                    } finally {
                        test.javaClass.classLoader.loadClass("com.cyrorio.pharmacy.AppTestSupportKt").getMethod("destroyActivities").invoke(null)
                    }
                }
            }
        }
}
