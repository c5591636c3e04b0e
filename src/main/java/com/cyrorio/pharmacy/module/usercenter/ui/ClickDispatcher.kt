/*
 * Routes view clicks for two screens through one listener class, choosing the action by option.
 * Option 0 opens the add-employee screen. Any other option validates the feedback form and submits
 * it to the view model. The host activity is cast to the expected type, so it must match the
 * option.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class ClickDispatcher(private val activity: BaseActivity, private val option: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (option) {
            0 -> {
                // Assumes option 0 is only used from EmployeeListActivity; any other host throws
                // ClassCastException.
                val context: Context = activity as EmployeeListActivity
                context.startActivity(Intent(context, AddEmployeeActivity::class.java))
            }

            else -> {
                val feedbackActivity = activity as FeedbackActivity
                val content = feedbackActivity.binding.etFeedbackContent.text
                    .toString()
                    .trim()
                val mobile = feedbackActivity.binding.etPhoneNumber.text
                    .toString()
                    .trim()
                val wechat = feedbackActivity.binding.etWechat.text
                    .toString()
                    .trim()

                // Input is trimmed, so whitespace-only text counts as empty. Content is checked
                // before the phone number, and the WeChat id is optional.
                if (content.isEmpty()) {
                    ToastUtils.show("请填写反馈内容", false)
                } else if (mobile.isEmpty()) {
                    ToastUtils.show("请填写联系电话", false)
                } else {
                    // Submission is left to the view model; this listener shows no success message
                    // itself.
                    feedbackActivity.viewModel.addFeedback(mobile, wechat, content)
                }
            }
        }
    }
}
