/*
 * Acts as the single callback for the Chinese medicine picker, with kind choosing the job.
 * Branches 0 to 3 react to history, search results, name suggestions and the cart list. The others
 * start searches, clear the search box, open the cart sheet or return the final prescription.
 * Branches 1 and 2 switch the screen to the result list by hiding the history, no-result and
 * first-open panels. The cart list lives in the view model's unusedEvent: branch 5 replaces it
 * with what the cart sheet confirms, and the last branch filters it and sends it back as JSON
 * through setResult.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.shape.view.ShapeTextView
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.main.dialog.TcmCartBottomDialog
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.GsonUtils

internal class ChineseMedicineResultHandler(
    private val activity: SelectChineseMedicineActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(it0: Any?) {
        val it = it0
        when (kind) {
            0 -> {
                it as List<String>
                activity.refreshHistoryView()
            }
            1 -> {
                it as List<ChineseMedicineVo?>
                // Null entries are dropped before the check, so a list holding only nulls counts
                // as empty and shows the no-result view.
                val names = it.filterNotNull()
                if (names.isNotEmpty()) {
                    activity.binding.llHistory.visibility = View.GONE
                    activity.binding.llNoResult.visibility = View.GONE
                    activity.binding.llFirstOpen.visibility = View.GONE
                    activity.binding.recyclerViewSearchResult.visibility = View.VISIBLE

                    // False makes the adapter use medicines; branch 2 sets it true and fills
                    // names instead.
                    activity.adapter.showNames = false
                    activity.adapter.medicines.clear()
                    activity.adapter.medicines.addAll(names)
                    activity.adapter.notifyDataSetChanged()
                } else {
                    activity.showNoResultView()
                }
            }
            2 -> {
                it as List<String?>
                if (it.isNotEmpty()) {
                    activity.binding.llHistory.visibility = View.GONE
                    activity.binding.llNoResult.visibility = View.GONE
                    activity.binding.llFirstOpen.visibility = View.GONE
                    activity.binding.recyclerViewSearchResult.visibility = View.VISIBLE

                    activity.adapter.showNames = true
                    // Passes the adapter the keyword that branch 6 last stored on the activity.
                    activity.adapter.keyword = activity.keyword
                    activity.adapter.names.clear()
                    activity.adapter.names.addAll(it.filterNotNull())
                    activity.adapter.notifyDataSetChanged()
                    // History is saved only when suggestions arrive and the search box holds
                    // non-blank text, which is trimmed before it is stored.
                    val keyword = activity.binding.etSearch.text.toString().trim()
                    if (keyword.isNotEmpty()) {
                        AppAccount.getInstance()
                        // MMKV keeps history as a string set with no order, so the alphabetical
                        // sort below gives a fixed starting order each time.
                        val currentHistory = AppSetting.mmkv.decodeStringSet("user_tcm_search_history_key", emptySet())

                        // 排序 并限制只存最近10条
                        val sortedHistory = (currentHistory?.toList()?.sortedBy { entry -> entry } ?: emptyList()).toMutableList()

                        // 将新关键字加到列表开头（最新的在最前），并确保不重复
                        if (sortedHistory.contains(keyword)) {
                            sortedHistory.remove(keyword)
                        }
                        // Example: stored {"b","a"} with keyword "c" sorts to [a, b] and then
                        // becomes [c, a, b]. With ten stored entries and a new keyword, take(10)
                        // drops the entry that is last alphabetically. A keyword already present
                        // is moved to the front, so nothing is dropped.
                        sortedHistory.add(0, keyword) // 加到最前面

                        // 限制只存最近10条
                        val limitedHistory = if (sortedHistory.size > 10) {
                            sortedHistory.take(10)
                        } else {
                            sortedHistory
                        }
                        // 更新到 MMKV
                        AppSetting.mmkv.encode("user_tcm_search_history_key", limitedHistory.toSet())
                    }
                } else {
                    activity.showNoResultView()
                    activity.refreshHistoryView()
                }
            }
            3 -> {
                it as List<ConsultationChineseMedicineBoAddGroup>
                // The badge counts every cart group, including those whose buyCount is zero.
                activity.binding.tvCartCount.text = it.size.toString()

                activity.adapter.groups.clear()
                activity.adapter.groups.addAll(it.toMutableList())
                // The refresh is posted to the RecyclerView's queue and runs later on the UI
                // thread; if recyclerView is null, the adapter is not notified.
                activity.adapter.recyclerView?.post { activity.adapter.notifyDataSetChanged() }
            }
            4 -> {
                it as String
                // Searches the given string directly, whereas branch 6 reads the search box and
                // also stores the keyword.
                activity.viewModel.searchChinese(it)
            }
            5 -> {
                it as List<ConsultationChineseMedicineBoAddGroup>
                // Branch 5 is the confirm callback that branch 8 gives the cart sheet; it replaces
                // the cart with a mutable copy of the confirmed list.
                activity.viewModel.unusedEvent.value = it.toMutableList()
            }
            6 -> {
                it as ShapeTextView
                val keyword = activity.binding.etSearch.text.toString()
                // Blank input is ignored; otherwise the untrimmed text is both stored and
                // searched.
                if (keyword.trim().isNotEmpty()) {
                    activity.keyword = keyword
                    activity.viewModel.searchChinese(keyword)
                }
            }
            7 -> {
                it as TextView
                activity.binding.etSearch.setText("")
                activity.hideKeyboard(activity.binding.etSearch)
            }
            8 -> {
                it as LinearLayout
                // The cart sheet opens only when the cart has items. It receives an ArrayList copy
                // as its Serializable argument and reports back through branch 5.
                val stateList = activity.viewModel.unusedEvent.value
                if (!stateList.isNullOrEmpty()) {
                    val callback = ChineseMedicineResultHandler(activity, 5)
                    val bottomSheet = TcmCartBottomDialog().apply {
                        arguments = Bundle().apply {
                            // 传递药物列表
                            putSerializable("arg_medicine_list", ArrayList(stateList))
                        }
                    }
                    bottomSheet.onConfirm = callback
                    bottomSheet.showAllowingStateLossSafely(activity, "TcmListBottomDialog")
                }
            }
            else -> {
                it as AppCompatTextView
                val stateList = activity.viewModel.unusedEvent.value ?: emptyList()
                // Only entries whose buyCount parses to a number above zero are kept; null or
                // unparseable counts become 0.0 and are dropped. Example: counts "2.0", "0.0" and
                // "x" leave one entry.
                val newList = stateList.filter { it.buyCount?.toDoubleOrNull() ?: 0.0 > 0.0 }
                // The limit is checked after filtering, so a cart of up to 33 positive entries is
                // accepted.
                if (newList.size > 33) {
                    ToastUtils.show("中药不能超过33种，请调整后再提交", false)
                } else {
                    val json = GsonUtils.toJson(newList)
                    val resultIntent = Intent().apply {
                        putExtra("final_prescription_list", json)
                    }
                    DevLog.log("devTest", "返回结果==${json}")
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }

        }
    }
}
