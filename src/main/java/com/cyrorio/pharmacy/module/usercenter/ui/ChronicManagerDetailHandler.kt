/*
 * Maps one screen code, fixed at construction, onto one action that writes into the detail
 * activity's fields, adapters and views. Code 0 fills the page from a patient detail, 3 and 4
 * expand the collapsed health and exam lists, and any unlisted code opens the editor. Codes 1, 2
 * and 5 share the activity's tabIndex, items and pageNum. Code 5 increments pageNum before
 * requesting history, and code 2 later reads it to decide whether a page replaces or extends the
 * adapter. Code 2 also compares the grown items list with the tabIndex stored by code 1.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.view.View

import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo

import kotlinx.serialization.json.Json

class ChronicManagerDetailHandler(private val activity:ChronicManagerDetailActivity,private val screen:Int):
        (Any?)->Unit {
    override fun invoke(p1: Any?) {
        when(screen){
            0 -> {
                activity.patientDetailVo = p1 as ChronicPatientDetailVo?

                val list: List<String> =activity.patientDetailVo?.chronicTags?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
                activity.tagsAdapter?.submitList(list)

                // Null and empty history both hide the row, so no blank label is left behind.
                if (!activity.patientDetailVo?.familyHistory.isNullOrEmpty()){
                    activity.binding.tvFamilyHistory.visibility = View.VISIBLE
                    activity.binding.tvFamilyHistory.text = activity.patientDetailVo?.familyHistory?:""
                }else{
                    activity.binding.tvFamilyHistory.visibility = View.GONE
                }

                val list1: List<String> =activity.patientDetailVo?.lifestyleTags?.takeIf { it.isNotEmpty() }?.split(",") ?: emptyList()
                activity.shxgTagsAdapter?.submitList(list1)

                val list2=activity.patientDetailVo?.healthDataList?: emptyList()
                // The collapsed view shows at most two rows; with 5 entries only the first 2 are
                // submitted and the expand link appears, which code 3 later uses to submit all 5.
                if(list2.size<=2){
                    activity.binding.tvExpandHealthData.visibility = View.GONE
                    activity.healthDataAdapter?.submitList(list2)
                }else{
                    activity.binding.tvExpandHealthData.visibility = View.VISIBLE
                    activity.healthDataAdapter?.submitList(list2.take(2))
                }

                val list3=activity.patientDetailVo?.examResultList?: emptyList()
                if(list3.size<=2){
                    activity.binding.tvExpandCheckResult.visibility = View.GONE
                    activity.checkResultAdapter?.submitList(list3)
                }else{
                    activity.binding.tvExpandCheckResult.visibility = View.VISIBLE
                    activity.checkResultAdapter?.submitList(list3.take(2))
                }
            }
            1 -> {
                // A null payload counts as 0.
                activity.tabIndex= (p1 as Int?)?:0
                // The expand link is hidden once the loaded item count equals tabIndex; code 2
                // repeats this check after each page is appended.
                if(activity.items.size==activity.tabIndex){
                    activity.binding.tvExpandMedicationInfo.visibility= View.GONE
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as List<ConsultationMedicineHistoryVo>?)?.takeIf { it.isNotEmpty() }?.let{
                    activity.items.addAll(it)
                    // With fewer than two items in total there is nothing to expand, so the link
                    // is hidden whatever tabIndex holds.
                    if(activity.items.size<2){
                        activity.binding.tvExpandMedicationInfo.visibility=View.GONE
                        activity.medicationInfoAdapter?.submitList(activity.items)
                    }else{
                        if (activity.items.size == activity.tabIndex)
                            activity.binding.tvExpandMedicationInfo.visibility = View.GONE
                        else
                            activity.binding.tvExpandMedicationInfo.visibility = View.VISIBLE
                        // Page 1 submits the whole list. Later pages append only the new items,
                        // because earlier ones are already in the adapter.
                        // (A copy: the adapter keeps the list it is given, and items grows.)
                        if (activity.pageNum == 1)
                            activity.medicationInfoAdapter?.submitList(activity.items.toList())
                        else
                            activity.medicationInfoAdapter?.addAll(it)
                    }
                }
            }
            3 -> {
                // Submits the full lists, replacing the two-row previews from code 0; with no
                // detail loaded, null is submitted.
                activity.healthDataAdapter?.submitList(activity.patientDetailVo?.healthDataList)
                activity.binding.tvExpandHealthData.visibility = View.GONE
            }
            4 -> {
                activity.checkResultAdapter?.submitList(activity.patientDetailVo?.examResultList)
                activity.binding.tvExpandCheckResult.visibility = View.GONE
            }
            5 -> {
                // pageNum is raised before the request, so when the response reaches code 2 it
                // sees a page above 1 and appends.
                activity.pageNum++
                activity.viewModel.getMedicineHistory(activity.pageNum,activity.patientVo?.id?:"")

            }
            else -> {
                 // Nothing happens until a detail has been loaded; the editor receives it as JSON
                 // under "chronicPatientDetail".
                 activity.patientDetailVo?.let{
                    val intent= Intent(activity, EditChronicActivity::class.java)
                    intent.putExtra("chronicPatientDetail",Json.encodeToString(ChronicPatientDetailVo.serializer(),it))
                    activity.startActivity(intent)
                }

            }
        }

    }
}
