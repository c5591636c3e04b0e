/*
 * Screen that loads one accompany service by id and lets the user go on to book it. initView
 * creates the view model and attaches the observer, so it has to run before initData sends the
 * request. The loaded result then reaches AccompanyDetailHandler in mode 0, and mode 1 handles the
 * button. When the form returns RESULT_OK under request code 17, this screen passes RESULT_OK to
 * its own caller and closes.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.databinding.ActivityAccompanyDetailBinding
import com.cyrorio.pharmacy.module.main.vm.AccompanyViewModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

@Suppress("UNUSED")
class AccompanyDetailActivity : BaseActivity() {
    lateinit var binding: ActivityAccompanyDetailBinding

    private lateinit var viewModel: AccompanyViewModel
    var accompany: AccompanyVo? = null
    override fun getUiType(): BaseActivity.UIType {
        return BaseActivity.UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        binding = ActivityAccompanyDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String {
        return "服务详情"
    }
    override fun initView() {
        viewModel = ViewModelProvider(this)[AccompanyViewModel::class.java]
        // The loaded service detail fills the page.
        viewModel.appointmentResult.observe(this) { AccompanyDetailHandler(0, this)(it) }
        // Opens the booking form; request code 17 must match the check in onActivityResult.
        binding.btnAccompanyDetail.setThrottledClickListener(AccompanyDetailHandler(1, this))

    }
  override  fun initData() {
        // A missing extra becomes an empty id, which is still passed to getAccompanyDetail.
        val id = intent?.getStringExtra("id") ?: ""
        viewModel.getAccompanyDetail(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled result or any other request code leaves this screen
        // open.
        if (resultCode == RESULT_OK && requestCode== 17){
            setResult(RESULT_OK)
            finish()
        }
    }
}
