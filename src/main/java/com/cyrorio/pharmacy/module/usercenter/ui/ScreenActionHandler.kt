package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cyrorio.pharmacy.module.main.ui.InvitationLsitActivity

/**
 * Actions of the invitation QR dialog, picked by kind: 1 saves the QR card (target is the card
 * view) to the gallery, 2 opens the invitation records (target is the context). Both close the
 * dialog.
 */
class ScreenActionHandler(
    private val kind: Int,
    private val target: Any,
    private val dialog: Dialog
) : (Any?) -> Unit {

    override fun invoke(clicked: Any?) {
        when (kind) {
            1 -> {
                val card = target as View
                // The card is drawn on white, so transparent corners do not save as black.
                val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                card.draw(canvas)
                // The dialog's views hold a theme wrapper around the activity.
                var context = card.context
                while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
                UserCenterClickListener(context as FragmentActivity, bitmap, 2).onClick(dialog, 0)
                dialog.dismiss()
            }
            else -> {
                val context = target as Context
                dialog.dismiss()
                context.startActivity(Intent(context, InvitationLsitActivity::class.java))
            }
        }
    }
}
