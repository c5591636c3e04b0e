/*
 * Shows a guide on the prescription apply screen in two stages: it scrolls the page to the bottom,
 * then shows the guide anchored to the given layout.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.LinearLayout
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity

 class PrescriptionApplyRunnable(private val activity:PrescriptionApplyActivity, private val layout: LinearLayout, private val step:Int):Runnable{
    override fun run() {
        when(step){
            0->{

                activity.binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                // Posting step 1 delays the guide until a later pass of the layout's message
                // queue, after the scroll request.
                layout.post(PrescriptionApplyRunnable(activity,layout,1))

            }
            else->{
                // Any step other than 0 shows the guide directly.
                activity.showGuide(
                    layout,
                    R.mipmap.ic_guide_3,
                    BaseActivity.GuideAlignmentInfo(1080f,1400f,"1:1"),
                    "guide_key_inquiry_type",
                    null
                )
            }
        }
    }


}
