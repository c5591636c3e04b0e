/*
 * Runs a camera barcode scanner from the HMS Scan Kit inside the rim1 frame and returns the first
 * decoded value to the caller. onCreate builds a RemoteView limited to a centred square, forwards
 * the saved state to it and attaches it. Each later lifecycle callback is forwarded to the same
 * view through scanView. When a result arrives, it is put in the "result" extra with RESULT_OK and
 * the screen closes. The companion keeps the latest view and the screen size in static fields
 * shared by all instances.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.huawei.hms.hmsscankit.OnResultCallback
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.cyrorio.pharmacy.R

class DefinedActivity : AppCompatActivity() {
    private var scanView: RemoteView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_defined)

        // 创建FrameLayout参数
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 1. 获取屏幕密度
        val dm = resources.displayMetrics
        val density = dm.density

        // 2. 获取屏幕宽高
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // 3. 获取可能的最大扫码识别区域
        val rect = Rect()
        // The box is a 300dp square centred on the screen; at density 3 and a 1080px width, left
        // is 540 - 450 = 90 and right is 540 + 450 = 990.
        rect.left = (screenWidth / 2 - 300 * density / 2).toInt()
        rect.right = (screenWidth / 2 + 300 * density / 2).toInt()
        rect.top = ((screenHeight / 2 - 300 * density / 2)).toInt()
        rect.bottom = ((screenHeight / 2 + 300 * density / 2)).toInt()

        // 4. 创建RemoteView
        remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(
            HmsScan.ALL_SCAN_TYPE
        ).build()
        scanView = remoteView
        remoteView?.onCreate(savedInstanceState)

        // 5. 设置扫码结果回调
        remoteView?.setOnResultCallback(OnResultCallback { result ->
            //检查扫描结果。
            result?.get(0)?.originalValue?.let {
                setResult(Activity.RESULT_OK,Intent().apply {
                    putExtra("result",it)
                })
                finish()
            }

        })

        // 6. 添加到界面
        val rim1 = findViewById<FrameLayout>(R.id.rim1)
        rim1.addView(remoteView, params)
    }

    override fun onStart() {
        super.onStart()
        scanView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        scanView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        scanView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanView?.onDestroy()
        // Clears the static reference only if no newer instance has replaced it.
        if (remoteView === scanView) remoteView = null
        scanView = null
    }

    override fun onStop() {
        super.onStop()
        scanView?.onStop()
    }

    companion object {
        var remoteView: RemoteView? = null
        var screenWidth = 0
        var screenHeight = 0
    }
}
