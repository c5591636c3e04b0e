/*
 * Supplies the ERP list as a suspend function object that just delegates to the view model's
 * repository, so it can be passed wherever a loader function is expected.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo

/**
 * ERP 列表加载器：通过 Repository 获取列表
 */
internal class ErpListLoader(
    private val viewModel: MainViewModel
) : suspend () -> ApiResponse<List<PreConsultationCntVo>> {

    override suspend fun invoke(): ApiResponse<List<PreConsultationCntVo>> {
        return viewModel.repository.getErpList()
    }
}
