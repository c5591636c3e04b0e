/*
 * Loads one page of the pre-consultation list into the shared model, moving the model's pageNo
 * before the request and rolling it back when a load-more attempt fails. On refresh, dataLiveData
 * is set true before the request and false once it returns. Results go through handleResponse
 * callbacks into consultationList, which is set to null on failure or error.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.blankj.utilcode.util.ToastUtils
import com.cyrorio.pharmacy.util.log.DevLog

/**
 * 预问诊列表分页请求；刷新时回到第一页，否则加载下一页。
 */
class GetPreConsultationListLaunch(
    private val isRefresh: Boolean,
    private val model: PreConsultationModel,
    private val filterKeyword: String,
    private val filterStatus: String
) {
    suspend operator fun invoke() {
        // Captured before any change so a failed load-more can restore it; for example, page 3
        // becomes 4 for the request and returns to 3 on failure.
        val previousPage = model.pageNo
        try {
            if (isRefresh) {
                model.dataLiveData.value = true
                // A refresh always restarts at page 1, which is why the failure paths restore
                // pageNo only when not refreshing.
                model.pageNo = 1
            } else {
                model.pageNo++
            }
            val response = model.repository.value.getPreConsultationList(
                model.pageSize, model.pageNo, filterKeyword, filterStatus
            )
            model.dataLiveData.value = false
            // On success, messageLiveData is true only for a refreshed first page with no rows; a
            // loaded-more page always reports false, even when empty.
            model.handleResponse(
                response,
                onListSuccess = { _: Int?, data: List<PreConsultationVo>? ->
                    if (isRefresh) model.messageLiveData.value = data.isNullOrEmpty()
                    else model.messageLiveData.value = false
                    model.consultationList.value = data
                },
                onFailure = { _: Int?, _: String? ->
                    if (!isRefresh) model.pageNo = previousPage
                    model.consultationList.value = null
                },
                onError = {
                    if (!isRefresh) model.pageNo = previousPage
                    ToastUtils.showShort("加载失败,请重试")
                    model.consultationList.value = null
                }
            )
        } catch (e: Exception) {
            // Exceptions are logged and the page restored; the LiveData values are not updated here.
            if (!isRefresh) model.pageNo = previousPage
            DevLog.log("DevLog", e.message)
        }
    }
}
