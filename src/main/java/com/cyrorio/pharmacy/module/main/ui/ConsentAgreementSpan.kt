/*
 * Clickable span that opens the consultation consent agreement page in WebActivity and draws its
 * link text in the logo colour.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.web.WebActivity

class ConsentAgreementSpan(private val activity: PrescriptionApplyActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val builder = WebActivity.builder(activity)
        builder.params.url = "https://tool.pharmacy-app.example/agreement?userType=4&kind=7"
        builder.params.title = "问诊知情同意书"
        builder.start()
    }

    /**
     * Replaces ClickableSpan's default underlined link look by clearing the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.resources.getColor(R.color.colorLogo)
        ds.isUnderlineText = false
    }
}
