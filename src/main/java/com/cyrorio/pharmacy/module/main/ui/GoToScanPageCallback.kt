/*
 * Handles the camera-permission result for the medicine selection screen: any denied permission
 * shows a long toast and stops, otherwise it opens ScanDrugActivity with the activity's
 * chronicDiseaseNeed value as an extra.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import com.hjq.permissions.OnPermissionCallback
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class GoToScanPageCallback(private val activity: SelectWestMedicineActivity): OnPermissionCallback{
    override fun onResult(grantList: ArrayList<String>, deniedList: ArrayList<String>) {
        if (deniedList.isNotEmpty()) {
            ToastUtils.showToast("请允许使用拍照权限", isShort = false)
            return
        }

        val chronicDiseaseNeed =
        ScanDrugActivity.DEFAULT_CHRONIC_DISEASE_NEED

        val chronicDiseaseNeed2 = activity.chronicDiseaseNeed

        // 跳转到扫描页面
            val intent = Intent(activity, ScanDrugActivity::class.java).apply {
            putExtra("chronicDiseaseNeed", chronicDiseaseNeed2)
            }
            // Request code 12 is the value SelectWestMedicineActivity.onActivityResult checks
            // before reading the scan result.
            activity.startActivityForResult(
                intent,
                12
            )
    }
}
