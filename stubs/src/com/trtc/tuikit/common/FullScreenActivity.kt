// Stand-in for the full-screen base activity of Tencent's TUIKit common library: an AppCompatActivity whose
// window hides the status bar.
package com.trtc.tuikit.common

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

open class FullScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
