/*
 * Handles two sorts of results for hosting activities: fragment results that add a picked
 * diagnosis, disease or symptom to PrescriptionApplyActivity, and scan callbacks that return the
 * first decoded code to the caller and close the screen. onFragmentResult ignores kind and always
 * casts the activity to PrescriptionApplyActivity. onResult uses kind 0 for DefinedActivity and
 * any other value for ScanDrugActivity. A mismatched activity throws ClassCastException at the
 * cast.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.ml.scan.HmsScan
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class ActivityResultHandler(
    val activity: AppCompatActivity,
    val kind: Int
) : FragmentResultListener, OnResultCallback {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        val activity = activity as PrescriptionApplyActivity
        // A bundle without key_result is ignored entirely, so the form validation at the end is
        // skipped too.
        val result = bundle.getString("key_result") ?: return
        val resultKind = bundle.getString("arg_kind")
        val westernGroups = activity.cartItems
        if (activity.binding.includeMedicationInfo.radioBtnWestern.isChecked) {
            // 西药模式：把诊断写入当前选中的西药分组
            val position = activity.lastSelectedIndex
            // lastSelectedIndex is -1 when no group is waiting for a diagnosis; an out-of-range
            // index skips the update, but the form is still validated.
            if (position != -1 && position < westernGroups.size) {
                val group = westernGroups[activity.lastSelectedIndex]
                if (!group.availableDiagnoses.contains(result)) {
                    // Adds the text to the group's choices only once, so picking the same
                    // diagnosis twice leaves one entry.
                    group.availableDiagnoses = group.availableDiagnoses + result
                }
                group.diagnosisContents = result
                activity.westernAdapter.notifyItemChanged(activity.lastSelectedIndex)
                // Reset so a later result is not written into the same group again.
                activity.lastSelectedIndex = -1
            }
        } else if (resultKind == "3") {
            activity.selectedDiseases.add(result)
            activity.selectedDosageTags.add(result)
            activity.rebuildSymptomTagViews(true)
        } else {
            activity.selectedSymptoms.add(result)
            activity.diagnosisSet.add(result)
            activity.refreshSelectedTags(false, true)
        }
        activity.validateForm(false)
    }

    override fun onResult(scans: Array<HmsScan>?) {
        when (kind) {
            0 -> {
                val activity = activity as DefinedActivity
                // Only a non-empty first scan counts; a null, empty or blank result leaves the
                // screen open.
                if (scans != null && scans.size > 0 && scans[0] != null && !TextUtils.isEmpty(scans[0].getOriginalValue())) {
                    val intent = Intent()
                    // Kind 0 returns the whole HmsScan object, while the other kind returns only
                    // its text under "result".
                    intent.putExtra("scanResult", scans[0])
                    activity.setResult(Activity.RESULT_OK, intent)

                    // 获取扫描结果
                    Log.e("ScanDebug", "scan success:" + scans[0].getOriginalValue())
                    activity.finish()
                }
            }
            else -> {
                val activity = activity as ScanDrugActivity
                if (scans != null && scans.size > 0 && scans[0] != null && !TextUtils.isEmpty(scans[0].getOriginalValue())) {
                    ToastUtils.showToast("扫码成功", false)
                    val intent = Intent()
                    intent.putExtra("result", scans[0].getOriginalValue().toString())
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
