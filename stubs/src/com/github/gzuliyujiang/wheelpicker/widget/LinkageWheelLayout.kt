// Stand-in for AndroidPicker (JitPack only): the wheel rows of a picker; keeps the look it is given.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.widget.LinearLayout

/**
 * In this stub the setters only store their values and draw nothing. The library styles its three
 * wheels with them.
 */
class LinkageWheelLayout(context: Context) : LinearLayout(context) {
    private var rowTextSize = 0f
    private var rowTextColor = 0
    private var selectedBold = false
    private var selectedSize = 0f
    private var selectedColor = 0
    private var indicator = true
    private var curtain = false
    private var curtainFill = 0
    private var curtainCorner = 0f

    fun setTextSize(size: Float) { rowTextSize = size }
    fun setTextColor(color: Int) { rowTextColor = color }
    fun setSelectedTextBold(bold: Boolean) { selectedBold = bold }
    fun setSelectedTextSize(size: Float) { selectedSize = size }
    fun setSelectedTextColor(color: Int) { selectedColor = color }
    fun setIndicatorEnabled(enabled: Boolean) { indicator = enabled }
    fun setCurtainEnabled(enabled: Boolean) { curtain = enabled }
    fun setCurtainColor(color: Int) { curtainFill = color }
    fun setCurtainRadius(radius: Float) { curtainCorner = radius }
}
