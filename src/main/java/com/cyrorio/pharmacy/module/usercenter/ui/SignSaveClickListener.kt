/*
 * Screen 0 saves the signature: it refuses an empty pad with a toast asking the user to sign
 * first, then turns the pad into a bitmap and hands it to the view model for upload. Any other
 * screen code clears the pad.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.widget.Toast

import com.cyrorio.pharmacy.signature.util.BitmapUtil

class SignSaveClickListener(private val activity: SignActivity,private val screen:Int):
        (Any?)->Unit {
    override fun invoke(p1: Any?) {
        when(screen){
            0->{
                if (!activity.binding.paintView.hasDrawn) {
                     Toast.makeText(activity, "请先签名", Toast.LENGTH_SHORT).show()

                     return
                 }
                 // The drawing cache is on only while the bitmap is built and is switched off
                 // again after the upload call.
                 activity.binding.paintView.setDrawingCacheEnabled(true)
                 val bitmap = BitmapUtil.convert(activity.binding.paintView.buildBitmap())
                 // The upload call requires a non-null bitmap from the converter.
                 activity.viewModel.uploadImage(bitmap!!)
                 activity.binding.paintView.setDrawingCacheEnabled(false)

            } else->{
                activity.binding.paintView.clear()
            }
        }

    }
}
