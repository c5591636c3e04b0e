// Stand-in for Tencent TUICore's start-up provider: when the application starts it keeps the context, registers
// the call kit's calling service and initialises every TUIInitializer registered for java.util.ServiceLoader
// (META-INF/services).
package com.tencent.qcloud.tuicore

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import java.util.ServiceLoader

class ServiceInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context!!.applicationContext
        appContext = context
        // TUICore itself has no link to the call kit, which registers this service from its own
        // start-up; this stub registers it here instead.
        TUICore.registerService(TUICallKit.CALLING_SERVICE, TUICallKit.CallingService(context))
        ServiceLoader.load(TUIInitializer::class.java, TUIInitializer::class.java.classLoader).forEach { it.init(context) }
        return true
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?): Int = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?): Int = 0

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun getAppContext(): Context? = appContext
    }
}
