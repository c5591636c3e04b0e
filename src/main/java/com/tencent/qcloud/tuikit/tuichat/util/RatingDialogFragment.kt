/*
 * Shows a bottom sheet where the user picks one to five stars and writes a comment. Tapping a star
 * calls updateRating, which stores the zero-based index, sets the label text and repaints the
 * stars. Submit turns that index into a score and passes the score and comment to the listener,
 * then dismisses. The view binding exists only between onCreateView and onDestroyView.
 */
package com.tencent.qcloud.tuikit.tuichat.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tuikit.tuichat.R
import com.tencent.qcloud.tuikit.tuichat.databinding.DialogRatingBinding

class RatingDialogFragment : BottomSheetDialogFragment() {

    fun interface OnRatingSubmitListener {
        fun onSubmit(score: Int, comment: String)
    }

    /**
     * If no listener is set, submit only closes the sheet.
     */
    var listener: OnRatingSubmitListener? = null

    private var _binding: DialogRatingBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val ratingLabels = listOf(
        "非常不满意", "不满意", "一般", "满意", "非常满意"
    )
    /**
     * Zero-based index into ratingLabels and the star list; the score sent on submit is this value
     * plus one, so the default 4 becomes 5.
     */
    private var currentRatingIndex = 4 // 默认选中第5颗星（非常满意）

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 绑定布局
        _binding = DialogRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 使背景透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // 设置宽度为充满，高度为自适应
        val width = resources.displayMetrics.widthPixels
        // Width is the full screen width in pixels; height follows the content.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The list order sets each star's index: star1 is 0 and star5 is 4.
        val stars = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)

        // 星级点击监听
        stars.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                // Tapping the third star passes index 2, which becomes score 3 with the label
                // "一般".
                updateRating(index, stars)
            }
        }

        binding.ivClose.setOnClickListener { dismiss() }

        binding.btnSubmit.setOnClickListener {
            val comment = binding.etComment.text.toString()
            val score = currentRatingIndex + 1
            listener?.onSubmit(score, comment)
            dismiss()
        }

        // 字数统计监听
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count over 50, for example "12/50" after twelve
                // characters.
                binding.tvWordCount.text = "${s.toString().length}/50"
            }
        })

        // 初始化样式
        updateRating(currentRatingIndex, stars)
    }

    /**
     * The index must be between 0 and 4, because ratingLabels[index] throws outside that range.
     */
    private fun updateRating(index: Int, stars: List<ImageView>) {
        currentRatingIndex = index
        binding.tvRatingLabel.text = ratingLabels[index]

        stars.forEachIndexed { i, imageView ->
            if (i <= index) {
                imageView.setImageResource(getSelectedIconResId(i))
            } else {
                // 未选中时使用默认灰色图标
                imageView.setImageResource(getDefaultIconResId(i))
            }
        }
    }
    
    /**
     * Each position has its own grey drawable; any index outside 0 to 4 uses the first one.
     */
    private fun getDefaultIconResId(index: Int): Int {
        return when (index) {
            0 -> R.drawable.ic_start_grey_0
            1 -> R.drawable.ic_start_grey_1
            2 -> R.drawable.ic_start_grey_2
            3 -> R.drawable.ic_start_grey_3
            4 -> R.drawable.ic_start_grey_4
            else -> R.drawable.ic_start_grey_0
        }
    }
    
    /**
     * The yellow counterpart of getDefaultIconResId, with the same fallback to the first drawable.
     */
    private fun getSelectedIconResId(index: Int): Int {
        return when (index) {
            0 -> R.drawable.ic_start_yellow_0
            1 -> R.drawable.ic_start_yellow_1
            2 -> R.drawable.ic_start_yellow_2
            3 -> R.drawable.ic_start_yellow_3
            4 -> R.drawable.ic_start_yellow_4
            else -> R.drawable.ic_start_yellow_0
        }
    }
}
