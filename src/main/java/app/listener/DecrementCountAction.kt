/*
 * Click handler that lowers the dose text by one but never below itemCount; empty or unparsable
 * text reads as itemCount, so nothing changes.
 */
package app.listener

import android.view.View

import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding

class DecrementCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val itemCount: Double,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val currentValue = binding.tvDoseValue.text.toString().toDoubleOrNull() ?: itemCount
        if (currentValue > itemCount) {
            binding.tvDoseValue.setText((currentValue - 1).coerceAtLeast(itemCount).toString())
        }
    }
}
