package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

/**
 * 用户中心双参数回调。
 * - kind=0：[EmployeeListActivity] 更新员工状态
 * - 其他：药师表单标题文本
 */
class UserCenterLambda<A : Any?, B : Any?>(
    val kind: Int,
    val target: Any,
) : Function2<A, B, Unit> {
    override fun invoke(p1: A, p2: B) {
        when (kind) {
            /** 更新员工状态回调。 */
            0 -> run {
                // kind 0 expects target as EmployeeListActivity, p1 as PharmacyUserInfoVo and p2
                // as Boolean. Any other type throws ClassCastException.
                val tgt = target as EmployeeListActivity
                val username = p1 as PharmacyUserInfoVo
                val status = p2 as Boolean
                with(tgt) {
                    // A null userId is still sent, as 0L, instead of being skipped.
                    viewModel.updateEmployeeStatus(
                        username.userId ?: 0L,
                        status
                    )
                }
            }
            else -> run {
                val state = target as PharmacistFormViewModel.FormState
                val composer = p1 as Composer
                val changed = p2 as Int
                // The low two bits of changed tell whether the parameters may have changed; with
                // changed=2 the text is skipped while the composer is skipping.
                if ((changed and 3) != 2 || !composer.skipping) {
                    // The title text is a composable lambda, called here with this composer.
                    @Suppress("UNCHECKED_CAST")
                    (formTitleText as (String, Composer, Int) -> Unit)(state.title, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

/** 药师表单标题：17sp 黑色 */
private val formTitleText: @Composable (String) -> Unit = { title ->
    Text(text = title, color = Color(0xFF000000), fontSize = 17.sp)
}
