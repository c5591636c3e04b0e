/*
 * Attaches listeners to two floating buttons: one opens the drug-adding screen on tap, and the
 * other opens a test screen on tap but can also be dragged around. On the draggable button the
 * touch and click listeners share each gesture. The touch listener returns false on press and on a
 * release without movement, so the view's own handling still produces the click. Once the finger
 * has moved it returns true, which swallows the release so no click fires.
 */
package com.cyrorio.pharmacy.widget

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.cyrorio.pharmacy.module.drug.AddDrugActivity
import com.cyrorio.pharmacy.module.main.ui.SelectWestMedicineActivity
import com.cyrorio.pharmacy.module.main.ui.TestActivity

// 为添加药品按钮设置点击和触摸监听
fun addMedineButton(activity: SelectWestMedicineActivity, button: View) {
    button.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            AddDrugActivity.start(activity, 0, 0)
        }
    })
    button.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // 获取当前触摸点坐标
            val currentX = event.rawX
            val currentY = event.rawY
            val action = event.action
            return false // 默认传递事件
        }
    })
}

// 为切换服务器按钮设置点击和拖动监听
fun addSwitchServerButton(button: View) {
    button.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            // With no view there is no context, so nothing is started.
            val context = v?.context ?: return
            context.startActivity(Intent(context, TestActivity::class.java))
        }
    })
    button.setOnTouchListener(object : View.OnTouchListener {
        // Last raw screen point the button was moved to; reset on every press.
        private var startX = 0f
        private var startY = 0f
        private var moved = false

        override fun onTouch(
            view: View?,
            event: MotionEvent
        ): Boolean {
            val screenX = event.rawX
            val screenY = event.rawY
            // Actions other than down, up and move, such as cancel, fall through and return false.
            when (event.action) {
                // 当按下的时候，记录起始坐标
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    startX = screenX
                    startY = screenY
                }
                // 当松开的时候：未移动时交给点击
                MotionEvent.ACTION_UP -> {
                    // True after a drag consumes the release so the click listener never runs;
                    // false lets a plain tap through.
                    return moved
                }
                // 移动的时候
                MotionEvent.ACTION_MOVE -> {
                    // 与起始点有距离时视为移动
                    return if (Math.sqrt(((screenX - startX) * (screenX - startX) + (screenY - startY) * (screenY - startY)).toDouble()) > 0) {
                        // 按钮跟随手指移动
                        view?.let {
                            // rawX/rawY are screen coordinates, so the delta ignores the view's
                            // own movement; a finger going from x 300 to 310 shifts the view 10 px
                            // right.
                            it.x += screenX - startX
                            it.y += screenY - startY
                        }
                        moved = true
                        // Resetting the start point makes the next move add only its new delta,
                        // not the whole distance since the press.
                        startX = screenX
                        startY = screenY
                        true
                    } else {
                        // A move event at the same point is not consumed.
                        false
                    }
                }
            }
            // 不消费事件
            return false
        }
    })
}
