/*
 * Runs one action of the add-accompany screen, chosen by kind: kind 0 reacts to the booking
 * result, kind 1 validates the form and submits it, and any other kind opens a styled province,
 * city and district picker. Kind 1 writes name and mobile into activity.addMineBookReq and passes
 * that object to viewModel.addAppointment, so its location fields must already be filled. The
 * activity is registered as the picker's listener, and the picker reads its defaults from that
 * same request object. Kind 0 closes the screen with RESULT_OK only when the value is true; a
 * false or null result keeps the form open.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.gzuliyujiang.dialog.DialogConfig
import com.github.gzuliyujiang.dialog.DialogStyle
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class AddAccompanyHandler(
    val activity: AddAccompanyActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Boolean or null throws here.
                val it = value as Boolean?
                if (it == true) {
                    ToastUtils.showToast("提交订单成功", false)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            1 -> {
                val address = activity.addMineBookReq
                // Input is trimmed, so text made only of spaces counts as missing.
                val mName = activity.binding.editName.text?.toString()?.trim()
                val mMobile = activity.binding.editPhone.text?.toString()?.trim()
                // The checks run in order and stop at the first failure, so only one toast shows:
                // name, phone present, phone format, then province.
                if (mName.isNullOrBlank()) {
                    ToastUtils.showToast("请填写就诊人姓名", false)
                } else if (mMobile.isNullOrBlank()) {
                    ToastUtils.showToast("请填写手机号", false)
                } else if (!RegexUtils.isMatch("^[1]\\d{10}$", mMobile)) {
                    ToastUtils.showToast("请检查手机号格式", false)
                } else if (address.provice.isNullOrEmpty()) {
                    ToastUtils.showToast("请选择所在地", false)
                } else {
                    // The request object is changed in place before it is submitted.
                    address.name = mName
                    address.mobile = mMobile
                    activity.viewModel.addAppointment(address)
                }
            }
            else -> {
                // The style is set through DialogConfig before the picker is created, so that it
                // applies to this dialog.
                DialogConfig.setDialogStyle(DialogStyle.One)

                // Maps the JSON keys the parser reads at each level; counties get no child field
                // because they are the last level.
                val builder = AddressJsonParser.Builder()
                // 省数据字段：编码、名字、子列表
                builder.provinceCodeField("code")
                builder.provinceNameField("name")
                builder.provinceChildField("children")
                // 市数据字段：编码、名字、子列表
                builder.cityCodeField("code")
                builder.cityNameField("name")
                builder.cityChildField("children")
                // 区县数据字段：编码、名字
                builder.countyCodeField("code")
                builder.countyNameField("name")
                val jsonParser = builder.build()

                AddressPicker(activity).apply {

                    // Restores the earlier choice only when a province name exists, so the first
                    // opening starts at the picker's own default.
                    if (activity.addMineBookReq.proviceName.isNotEmpty()) {
                        setDefaultValue(activity.addMineBookReq.proviceName, activity.addMineBookReq.cityName, activity.addMineBookReq.districtName)
                    }

                    // Address data is read from CityCode.json and parsed with the field mapping
                    // above.
                    setAddressMode("CityCode.json", 0, jsonParser)
                    // The picked province, city and district are delivered to the activity.
                    setOnAddressPickedListener(activity)

                    //标题
                    setTitle("所在地")
                    titleView?.apply {
                        setTextColor(this.context.getColor(com.cyrorio.pharmacy.R.color.black))
                        setTextSize(18f)
                    }

                    //滚轮
                    wheelLayout.apply {
                        // dp2px converts to pixels, so on a screen with density 3 the 16dp size
                        // becomes 48 pixels.
                        setTextSize(SizeUtils.dp2px(16f).toFloat())
                        setTextColor(this.context.getColor(com.cyrorio.pharmacy.R.color.color_666666))
                        setSelectedTextBold(true)
                        setSelectedTextSize(SizeUtils.dp2px(16f).toFloat())
                        setSelectedTextColor(this.context.getColor(com.cyrorio.pharmacy.R.color.colorPrimary))
                        setIndicatorEnabled(false)
                        setCurtainEnabled(true)
                        setCurtainColor(this.context.getColor(com.cyrorio.pharmacy.R.color.color_f5f5f5))
                        setCurtainRadius(SizeUtils.dp2px(8f).toFloat())
                    }

                    //取消按钮
                    cancelView?.apply {
                        // The cancel button uses the primary colour on an outlined background,
                        // while the OK button below gets white text.
                        setTextColor(activity.getColor(com.cyrorio.pharmacy.R.color.colorPrimary))
                        setTextSize(16f)
                        setBackgroundResource(com.cyrorio.pharmacy.R.drawable.bg_ff3194fe_storke1_r70)
                    }
                    okView?.apply {
                        setTextColor(activity.getColor(com.cyrorio.pharmacy.R.color.white))
                        setTextSize(16f)
                    }
                }.show()
            }
        }
    }
}
