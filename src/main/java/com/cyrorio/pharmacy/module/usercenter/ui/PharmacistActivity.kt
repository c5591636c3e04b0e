package com.cyrorio.pharmacy.module.usercenter.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * 药师信息管理：药师列表与新增/编辑表单
 */
@AndroidEntryPoint(androidx.fragment.app.FragmentActivity::class)
class PharmacistActivity : Hilt_PharmacistActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PharmacistNavGraph()
        }
    }
}
