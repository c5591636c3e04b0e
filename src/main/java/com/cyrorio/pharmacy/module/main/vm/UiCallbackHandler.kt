/*
 * Acts as a callback whose kind picks one UI action: a toast, a 300 ms slide transition, an IM
 * logout, turning a number into text, or a type check that does nothing else.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import com.tencent.qcloud.tuicore.TUILogin
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.DrugApplyBean
import com.cyrorio.pharmacy.module.usercenter.ui.SetActivityExitImCallback
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils

/**
 * Only kinds 18–21 and 23–25 return a result; every other kind returns Unit.
 */
class UiCallbackHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Kinds 0, 2 and 13 and the else branch show this same toast text, while kind 1 shows
            // a different one.
            0 -> ToastUtils.showShort("加载失败,请重试")
            1 -> ToastUtils.showShort("提交失败,请重试")
            2 -> ToastUtils.showShort("加载失败,请重试")
            // This branch uses the app's own ToastUtils with the network-error string resource,
            // not the library ToastUtils used by the other toast kinds.
            3, 4, 5, 6, 7, 8, 9, 11, 12, 14, 15, 27, 28 -> {
                com.cyrorio.pharmacy.util.operationutil.ToastUtils.show(
                    ResourceUtils.getString(R.string.tool_state_net_error_msg),
                    false
                )
            }
            // Kinds 10, 17 and 26 only cast their argument, so a wrong type throws, while kind 16
            // accepts anything and does nothing.
            10 -> {
                value as String
            }
            13 -> ToastUtils.showShort("加载失败,请重试")
            16 -> {}
            17 -> {
                value as ShapeTextView
            }
            18 -> {
                // Kinds 18–21 each build a 300 ms slide. 18 and 20, like 19 and 21, differ only in
                // the direction.
                val scope = value as AnimatedContentTransitionScope<*>
                return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
            }
            19 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
            }
            20 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
            }
            21 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
            }
            22 -> {
                // The clicked view only passes the type check, and the logout result goes to
                // SetActivityExitImCallback.
                value as RelativeLayout
                TUILogin.logout(SetActivityExitImCallback())
            }
            23, 24 -> {
                val num = value as Int
                // Pads to at least two digits: 5 gives "05", 12 gives "12", 123 stays "123", and
                // -5 gives "-5".
                return String.format("%02d", num)
            }
            // A null value gives the text "null", because Kotlin's toString on a nullable receiver
            // does not throw.
            25 -> return value.toString()
            26 -> {
                // The drug-apply list hands its item click an empty handler.
                value as DrugApplyBean
            }
            else -> ToastUtils.showShort("加载失败,请重试")
        }
        // Every branch that does not return earlier ends here, so those kinds yield Unit.
        return Unit
    }
}
