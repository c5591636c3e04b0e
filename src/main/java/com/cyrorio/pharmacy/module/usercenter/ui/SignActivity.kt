/*
 * Hosts the electronic signature page: initView sizes the drawing canvas from the screen metrics,
 * attaches separate SignInsetsListener instances for window insets and the paint view's draw hook,
 * and binds confirm and clear to SignSaveClickListener with codes 0 and 1. A coroutine tied to the
 * activity lifecycle collects signStatusEvents and finishes the page on a true value, while false
 * values leave it open.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivitySignBinding
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 电子签名
 */
class SignActivity : BaseActivity() {
    companion object {}

    lateinit var binding: ActivitySignBinding

    val viewModel by viewModels<UserCenterModel>()

    //签名区域宽度
    var signWidth = 0f

    //签名区域高度
    var signHeight = 0f

    private val widthScale = 1f   //设备宽度的比例
    private val heightScale = 1080f / 1080f //设备高度的比例

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, SignInsetsListener(this))
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val dw = dm.widthPixels
        val dh = dm.heightPixels

        //这里的是绘制签名的区域
        if (dw < dh) {
            signWidth = (dh * widthScale).toInt().toFloat()
            signHeight = (dw * heightScale).toInt().toFloat()
        } else {
            signWidth = (dw * widthScale).toInt().toFloat()
            signHeight = (dh * heightScale).toInt().toFloat()
        }
        binding.paintView.initCanvas(signWidth.toInt(), signHeight.toInt())
        binding.paintView.setIHasDraw(SignInsetsListener(this))
        binding.tvConfirmSign.setThrottledClickListener(SignSaveClickListener(this, 0))
        binding.tvClearSign.setThrottledClickListener(SignSaveClickListener(this, 1))
        // 签名上传成功后关闭页面
        lifecycleScope.launch {
            viewModel.signStatusEvents.collect { success -> if (success) finish() }
        }
    }

    override fun getUiType(): UIType = UIType.DEFAULT

    override fun inflateContentView(): View {
        binding = ActivitySignBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String = "电子签名"
}
