/*
 * Click handler that adds one to the dose text while the parsed value is below maxStock; empty or
 * unparsable text reads as itemCount, so the result is itemCount + 1.
 */
package app.listener

import android.view.View

import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding

class IncrementCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val itemCount: Double,
    private val maxStock: Double,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val currentValue = binding.tvDoseValue.text.toString().toDoubleOrNull() ?: itemCount
        if (currentValue < maxStock) {
            binding.tvDoseValue.setText((currentValue + 1).toString())
        }
    }
}
