package app.listener

import androidx.appcompat.widget.AppCompatImageView

import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding

class IncrementCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val itemCount: Double,
    private val maxStock: Double,
) : (AppCompatImageView) -> Unit {
    override fun invoke(v: AppCompatImageView) {
        val currentValue = binding.etCount.text.toString().toDoubleOrNull() ?: itemCount
        // Adds 1 only while below maxStock; empty text starts from itemCount, and the result is
        // written as a Double such as "4.0".
        if (currentValue < maxStock) {
            binding.etCount.setText((currentValue + 1).toString())
        }
    }
}
