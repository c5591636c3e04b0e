/*
 * Sends one click to one of three activities, chosen by kind: 0 hides the main screen's guide
 * overlay, 1 asks for camera permission and hands the outcome to GoToScanPageCallback, and any
 * other value shows the video chat exit dialog.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists

internal class ActivityClickListener(
    private val activity: AppCompatActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                // Each cast also smart-casts activity for the next line, and it throws
                // ClassCastException if kind does not match the activity passed in.
                activity as MainActivity
                activity.binding.guideOverlay.visibility = View.GONE
            }
            1 -> {
                activity as SelectWestMedicineActivity
                XXPermissions.with(activity).apply {
                    permission(PermissionLists.getCameraPermission())
                }.request(GoToScanPageCallback(activity))
            }
            else -> {
                activity as VideoChatActivity
                activity.showExitDialog()
            }

        }
    }
}
