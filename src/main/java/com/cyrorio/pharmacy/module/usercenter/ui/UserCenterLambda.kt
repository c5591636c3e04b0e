package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.unit.TextUnitKt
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
                // Both arguments come from the low two bits of changed. For example, changed=2
                // passes 0 and false, and changed=3 passes 1 and true.
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        state.title, null, ColorKt.d(4278190080L), TextUnitKt.c(17), null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 24960, 0, 262122
                    )
                } else {
                    composer.E()
                }
            }
        }
    }
}
