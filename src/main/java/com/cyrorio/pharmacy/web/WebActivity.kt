/*
 * Shows one web page in a WebView under a title bar with a back icon and a load progress bar.
 * Callers go through builder(context), set url and title, and call start(), which packs them into
 * Intent extras. initView then reads those extras back, and a missing extra becomes an empty
 * string. JavaScript and DOM storage are enabled for the page, and the WebView is destroyed
 * together with the activity.
 */
package com.cyrorio.pharmacy.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityWebBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * A web page (agreements, help and other H5 pages).
 */
class WebActivity : BaseActivity() {

    private lateinit var binding: ActivityWebBinding

    override fun getUiType() = UIType.CUSTOM

    override fun inflateContentView(): View {
        binding = ActivityWebBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.titleView.text = intent.getStringExtra(KEY_TITLE) ?: ""
        binding.backIcon.setThrottledClickListener { finish() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar hides when progress reaches 100 and shows again for any lower value
                // reported later.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        binding.webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Holds the values the Builder collects until start() copies them into the Intent.
     */
    class Params {
        var url: String = ""
        var title: String = ""
    }

    class Builder(private val context: Context) {
        val params = Params()

        fun setUrl(url: String): Builder = apply { params.url = url }

        fun setTitle(title: String): Builder = apply { params.title = title }

        fun start() {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(KEY_URL, params.url)
                .putExtra(KEY_TITLE, params.title)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"

        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}
