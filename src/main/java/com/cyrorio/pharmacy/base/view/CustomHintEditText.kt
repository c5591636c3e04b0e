/*
 * An EditText that switches its style by whether it holds text: when empty it shows the hint in a
 * lighter color, smaller sp size, regular font and wider vertical padding, and once text is
 * entered it uses the filled color, size, medium font and narrower padding. XML attributes can
 * override the defaults in init, and a text watcher reruns refreshTextStyle after every edit.
 */
package com.cyrorio.pharmacy.base.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TextKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils
import com.cyrorio.pharmacy.util.operationutil.setMediumFont
import com.cyrorio.pharmacy.util.operationutil.setRegularFont

class CustomHintEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    /**
     * These initializers run before init, so they are the fallbacks for any XML attribute that is
     * left unset.
     */
    var emptyHintColor: Int = Color.parseColor("#B8B8B8")
    private var emptyHintSize: Float = 14f
    var filledTextColor: Int = Color.parseColor("#2D2D2D")
    var filledTextSize: Float = 18f
    var paddingVerticalCustomNoText = ScreenUtils.dp2px(18)
    var paddingVerticalCustomHasText = ScreenUtils.dp2px(16)

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CustomHintEditText, 0, 0)
            try {
                if (a.hasValue(R.styleable.CustomHintEditText_emptyHintColor)) {
                    emptyHintColor = a.getColor(
                        R.styleable.CustomHintEditText_emptyHintColor,
                        emptyHintColor
                    )
                }
                // Sizes are plain floats that refreshTextStyle applies as sp, so 14 here means
                // 14sp.
                emptyHintSize = a.getFloat(R.styleable.CustomHintEditText_emptyHintSize, emptyHintSize)
                filledTextColor =
                    a.getColor(R.styleable.CustomHintEditText_filledTextColor, filledTextColor)
                if (a.hasValue(R.styleable.CustomHintEditText_filledTextSize)) {
                    filledTextSize = a.getFloat(R.styleable.CustomHintEditText_filledTextSize, filledTextSize)
                }
                if (a.hasValue(R.styleable.CustomHintEditText_paddingVerticalCustomNoText)) {
                    // getDimension returns pixels and toInt truncates, so 18.7px becomes 18. The
                    // 18f fallback is never used because hasValue was checked first.
                    paddingVerticalCustomNoText =
                        a.getDimension(R.styleable.CustomHintEditText_paddingVerticalCustomNoText, 18f).toInt()
                }
                if (a.hasValue(R.styleable.CustomHintEditText_paddingVerticalCustomHasText)) {
                    paddingVerticalCustomHasText =
                        a.getDimension(R.styleable.CustomHintEditText_paddingVerticalCustomHasText, 16f).toInt()
                }
            } finally {
                // The TypedArray is recycled in finally so it is released even if reading an
                // attribute throws.
                a.recycle()
            }
        }
        // Applies the starting state once. Later changes come through the watcher below.
        refreshTextStyle()
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Runs after each edit. Typing the first character moves the view from 14sp
                // regular with the no-text padding to 18sp medium with the has-text padding, and
                // deleting the last character moves it back. Only the style changes here, so the
                // text is not edited again.
                override fun afterTextChanged(s: Editable?) {
                    refreshTextStyle()
                }
            },
        )
    }

    /**
     * The hint color is applied only while the field is empty, because filled text keeps its own
     * color.
     */
    fun setHintText(hintText: String?) {
        hint = hintText
        if (text.isNullOrEmpty()) {
            setTextColor(emptyHintColor)
            refreshTextStyle()
        }
    }

    // Switches color, size, font and vertical padding between the empty and filled states.
    fun refreshTextStyle() {
        if (text.isNullOrEmpty()) {
            setTextColor(emptyHintColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, emptyHintSize)
            setRegularFont()
            setPadding(paddingLeft, paddingVerticalCustomNoText, paddingRight, paddingVerticalCustomNoText)
        } else {
            setTextColor(filledTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, filledTextSize)
            setMediumFont()
            setPadding(paddingLeft, paddingVerticalCustomHasText, paddingRight, paddingVerticalCustomHasText)
        }
    }

    /**
     * While text is present the new size is only stored. It takes effect once the text is cleared
     * and refreshTextStyle runs.
     */
    fun setEmptyHintSize(size: Float) {
        emptyHintSize = size
        if (text.isNullOrEmpty()) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, emptyHintSize)
        }
    }

    fun setReadOnly(
        isReadOnly: Boolean,
    ) {
        isFocusable = !isReadOnly
        isFocusableInTouchMode = !isReadOnly
        isCursorVisible = !isReadOnly
        // A null key listener blocks keyboard input. Passing false puts back the shared
        // TextKeyListener instance.
        keyListener = if (isReadOnly) null else TextKeyListener.getInstance()
        isClickable = !isReadOnly
        // Setting filledTextColor by itself does not repaint, so refreshTextStyle follows to apply
        // the new color if text is present.
        filledTextColor = Color.parseColor(if (isReadOnly) "#999999" else "#2D2D2D")
        refreshTextStyle()
    }
}
