/*
 * Full-screen transparent overlay that places a guide image just above a bottom button and a tap
 * area scaled to a spot on that image. Screen width, window height and the button's bottom margin
 * come from the arguments and drive all the positions. Tapping the tap area or anywhere else on
 * the overlay closes it.
 */
package com.cyrorio.pharmacy.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.cyrorio.pharmacy.R

class GuideFragment : DialogFragment() {

    companion object {
        private const val ARG_WINDOW_HEIGHT = "arg_window_height"
        private const val ARG_BUTTON_BOTTOM_MARGIN = "arg_button_bottom_margin"
        private const val ARG_SCREEN_WIDTH = "arg_screen_width"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar and clears the window background so only the layout is visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.dialog_layout_guide, container, false)
        val guideImage = view.findViewById<ImageView>(R.id.iv_guide_image)
        val clickArea = view.findViewById<View>(R.id.view_next_step_click_area)

        // A missing argument or key reads as 0.
        val screenWidth = arguments?.getInt(ARG_SCREEN_WIDTH) ?: 0
        val windowHeight = arguments?.getInt(ARG_WINDOW_HEIGHT) ?: 0
        val buttonBottomMargin = arguments?.getInt(ARG_BUTTON_BOTTOM_MARGIN) ?: 0
        
        // Returning here also skips the tap listeners below, so taps do not close the overlay.
        if (screenWidth == 0) return view // 如果获取不到屏幕宽度，则不继续执行

        // 动态计算并设置引导图的位置：引导图底部位于窗口高度减去按钮底部边距处
        val guideImageTargetBottomY = windowHeight - buttonBottomMargin
        val guideImageWidth = screenWidth
        // The image is treated as square, with height equal to width; a window of 2000, a margin
        // of 200 and a width of 1080 give a bottom of 1800 and a top of 720.
        val guideImageTopMargin = guideImageTargetBottomY - guideImageWidth
        
        val guideImageLayoutParams = guideImage.layoutParams as ConstraintLayout.LayoutParams
        guideImageLayoutParams.topMargin = guideImageTopMargin

        // 动态计算并设置点击区域的位置 (保持相对于图片缩放)
        val assumedImageWidth = 996f // 假设图片原始宽度
        // This maps points in a 996-wide image to screen pixels; a width of 1080 gives about
        // 1.084.
        val scaleFactor = guideImageWidth / assumedImageWidth

        // These describe the tap area's box in the image's own 996-wide coordinates.
        val originalButtonLeft = 100f
        val originalButtonTop = 200f
        val originalButtonWidth = 120f
        val originalButtonHeight = 60f

        // 点击区域的左边距 = 缩放后的x坐标
        val buttonLeftMargin = (originalButtonLeft * scaleFactor).toInt()
        // 点击区域的上边距 = 引导图的上边距 + 缩放后的y坐标
        val buttonTopMargin = guideImageTopMargin + (originalButtonTop * scaleFactor).toInt()

        val clickAreaLayoutParams = clickArea.layoutParams as ConstraintLayout.LayoutParams
        // With a factor of 1.084 the area is 130 by 65 at left 108 and top 720 + 216 = 936; each
        // value is truncated by toInt.
        clickAreaLayoutParams.width = (originalButtonWidth * scaleFactor).toInt()
        clickAreaLayoutParams.height = (originalButtonHeight * scaleFactor).toInt()
        clickAreaLayoutParams.leftMargin = buttonLeftMargin
        clickAreaLayoutParams.topMargin = buttonTopMargin

        clickArea.setOnClickListener { dismiss() }
        // A tap anywhere on the overlay closes it too.
        view.setOnClickListener { dismiss() }

        return view
    }
    
    override fun onStart() {
        super.onStart()
        // Stretches the window to full screen so the margins above are measured from the window's
        // top-left corner.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
