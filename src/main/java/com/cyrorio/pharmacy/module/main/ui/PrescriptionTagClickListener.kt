/*
 * Click handler for one tag chip, created per tag and per kind. Kind 0 toggles the tag in the
 * activity's selectedDiseases collection, keeps at most five entries, and revalidates the form.
 * Every other kind hands the tag and its view to toggleSymptomTag.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.widget.TextView
import android.widget.Toast
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding

class PrescriptionTagClickListener(
    private val activity: PrescriptionApplyActivity,
    private val tag: String,
    private val binding: ItemCheckTagBinding,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val v = p1 as TextView
        when (kind) {
            1 -> {
                val tagView = binding.tvCheckTag
                // Symptom tags keep their own rules in the activity, with no limit applied here.
                activity.toggleSymptomTag(tag, tagView)
            }
            0 -> {
                val tagView = binding.tvCheckTag

                val selected = activity.selectedDiseases
                if (selected.contains(tag)) {
                    selected.remove(tag)
                    tagView.isSelected = false
                } else {
                    // The cap applies only when adding. With five tags selected, a sixth tap shows
                    // a toast and returns without revalidating, while deselecting always works.
                    if (selected.size >= 5) {
                        Toast.makeText(activity, "最多选择5项", Toast.LENGTH_SHORT).show()
                        return
                    }
                    selected.add(tag)
                    tagView.isSelected = true
                }
                // Runs after every accepted change, so the form state follows the disease
                // selection.
                activity.validateForm(false)
            }
            else -> {
                val tagView = binding.tvCheckTag
                activity.toggleSymptomTag(tag, tagView)
            }
        }
    }
}
