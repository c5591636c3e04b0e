/*
 * Hosts a drug barcode scanner by embedding the HMS scan kit RemoteView inside the rim1 container,
 * with a square scanning area centered on the screen. createContentView inflates the layout and
 * checks that its required children exist. initView links three tap targets to ScanDrugCallback,
 * each with its own action code. onCreate builds the scan view, sends its results to
 * ActivityResultHandler, and the lifecycle overrides pass each activity event on to it. A
 * successful result for request 321 is handed back to the caller and the activity finishes.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.huawei.hms.hmsscankit.RemoteView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseForScanActivity
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class ScanDrugActivity : BaseForScanActivity() {

    /**
     * Null until onCreate builds it, so every later use goes through a safe call.
     */
    private var scanView: RemoteView? = null

    private var screenWidth = 0
    private var screenHeight = 0

    var chronicDiseaseNeed = 0

    //扫描框宽、高
    private val scanBoxSizeDp = 300


    override fun initView() {
        // Falls back to DEFAULT_CHRONIC_DISEASE_NEED (0) when the launching intent lacks the
        // extra.
        chronicDiseaseNeed = intent.getIntExtra("chronicDiseaseNeed", DEFAULT_CHRONIC_DISEASE_NEED)
        DevLog.d("scanner", "initView===")
        // Each target gets its own code: back is 0, linAdd is 1 and manual add is 2; the throttled
        // listener limits rapid repeat taps.
        requireViewById<View>(R.id.ivBack).setThrottledClickListener { ScanDrugCallback(this, 0).invoke(it) }
        requireViewById<View>(R.id.linAdd).setThrottledClickListener { ScanDrugCallback(this, 1).invoke(it) }
        requireViewById<View>(R.id.btn_manual_add).setThrottledClickListener { ScanDrugCallback(this, 2).invoke(it) }

    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.activity_scan_drug, null, false)
        // 校验布局中必需的子控件是否存在
        var id = R.id.btn_manual_add
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.ivBack
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.ivCenter
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.linAdd
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.rim1
                        if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                            id = R.id.tv_prompt
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                // Assumes the inflated root is a ConstraintLayout; any other root
                                // type throws ClassCastException.
                                return view as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK with data for request 321 is passed on; any other result leaves the
        // scanner open.
        if(requestCode == 321 && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dm: DisplayMetrics = resources.displayMetrics
        val density = dm.density      // 屏幕密度
        screenWidth = (dm.widthPixels).toInt() // 屏幕宽度（像素）
        screenHeight = (dm.heightPixels).toInt()  // 屏幕高度（像素）
        // Box side in pixels; for example, density 3.0 gives 900 px.
        val boxSizePx = (scanBoxSizeDp * density)

        val rect = Rect()
        // Centers the box on the screen; with a width of 1080 and a box of 900 px, left is 540 -
        // 450 = 90 and right is 990.
        rect.left = (screenWidth / 2 - boxSizePx / 2).toInt()
        rect.right = (screenWidth / 2 + boxSizePx / 2).toInt()
        rect.top =  (screenHeight / 2 - boxSizePx / 2).toInt()
        rect.bottom =  (screenHeight / 2 + boxSizePx / 2).toInt()


        scanView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(0)
            .build()

        scanView?.onCreate(savedInstanceState)
        // Scan results are handled by ActivityResultHandler, created with this activity and code
        // 2.
        scanView?.setOnResultCallback(ActivityResultHandler(this, 2))

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The scan view fills rim1, the container that createContentView checked for.
        findViewById<FrameLayout>(R.id.rim1).addView(scanView, params)

    }

    /**
     * Each lifecycle override calls super first and then passes the same event to scanView, so the
     * scanner follows the activity's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        scanView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        scanView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        scanView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        scanView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        scanView?.onStop()
    }

    companion object {
        const val DEFAULT_CHRONIC_DISEASE_NEED = 0
    }
}
