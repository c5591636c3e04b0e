/*
 * Provides one callback type that several user-center screens share. index picks the behaviour.
 * condition holds the screen-side target, which is an activity, a view, a lambda or a
 * NavHostController. transient is the incoming value. Each branch casts both to the types it
 * expects, so a mismatched index and condition pair throws ClassCastException.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import com.cyrorio.pharmacy.bean.home.DoctorConsultationFlagBo
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.util.operationutil.ImageUtil
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class ScreenCallback(
    private val index: Int,
    private val condition: Any
) : (Any?) -> Any {

    override fun invoke(transient: Any?): Any {
        return when (index) {
            0 -> {
                // Index 0 fills the employee form from a nullable PharmacyUserInfoVo. rbMale is
                // checked only when gender equals 1L, so a null object or any other gender checks
                // rbFemale.
                val state = transient as PharmacyUserInfoVo?
                (condition as AddEmployeeActivity).binding.apply {
                    etName.setText(state?.name)
                    etPhone.setText(state?.mobile)
                    (if (state?.gender == 1L) rbMale else rbFemale).isChecked = true

                    state?.roleType?.let {
                        condition.selectRoleById(it)
                    }

                    paintView.setBitmap(ImageUtil.base64ToBitmap(state?.signImageBase64 ?: ""))
                }
                Unit
            }
            1 -> {
                // Index 1 shows the toast and finishes FeedbackActivity only when the result is
                // exactly true. A false or null result leaves the screen open.
                val success = transient as Boolean?
                if (success == true) {
                    ToastUtils.showToast("反馈提交成功，感谢您的建议！", false)
                    (condition as FeedbackActivity).finish()
                }
                Unit
            }
            2 -> {
                // Index 2 runs the stored lambda only when the focus state reports focused. Losing
                // focus does nothing.
                val currentActivity = transient as FocusState
                (condition as () -> Unit).let {
                    if (currentActivity.isFocused)
                        it.invoke()
                }
                Unit
            }
            3 -> {
                val view = condition as View
                // Index 3 returns the DisposableEffectResult from onDispose, so this branch can
                // serve as a DisposableEffect body. The status bar stays transparent with dark
                // icons until the effect is disposed.
                val scope = transient as DisposableEffectScope
                val previousStatusBarColor: Int
                val previousLightStatusBars: Boolean

                // The previous colour and appearance must be read before they are overwritten
                // below. Otherwise onDispose would restore the transparent state.
                var window = (view.context as Activity).window
                // 保存原来的状态栏颜色和外观
                previousStatusBarColor = window.statusBarColor
                val insetsController = WindowInsetsControllerCompat(window, view)
                previousLightStatusBars = insetsController.isAppearanceLightStatusBars
                // 设置新的状态栏颜色和外观
                window.statusBarColor = Color.TRANSPARENT

                // 设置状态栏图标颜色为深色
                insetsController.isAppearanceLightStatusBars = true

                scope.onDispose {
                    window.statusBarColor = previousStatusBarColor
                    insetsController.isAppearanceLightStatusBars = previousLightStatusBars
                }
            }
            4 -> {
                // Index 4 puts the string into the id query argument, so "12" navigates to
                // pharmacist_form?id=12.
                val plannedEndDate = transient as String
                (condition as NavHostController).navigate("pharmacist_form?id=$plannedEndDate")
            }
            else -> {
                // Any other index sets the two inquiry switches. A null flag object, or any flag
                // value other than 1, leaves a switch unchecked.
                val data = transient as DoctorConsultationFlagBo?
                (condition as ServiceSetActivity).binding.apply {
                    btnPicInquiry.isChecked = data != null && data.imageConsultationFlag == 1

                    btnVideoInquiry.isChecked = data != null && data.videoConsultationFlag == 1
                }
                Unit
            }
        }
    }
}
