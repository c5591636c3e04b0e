/*
 * Activity base that builds its content from createContentView and runs initView. It then switches
 * to edge-to-edge drawing with dark system bar icons and attaches an insets listener to the
 * content view. Every touch-down landing outside a focused EditText hides the soft keyboard, and
 * the event is still dispatched as usual. On destroy the activity is passed to
 * LoadingHelper.removeDialog before the superclass teardown runs.
 */
package com.cyrorio.pharmacy.base.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

/**
 * 监听到空白处的点击事件，并隐藏软键盘
 */
abstract class BaseForScanActivity : AppCompatActivity() {

    /**
     * 按下输入框以外的区域时隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                val focusedView = currentFocus
                if (focusedView != null && focusedView is EditText) {
                    // Screen coordinates are used because rawX and rawY are screen-relative, not
                    // view-relative.
                    val location = intArrayOf(0, 0)
                    focusedView.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    val right = left + focusedView.width
                    val bottom = top + focusedView.height
                    // 如果按下的区域是输入框本身，则不处理
                    if (!(ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom)) {
                        if (focusedView.windowToken != null) {
                            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
                            // explicitly.
                            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever view lies under it.
        return super.dispatchTouchEvent(ev)
    }

    abstract fun createContentView(): View

    abstract fun initView()

    /**
     * 生命周期方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 创建内容视图
        val contentView = createContentView()
        setContentView(contentView)
        // Runs after setContentView, so views in the content hierarchy already exist when initView
        // looks them up.
        initView()

        // 2. 设置边到边显示
        WindowCompat.setDecorFitsSystemWindows(window, false) // 启用边到边显示

        // 3. 配置状态栏和导航栏
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true // 状态栏深色模式（适合浅色背景）
        windowInsetsController.isAppearanceLightNavigationBars = true // 导航栏深色模式

        // 4. 应用 Insets 处理
        ViewCompat.setOnApplyWindowInsetsListener(contentView, com.google.common.net.a_2(10))
    }

    /**
     * 生命周期方法
     */
    override fun onDestroy() {
        LoadingHelper.instance.removeDialog(this)
        super.onDestroy()
    }
}
