package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WestMdeMaxReq
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.util.log.DevLog
import kotlinx.coroutines.launch

class PrescriptionViewModel : BaseViewModel() {
    /**
     * The repository is created on the first request, not with the ViewModel.
     */
    private val repository: Lazy<PrescriptionRepository> = lazy { PrescriptionRepository() }
    val westResults = SingleLiveEvent<List<WesternMedicineVo?>?>()
    val westDetail = SingleLiveEvent<Pair<Int?, WesternMedicineVo>?>()
    val westNameResults = SingleLiveEvent<List<String?>?>()
    val chineseResults = SingleLiveEvent<MutableList<ChineseMedicineVo?>?>()
    val chineseNameResults = SingleLiveEvent<MutableList<String?>?>()
    val westHistory = SingleLiveEvent<List<String?>?>()
    val chineseHistory = SingleLiveEvent<List<String?>?>()
    val maxBuyCount = SingleLiveEvent<Int?>()
    val prescriptionItems = SingleLiveEvent<List<ConsultationWesternMedicineBoAddGroup>?>()
    val unusedEvent = SingleLiveEvent<Any>()

    fun infoByNumber(type: Int, number: String) {

        launchWithLoading(
            apiCall = {
                repository.value.infoByNumber(number, type)
            },
            callback = PrescriptionCallback(this)
        )

    }


    fun searchChinese(keyword: String) {
        viewModelScope.launch {
            try {
                val p = linkedMapOf(
                    "keyword" to keyword,
                )
                val resp = repository.value.searchChinese(p)
                handleResponse(resp, onSuccess = { data ->
                    // 成功后把结果放到 LiveData
                    chineseResults.value = (data ?: arrayListOf()) as MutableList<ChineseMedicineVo?>
                })

            } catch (e: Exception) {


                // A thrown exception is only logged, and no result is posted, so observers keep
                // the previous value.
                DevLog.a("DevLog", e.message)

            }
        }
    }

    fun addOrReplaceItem(newItem: ConsultationWesternMedicineBoAddGroup) {
        // A fresh copy is posted, so observers receive a new list object rather than the
        // previously posted one mutated in place.
        val list = ArrayList(prescriptionItems.value ?: emptyList()) // 确保可变的 ArrayList
        val targetId = newItem.westernMedicineId

        // 如果 westernMedicineId 有效，则用 id 匹配并判断替换
        val index = if (targetId != null && targetId.toString() != "0" && targetId.toString().isNotEmpty()) {
            // Only the first entry with the same id is replaced; any later duplicates stay.
            list.indexOfFirst { it.westernMedicineId == targetId }
        } else {
            -1
        }

        if (index != -1) {
            list[index] = newItem // 替换
        } else {
            list.add(newItem) // 添加
        }

        // Assigning the whole list is what notifies observers; changing the old list would not.
        prescriptionItems.value = list // 通知 LiveData 更新
    }


    // 西药搜索
    fun searchWest(keyword: String) {
        viewModelScope.launch {
            try {
                val p = linkedMapOf(
                    "keyword" to keyword,
                )

                val resp = repository.value.searchWest(p)
                handleResponse(
                    resp,
                    onSuccess = { data ->
                        westResults.value = (data ?: arrayListOf()) as MutableList<WesternMedicineVo?>
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }

    //查询中药模糊搜索饮片开方名称
    fun searchNamesChinese(keyword: String) {
        viewModelScope.launch {
            try {
                val p = linkedMapOf(
                    "keyword" to keyword,
                )

                val resp = repository.value.searchNamesChinese(p)
                handleResponse(
                    resp,
                    onSuccess = { data ->
                        chineseNameResults.value = (data ?: arrayListOf()) as MutableList<String?>
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }

    //查询西药饮片开方名称
    fun searchNamesWest(keyword: String) {
        viewModelScope.launch {
            try {
                val p = linkedMapOf(
                    "keyword" to keyword
                )

                val resp = repository.value.searchNamesWest(p)
                handleResponse(
                    resp,
                    onSuccess = { data ->

                        DevLog.a("devTest", "结果有了==" + data)

                        westNameResults.value = (data ?: arrayListOf()) as MutableList<String?>
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }


    //查询搜索历史 中药
    fun queryChineseMedicineHistory() {
        viewModelScope.launch {
            try {
                val resp = repository.value.queryChineseHistory()
                // Errors and empty responses both post an empty list, so the history view always
                // gets a value, unlike the searches, which post nothing on failure.
                handleResponse(
                    resp,
                    onSuccess = { data ->
                        chineseHistory.value = (data ?: arrayListOf()) as MutableList<String?>
                    },
                    onErrorMsg = { error_Code, msg ->
                        chineseHistory.value = arrayListOf()
                    },
                    onEmpty = {
                        chineseHistory.value = arrayListOf()
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }

    //查询搜索历史 西药
    fun queryWesternMedicineHistory() {

        viewModelScope.launch {


            try {
                val resp = repository.value.queryWestHistory()
                // Same rule as the Chinese medicine history: success, error and empty all post a
                // list.
                handleResponse(
                    resp,
                    onSuccess = { data ->
                        westHistory.value = (data ?: arrayListOf()) as MutableList<String?>
                    },
                    onErrorMsg = { error_Code, msg ->
                        westHistory.value = arrayListOf()
                    },
                    onEmpty = {
                        westHistory.value = arrayListOf()
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }

    //获取最大购买数量
    fun getMaxBuyCount(westernMedicineVo: WestMdeMaxReq) {
        viewModelScope.launch {
            try {

                val resp = repository.value.getMaxBuyCount(westernMedicineVo)

                handleResponse(
                    resp,
                    onSuccess = { data ->

                        maxBuyCount.value = data
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }

    //根据id获取西药信息
    fun getWesternMedicine(id: String, hospitalId: Int, pos: Int) {
        viewModelScope.launch {
            try {
                val resp = repository.value.getWesternMedicine(id, hospitalId)
                handleResponse(
                    resp,
                    onSuccess = {
                        it?.let {
                            // The position travels with the result so the observer knows which row
                            // to update; null data posts nothing.
                            westDetail.value = Pair(pos, it)
                        }
                    }
                )


            } catch (e: Exception) {
                DevLog.a("DevLog", e.message)
            }
        }
    }
}
