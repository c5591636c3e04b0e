package app.listener

import androidx.appcompat.widget.AppCompatImageView

import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding

class DecrementCountAction(
    private val binding: ItemChineseMedicineAddBinding,
    private val itemCount: Double,
) : (AppCompatImageView) -> Unit {
    override fun invoke(v: AppCompatImageView) {
        val currentValue = binding.etCount.text.toString().toDoubleOrNull() ?: itemCount
        // Never steps below itemCount; unparsable text counts as itemCount, so nothing changes.
        if (currentValue > itemCount) {
            binding.etCount.setText((currentValue - 1).toString())
        }
    }
}
