/*
 * Screen for adding a new employee or editing an existing one: the employee id from the launch
 * intent picks the mode and the title. Role choices arrive as a flow from EmployeeViewModel and
 * are rebuilt as radio buttons in a grid. The chosen role is kept in selectedRoleCode, and a role
 * requested before its button exists is parked in pendingRoleCode. Button clicks, the detail
 * callback and the signature pad sizing are handed to helper classes that receive this activity,
 * and onDestroy recycles the signature pad's bitmaps.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.graphics.Bitmap
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityAddEmployeeBinding
import com.cyrorio.pharmacy.module.usercenter.vm.EmployeeViewModel
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddEmployeeActivity : BaseActivity() {

    val viewModel: EmployeeViewModel by viewModels()
    var signatureBitmap: Bitmap? = null
    /**
     * Zero means add mode and any other value means edit mode. It is set only in getPageTitle, so
     * the mode checks below see 0 until that has run.
     */
    var employeeId: Long = 0
    var selectedRoleCode: Long? = null
    /**
     * Role code requested through selectRoleById before a matching button existed; the next role
     * list tries it first and clears it once it is found.
     */
    private var pendingRoleCode: Long? = null
    lateinit var binding: ActivityAddEmployeeBinding


    override fun initData() {
        // 加载角色数据

        viewModel.getRoleTypeList()

        // Edit mode: the detail fills name, phone, gender, role and signature.
        if (employeeId != 0L) {
            viewModel.getEmployeeDetail(employeeId.toString(), ScreenCallback(0, this))
        }

    }


    override fun initView() {
        binding.paintView.post(PaintViewSizeRunnable(this))
        // The three buttons share one listener type and are told apart by the index passed with
        // the activity.
        binding.btnClearSignature.setOnClickListener(AddEmployeeClickListener(this, 0))
        binding.btnConfirmSignature.setOnClickListener(AddEmployeeClickListener(this, 1))
        binding.btnSave.setOnClickListener(AddEmployeeClickListener(this, 2))
        // Phone input is capped at 11 characters on top of the mobile-number filter.
        binding.etPhone.filters = arrayOf(MobileNumberInputFilter(), InputFilter.LengthFilter(11))

        lifecycleScope.launch {
            // collectLatest cancels the previous block when a new list is emitted, and
            // removeAllViews drops the old buttons so they never pile up. An empty list leaves the
            // grid empty and the current selection unchanged.
            viewModel.roleTypes.collectLatest { roleTypes ->
                binding.glRole.removeAllViews()
                if (roleTypes.isNotEmpty()) {
                    val colorStateList = ResourcesCompat.getColorStateList(
                        resources,
                        R.color.radio_button_tint,
                        theme
                    )
                    roleTypes.forEach { roleItem ->
                        val radioButton = RadioButton(this@AddEmployeeActivity).apply {
                            text = roleItem.name
                            tag = roleItem.code
                            textSize = 14f
                            buttonTintList = colorStateList
                            gravity = Gravity.CENTER_VERTICAL
                            setOnClickListener(AddEmployeeRadioClickListener(this@AddEmployeeActivity, this))
                        }
                        val layoutParams = GridLayout.LayoutParams().apply {
                            // Zero width with column weight 1 shares the grid's width evenly among
                            // the columns.
                            width = 0
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                            bottomMargin = ScreenUtils.dp2px(12f)
                            rightMargin = ScreenUtils.dp2px(8f)
                        }
                        binding.glRole.addView(radioButton, layoutParams)
                    }

                    // 如果有暂存的 roleId，选中它；否则默认选中第一个
                    // (in edit mode the role the detail chose, when the detail came before this list)
                    (pendingRoleCode ?: selectedRoleCode.takeIf { employeeId != 0L })?.let { roleId ->
                        selectRoleById(roleId)
                    } ?: run {
                        // Reached only when no code was pending or remembered, because the let
                        // branch yields Unit, not null. Example: in edit mode with role 5 stored
                        // and 5 missing from the list, 5 stays pending and nothing is checked.
                        if (employeeId == 0L && binding.glRole.childCount > 0) {
                            selectRole(binding.glRole.getChildAt(0) as RadioButton)
                        }
                    }
                }
            }
        }


    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View? {
        binding = ActivityAddEmployeeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理签名区域Bitmap资源
        if (binding.paintView.bitmap != null) {
            val paintView = binding.paintView
            paintView.destroyDrawingCache()
            paintView.cacheBitmap?.let {
                it.recycle()
                paintView.cacheBitmap = null
            }
            paintView.stepOperator?.let { operator ->
                operator.bitmaps?.let { bitmaps ->
                    for (bitmap in bitmaps) {
                        bitmap.recycle()
                    }
                    bitmaps.clear()
                    operator.bitmaps = null
                    operator.currentIndex = -1
                }
                paintView.stepOperator = null
            }
        }
    }

    override fun getPageTitle(): String {
        employeeId = intent.getLongExtra(EMPLOYEE_ID, 0)
        return if (employeeId == 0L) "新增员工" else "编辑员工"
    }

    /**
     * The buttons sit in a GridLayout, not a RadioGroup, so exclusivity is kept here by unchecking
     * every other button. A tag that is not a number sets selectedRoleCode to null.
     */
    fun selectRole(rb: RadioButton) {
        binding.glRole.children.filter {
            it is RadioButton && it != rb
        }.forEach {
            (it as RadioButton).isChecked = false
        }
        rb.isChecked = true
        selectedRoleCode = rb.tag.toString().toLongOrNull()
    }

    /**
     * Matches on the numeric tag; when no button matches, the code is kept as pendingRoleCode for
     * the next list to try.
     */
    fun selectRoleById(roleId: Long) {
        var roleFound = false
        binding.glRole.children.forEach { child ->
            if (child is RadioButton && child.tag.toString().toLongOrNull() == roleId) {
                selectRole(child)
                roleFound = true
            }
        }
        if (roleFound) {
            pendingRoleCode = null
        } else {
            pendingRoleCode = roleId
        }
    }

    companion object {
        const val EMPLOYEE_ID = "EMPLOYEE_ID"
    }
}
