/*
 * Drives the Western-medicine selection screen through one function type whose integer mode picks
 * the action. Modes cover the cart badge, the usage dialog and its maximum buy count, searching,
 * syncing the cart into the view model and result adapter, the cart sheet, returning the final
 * prescription, and rendering default or keyword results. Some modes build new instances with
 * other modes as their callbacks: mode 1 uses 5, and mode 8 uses 4. Each mode casts param to its
 * own type, so callers must pass exactly that type.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.view.ShapeTextView
import androidx.compose.foundation.lazy.grid.d
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WestMdeMaxReq
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.main.dialog.MedicineUsageSettingDialog
import com.cyrorio.pharmacy.module.main.dialog.WestMedicineCartBottomDialog
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.GsonUtils

class SelectWestMedicineCallback(
    private val activity: SelectWestMedicineActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                val list = param as List<*>
                val size = list.size
                // 更新徽标
                activity.binding.tvCartCount.text = size.toString()
            }

            1 -> {
                // The pair's second element is the chosen medicine; the whole pair, not only the
                // medicine, goes into the call below.
                val pair = param as Pair<Int, WesternMedicineVo>
                val medicine = pair.second

                // The activity, the pair and 16 are passed to d; add only forwards each group the
                // dialog confirms to what that call returns.
                val addOrReplace = d(16, activity, pair)
                val add: (ConsultationWesternMedicineBoAddGroup) -> Unit = {
                    addOrReplace(it)
                }

                // A mode 5 instance serves as the dialog's max-count query. Mode 2 is where a
                // count is handed to the open dialog.
                val getMax = SelectWestMedicineCallback(activity, 5)

                // Kept on the activity so mode 2 can reach the same dialog later; while none is
                // stored, mode 2 does nothing.
                activity.usageSettingDialog =
                    MedicineUsageSettingDialog.newInstance(medicine, add, getMax)
                activity.usageSettingDialog?.showAllowingStateLossSafely(activity)


            }

            2 -> {
                // A null count is passed on unchanged.
                activity.usageSettingDialog?.setMaxBuyCount(param as Int?)
            }

            3 -> {
                val keyword = param as String
                activity.viewModel.searchWest(keyword)
            }

            4 -> {
                val preList =
                    param as MutableList<ConsultationWesternMedicineBoAddGroup>
                // The view model list is replaced first, and the adapter then gets its own
                // ArrayList copy, so later edits to one list don't reach the other; the adapter is
                // fully redrawn.
                activity.viewModel.prescriptionItems.value = preList
                activity.searchResultAdapter.preOrderGroups =
                    ArrayList(activity.viewModel.prescriptionItems.value ?: mutableListOf())
                activity.searchResultAdapter.notifyDataSetChanged()
            }

            5 -> {
                // The activity's chronic flag overwrites whatever the caller set on the request
                // before the max count is requested.
                val param = param as WestMdeMaxReq
                param.chronicNeedFlag = activity.chronicDiseaseNeed
                activity.viewModel.getMaxBuyCount(param)

            }

            6 -> {
                // The search text comes from etSearch rather than from the clicked view, and blank
                // text starts no search.
                val keyword = param as ShapeTextView
                val text = activity.binding.etSearch.text.toString()
                // 调用原有搜索流程
                if (text.trim().isNotEmpty()) {
                    activity.searchKeyword = text
                    activity.viewModel.searchWest(text)
                }
            }

            7 -> {
                val text = param as TextView
                activity.binding.etSearch.setText("")
                activity.hideKeyboard(activity.binding.etSearch)
            }

            8 -> {
                val listView = param as LinearLayout
                val list = activity.viewModel.prescriptionItems.value

                // An empty or missing cart opens no sheet. When confirmed, the sheet's list comes
                // back through a mode 4 instance, which writes it to the view model and the
                // adapter.
                if (list.isNullOrEmpty()) return
                val back = SelectWestMedicineCallback(activity, 4)


                val bottomDialog = WestMedicineCartBottomDialog()
                bottomDialog.medicineList =
                    list as MutableList<ConsultationWesternMedicineBoAddGroup>
                bottomDialog.onConfirm = back
                bottomDialog.showAllowingStateLossSafely(
                    activity,
                    "MedicineListBottomDialog"
                )
            }

            9 -> {
                val commitPreList = param as AppCompatTextView
                val list = activity.viewModel.prescriptionItems.value ?: emptyList()

                // Only entries with a positive numeric buy count are kept, and non-numbers count
                // as 0. For example, "2" stays, while "0", "" and null are dropped.
                val filterPreList = list.filter {
                    (it.buyCount?.toIntOrNull() ?: 0) > 0
                }
                // The limit is checked after filtering: six entries with one at zero pass as five.
                if (filterPreList.size > 5) {
                    ToastUtils.show("处方药品不能超过5种，请调整后再提交", false)
                    return
                }
                // The filtered list is stored as JSON in the activity's own intent, which is
                // returned as the OK result before the screen finishes.
                activity.intent.putExtra(
                    "final_prescription_list",
                    GsonUtils.toJson(filterPreList)
                )
                DevLog.log("DevLog", "发送的===${GsonUtils.toJson(GsonUtils.toJson(filterPreList))}")
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()

            }

            10 -> {
                val it = param as List<*>
                activity.refreshSearchHistory()
            }

            11 -> {
                val it = param as List<WesternMedicineVo?>
                // Nulls are removed before the emptiness check, so a list holding only nulls shows
                // the no-result view.
                val list1 = it.filterNotNull()
                if (list1.isNotEmpty()) {
                    activity.binding.llHistory.visibility = View.GONE
                    activity.binding.llNoResult.visibility = View.GONE
                    activity.binding.recyclerViewSearchResult.visibility = View.VISIBLE
                    val adapter = activity.searchResultAdapter
                    // Default results fill medicineResults only; keywordResults is left as it was.
                    adapter.searchMode = false
                    adapter.medicineResults.clear()
                    adapter.medicineResults.addAll(list1)
                    adapter.notifyDataSetChanged()
                    return
                }

                activity.showNoResult()
            }

            else -> {
                // Unlike mode 11, nulls are filtered only after the check, so a list of only nulls
                // shows an empty result list instead of the no-result view.
                val list = param as List<String?>
                if (list.isNotEmpty()) {
                    activity.binding.llHistory.visibility = View.GONE
                    activity.binding.llNoResult.visibility = View.GONE
                    activity.binding.recyclerViewSearchResult.visibility = View.VISIBLE

                    val adapter = activity.searchResultAdapter
                    adapter.searchMode = true
                    adapter.keyword = activity.searchKeyword
                    adapter.keywordResults.clear()
                    adapter.keywordResults.addAll(list.filterNotNull())
                    adapter.notifyDataSetChanged()

                    // History records the field's current trimmed text, which can differ from the
                    // searchKeyword handed to the adapter.
                    val keyword = activity.binding.etSearch.text.toString().trim()
                    if (keyword.isNotEmpty()) {
                        AppAccount.getInstance()
                        (AppSetting.mmkv.decodeStringSet("medicine_search_history", emptySet())
                            ?.toList() ?: emptyList())
                            .let { currentHistory ->
                                val updatedList = currentHistory.toMutableList()
                                // 如果已存在则先移除
                                if (updatedList.contains(keyword)) {
                                    // Removing and then re-adding moves a repeated keyword to the
                                    // front instead of storing it twice.
                                    updatedList.remove(keyword)
                                }
                                // 添加到开头
                                updatedList.add(0, keyword)
                                // 最多保留10条
                                if (updatedList.size > 10) {
                                    // With 11 entries, take(10) keeps the new keyword and the nine
                                    // after it, dropping the last.
                                    AppSetting.mmkv.encode(
                                        "medicine_search_history",
                                        updatedList.take(10).toSet()
                                    )
                                } else {
                                    AppSetting.mmkv.encode(
                                        "medicine_search_history",
                                        updatedList.toSet()
                                    )
                                }

                            }
                    }

                    return
                }
                activity.showNoResult()
                return
            }

        }
    }
}
