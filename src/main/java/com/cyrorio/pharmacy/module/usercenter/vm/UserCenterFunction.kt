/*
 * Gathers many unrelated one-argument callbacks in one class; the when expression on caseIndex
 * picks the behaviour and its value is returned. Indexes 0 to 16 show a toast and return Unit,
 * ignoring the argument. Indexes 17 to 19 log call events and pass begin and end events to
 * AppCallStateObserver's listeners. Index 20 lists text-processing activities for a Context, 21 to
 * 25 return constants, throw or cast to dispatcher types, and 26 with every other index looks up a
 * serializer for a KClass.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.util.AppCallStateObserver
import kotlin.jvm.internal.TypeReference
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * Shared callbacks selected by [caseIndex]: load and network error toasts, call state logging
 * and listener dispatch, text-processing activity lookup, dispatcher lookup in a coroutine
 * context and serializer lookup for a class.
 */
@OptIn(InternalSerializationApi::class)
class UserCenterFunction(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The TypeReference is ignored and caseIndex is fixed at 21, so invoke always returns "*".
     */
    constructor(reference: TypeReference) : this(21)

    /**
     * Unlisted indexes, negative ones included, reach the else serializer lookup and throw on the
     * cast unless the argument is a KClass.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Cases 0 and 2 use the blankj ToastUtils with a fixed message; 1 and 3 to 16 use the
            // app's ToastUtils with a string resource.
            ToastUtils.showShort("加载失败,请重试")
            Unit
        }
        1 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        3 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        2 -> {
            ToastUtils.showShort("加载失败,请重试")
            Unit
        }
        4 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        5 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        6 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        7 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        8 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        9 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        10 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        11 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        12 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        13 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        14 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        15 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        16 -> run {
            com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                com.cyrorio.pharmacy.util.operationutil.ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg),
                false
            )
            Unit
        }
        17 -> run {
            // A null event skips the log and the dispatch; another type throws ClassCastException.
            val callBeginEvent = p1 as CallManager.CallBeginEvent?
            if (callBeginEvent != null) {
                Log.d("AppCallStateObserver", "全局监听到通话开始: " + callBeginEvent.callId)
                // Notifies the listeners registered when the call started
                val listeners = AppCallStateObserver.callStateListeners
                // The size is read once before the loop, so a listener added while the loop runs
                // is not called in this pass.
                val size = listeners.size
                for (i in 0 until size) {
                    listeners[i].onCallBegin(callBeginEvent)
                }
            }
            Unit
        }
        18 -> run {
            // Case 18 only logs; a null reason is printed as null and no listener is called.
            val callEndReason =
                p1 as TUICallDefine.CallEndReason?
            Log.d("AppCallStateObserver", "监听到通话结束原因变化: " + callEndReason)
            Unit
        }
        19 -> run {
            // Unlike case 17, the first log line is written even when the event is null.
            val callEndEvent = p1 as CallManager.CallEndEvent?
            Log.d("AppCallStateObserver", "收到通话结束事件")
            if (callEndEvent != null) {
                Log.d("AppCallStateObserver", "全局监听到通话结束: " + callEndEvent.reason)
                val listeners = AppCallStateObserver.callStateListeners
                val size = listeners.size
                for (i in 0 until size) {
                    listeners[i].onCallEnd(callEndEvent)
                }
            }
            Unit
        }
        // Own activities are kept; others only if exported and their permission is granted
        20 -> (p1 as Context)
            .packageManager.queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
            .filter {
                // For example, an exported activity from another package that declares a
                // permission this app has not been granted is dropped, while a non-exported
                // activity in this app's own package is kept.
                it.activityInfo.packageName == p1.packageName || (it.activityInfo.exported &&
                    (it.activityInfo.permission == null || p1.checkSelfPermission(it.activityInfo.permission) == PackageManager.PERMISSION_GRANTED)
                )
            }
        21 -> {
            "*"
        }
        22 -> {
            // Returns a Boolean telling whether the argument is null.
            p1 == null
        }
        23 -> run {
            // Throws on every call, whatever the argument.
            throw NullPointerException()
        }
        24 -> run {
            // as? gives null instead of throwing when the argument is null or another type.
            p1 as? CoroutineDispatcher
        }
        25 -> run {
            // ExecutorCoroutineDispatcher is a subtype of CoroutineDispatcher, so a dispatcher not
            // backed by an executor yields null here but not in case 24.
            p1 as? ExecutorCoroutineDispatcher
        }
        26 -> run {
            // A class with no serializer found falls back to a PolymorphicSerializer only if it is
            // an interface; for any other class the case returns null.
            val serializer =
                (p1 as kotlin.reflect.KClass<*>).serializerOrNull()
            if (serializer == null) {
                if ((p1 as kotlin.reflect.KClass<*>).java.isInterface) kotlinx.serialization.PolymorphicSerializer(
                    p1 as kotlin.reflect.KClass<*>
                ) else null
            } else {
                serializer
            }
        }
        else -> run {
            (p1 as kotlin.reflect.KClass<*>).serializerOrNull().let {
                // The default branch repeats the case 26 lookup, interface fallback included.
                it ?: if ((p1 as kotlin.reflect.KClass<*>).java.isInterface) kotlinx.serialization.PolymorphicSerializer(
                    p1 as kotlin.reflect.KClass<*>
                ) else null
            }.let {
                // A found serializer is wrapped with nullable so it also accepts null values; with
                // no serializer the result stays null.
                if (it != null) it.nullable else null
            }
        }
    }
}
