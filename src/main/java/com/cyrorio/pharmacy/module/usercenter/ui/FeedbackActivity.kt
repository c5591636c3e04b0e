/*
 * Collects feedback text, a required phone number and an optional WeChat id, then sends them
 * through the view model's addFeedback. Two text watchers keep the character counter and the
 * submit button's enabled look in step with the fields. The click handler repeats the same checks
 * before sending. The lateinit binding is read right after super.onCreate, so inflateContentView
 * must have run by then. Back presses ask for confirmation only while feedback text is present.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityFeedbackBinding
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel

class FeedbackActivity : BaseActivity() {
    lateinit var binding: ActivityFeedbackBinding
    lateinit var viewModel: UserCenterModel
    val maxLength = 400

    override fun getPageTitle(): String = "留言反馈"

    override fun inflateContentView(): View {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(UserCenterModel::class.java)

        // Only a true result thanks the user and closes the page.
        viewModel.caSignSuccessLiveData.observe(this) { ScreenCallback(1, this)(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.etFeedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the untrimmed length, but every check uses trimmed text, so "
                // ab  " reads 6/400 yet counts as 2.
                val currentLength = s?.length ?: 0
                binding.tvWordCount.text = "$currentLength/$maxLength"
                updateSubmitState()
            }
        })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        binding.btnSubmitFeedback.setOnClickListener {
            val feedback = binding.etFeedbackContent.text.toString().trim()
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            // WeChat is passed on as typed, even when empty, and is never checked.
            val wechat = binding.etWechat.text.toString().trim()

            // These checks mirror updateSubmitState in the same order; each shows its own toast
            // and stops at the first failure.
            if (feedback.isEmpty()) {
                ToastUtils.showShort("请填写反馈内容")
                return@setOnClickListener
            }
            if (feedback.length > maxLength) {
                ToastUtils.showShort("反馈内容不能超过$maxLength 字")
                return@setOnClickListener
            }
            if (phoneNumber.isEmpty()) {
                ToastUtils.showShort("请填写联系电话")
                return@setOnClickListener
            }

            viewModel.addFeedback(mobile = phoneNumber, wechat = wechat, contents = feedback)
        }

        // Runs once at start, so empty fields leave the button disabled at 0.6 alpha before any
        // typing.
        updateSubmitState()
    }

    fun updateSubmitState() {
        val feedback = binding.etFeedbackContent.text.toString().trim()
        val phone = binding.etPhoneNumber.text.toString().trim()
        // For example, 401 trimmed characters of feedback or a blank phone number disables the
        // button.
        val enabled = feedback.isNotEmpty() && feedback.length <= maxLength && phone.isNotEmpty()
        binding.btnSubmitFeedback.isEnabled = enabled
        binding.btnSubmitFeedback.alpha = if (enabled) 1f else 0.6f
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //判断是否有未提交的任务
        if (binding.etFeedbackContent.text.toString().trim().isNotEmpty()) {
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage("填写的内容未提交，确定要退出吗?").setPositiveButton("确定", FeedbackDismissAndFinishListener(this))
                .setNegativeButton("取消", FeedbackDismissListener())
            dialog.create().show()
        } else {
            finish()
        }
    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }
}
