/*
 * A test screen built on the home layout, with three buttons using plain click listeners and three
 * text views using throttled ones. Each listener is built with this activity and an index from 0
 * to 2. The screen also shows the current environment's name.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.FragmentHomeBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class TestActivity: BaseActivity() {

    lateinit var binding: FragmentHomeBinding
    override fun initView() {
        binding.button.setOnClickListener(TestActivityClickListener(this,0))
        binding.button1.setOnClickListener(TestActivityClickListener(this,1))
        binding.button2.setOnClickListener(TestActivityClickListener(this,2))
        binding.tvLogin.setThrottledClickListener(TestActivityClickHandler(this,0))
        binding.tvWeb.setThrottledClickListener(TestActivityClickHandler(this,1))
        binding.tvPrescibe.setThrottledClickListener(TestActivityClickHandler(this,2))
        binding.tvCurrentUrl.text="当前环境：${EnvManager.environment.name}"
    }

    override fun getUiType(): BaseActivity.UIType = BaseActivity.UIType.CUSTOM

    override fun inflateContentView(): View {
        // initView depends on this having run first, because reading the lateinit binding before
        // it is assigned throws.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }

}
