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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityAddEmployeeBinding
import com.cyrorio.pharmacy.module.usercenter.vm.EmployeeViewModel
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

class AddEmployeeActivity : BaseActivity() {

    private val viewModel: EmployeeViewModel by viewModels()
    private var signatureBitmap: Bitmap? = null
    private var employeeId: Long = 0
    private var selectedRoleCode: Long? = null
    private var pendingRoleCode: Long? = null
    private lateinit var binding: ActivityAddEmployeeBinding


    override fun initData() {
        // 加载角色数据

        viewModel.getRoleTypeList()

        if (employeeId != 0L) {
            viewModel.getEmployeeDetail(employeeId.toString(), callback = object :
                TokenAwareAdapter({ setTokenChangeResult(it) }) {
                override fun onSuccess(data: String) {
                    val  empInfo = RetrofitClient.json.decodeFromString<EmployeeDetail>(data)
                    empInfo.let {
                        binding.etName.filters = arrayOf(NameInputFilter())
                        binding.etName.setText(it.name ?: "")
                        // Keeps the first three and last digits and masks the middle four, e.g.
                        // 13812345678 becomes 138****5678.
                        binding.etPhone.setText(it.phoneNo?.replace(Regex("(\\d{3})(\\d{4})(\\d+)"), "$1****$3") ?: "")
                        binding.rbMale.isChecked = it.sex == 1
                        // 加载职务ID
                        val roleId = it.postId
                        selectedRoleCode = roleId
                        // Roles and detail load separately. If no role button matches yet,
                        // selectRoleById keeps the id in pendingRoleCode and the roleTypes
                        // collector selects it once the buttons exist.
                        if (roleId != null) {
                            // 如果已经有职务数据,直接选中;否则暂存,等待数据加载
                            selectRoleById(roleId)
                        } else {
                            pendingRoleCode = roleId
                        }
                        signatureBitmap?.recycle()
                        // The loaded signature only goes into paintView. signatureBitmap is set
                        // only by the confirm button, so a save without confirming sends an empty
                        // sign string.
                        Glide.with(this@AddEmployeeActivity).asBitmap().load(it.sign)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    binding.paintView.setBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
                            })

                    }
                }

                override fun onError(code: Int, message: String) {
                    toast("获取员工详情失败：$message")
                }
            })
        }

    }


    override fun initView() {
        // Posted so it runs after paintView has been laid out and has a size.
        binding.paintView.post(PaintViewSizeRunnable(this))
        binding.btnClearSignature.setOnClickListener {
            binding.paintView.redo()
        }
        binding.btnConfirmSignature.setOnClickListener {
            signatureBitmap?.recycle()
            // An immutable ARGB_8888 snapshot, so later strokes or clears in paintView don't
            // change what gets saved. The copy can be null, which the check below reports.
            signatureBitmap = binding.paintView.bitmap?.copy(Bitmap.Config.ARGB_8888, false)
            if (signatureBitmap != null) {
                toast("签名已确认")
            } else {
                toast("签名确认失败,请重试")
            }
        }
        binding.btnSave.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()
            val isMale = binding.rbMale.isChecked

            if (name.isEmpty()) {
                toast("请输入姓名")
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                toast("请输入电话号码")
                return@setOnClickListener
            }
            if (!SmsPhoneNumberFormatter.isPhoneValid(phone)) {
                toast("请输入有效的电话号码")
                return@setOnClickListener
            }
            val roleToSave = selectedRoleCode

            if (roleToSave == null) {
                toast("请选择职务")
                return@setOnClickListener
            }

            // 将签名转换为 base64
            val signBase64 = signatureBitmap?.let { ImageEncoder.encodeToBase64(it) } ?: ""

            // employeeId 0 means add mode; any other id updates that employee.
            if (employeeId == 0L) {
                viewModel.addEmployee(
                    purviewId = roleToSave,
                    sex = if (isMale) 1 else 2,
                    phoneNo = phone,
                    name = name,
                    signBase64 = signBase64,
                    callback = object : TokenAwareAdapter({ setTokenChangeResult(it) }) {
                        override fun onSuccess(data: String) {
                            hideDialog()
                            toast("添加成功")
                            finish()
                        }

                        override fun onError(code: Int, message: String) {
                            hideDialog()
                            toast("添加失败：$message")
                        }
                    })
            } else {
                viewModel.updateEmployee(
                    purviewId = roleToSave,
                    sex = if (isMale) 1 else 2,
                    phoneNo = phone,
                    name = name,
                    signBase64 = signBase64,
                    id = employeeId,
                    callback = object : TokenAwareAdapter({ setTokenChangeResult(it) }) {
                        override fun onSuccess(data: String) {
                            hideDialog()
                            toast("保存成功")
                            finish()
                        }

                        override fun onError(code: Int, message: String) {
                            hideDialog()
                            toast("保存失败：$message")
                        }
                    })

            }
        }
        // At most 11 characters. Assigning filters replaces any filters set earlier on this field.
        binding.etPhone.filters = arrayOf(MobileNumberInputFilter(), InputFilter.LengthFilter(11))

        lifecycleScope.launch {
            // collectLatest rebuilds the whole grid on every emission. The views are removed first
            // so buttons never pile up. An empty list leaves the grid empty and selects nothing.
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
                            setOnClickListener { selectRole(this) }
                        }
                        val layoutParams = GridLayout.LayoutParams().apply {
                            // Zero width with column weight 1 makes every column share the row
                            // width equally.
                            width = 0
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                            bottomMargin = ScreenUtils.a(12f)
                            rightMargin = ScreenUtils.a(8f)
                        }
                        binding.glRole.addView(radioButton, layoutParams)
                    }

                    // 如果有暂存的 roleId，选中它；否则默认选中第一个
                    pendingRoleCode?.let { roleId ->
                        selectRoleById(roleId)
                    } ?: run {
                        // The first role is a default only when adding. In edit mode the
                        // employee's own role must not be overwritten.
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
                    // -1 marks the step history as empty after its bitmaps are recycled.
                    operator.currentIndex = -1
                }
                paintView.stepOperator = null
            }
        }
    }

    override fun getPageTitle(): String {
        // Also sets employeeId, which initData and the save handler branch on. A missing extra
        // gives 0, which means a new employee.
        employeeId = intent.getLongExtra(EMPLOYEE_ID, 0)
        return if (employeeId == 0L) "新增员工" else "编辑员工"
    }

    /**
     * The buttons sit in a GridLayout rather than a RadioGroup, so the one-checked rule is
     * enforced here by hand.
     */
    fun selectRole(rb: RadioButton) {
        binding.glRole.children.filter {
            it is RadioButton && it != rb
        }.forEach {
            (it as RadioButton).isChecked = false
        }
        rb.isChecked = true
        // The tag holds the role code. A non-numeric tag gives null, and save then asks for a
        // role.
        selectedRoleCode = rb.tag.toString().toLongOrNull()
    }

    /**
     * Leaves the id in pendingRoleCode when no button matches, so a later role list can still
     * select it. It is cleared only after a match.
     */
    private fun selectRoleById(roleId: Long) {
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
