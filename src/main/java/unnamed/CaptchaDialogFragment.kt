/*
 * Shows a full-screen, frameless dialog whose only content is a WebView loading a fixed captcha
 * page, passed in through the arguments bundle. The WebView has JavaScript enabled and is given a
 * JSBridge built around the activity-scoped LoginViewModel. The fragment collects that view
 * model's captchaResultFlow for as long as its view lives. A result with ret 0 calls captchaSms
 * with the ticket and randstr, and every result, whatever its code, dismisses the dialog. onCreate
 * must set viewModel before onViewCreated uses it for the bridge and the collector.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cyrorio.pharmacy.module.login.vm.LoginViewModel
import com.cyrorio.pharmacy.web.JSBridge
import kotlinx.coroutines.launch

class CaptchaDialogFragment : DialogFragment() {
    /**
     * Read lazily on first use in onViewCreated, so a fragment created without ARG_URL (not
     * through newInstance) throws IllegalArgumentException at that point.
     */
    private val url: String by lazy {
        arguments?.getString(ARG_URL)
            ?: throw IllegalArgumentException("URL is required")
    }

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Comes from the activity's ViewModelProvider, so it is the same instance the hosting activity
     * and its other fragments see; it stays uninitialised if there is no activity in onCreate.
     */
    lateinit var viewModel: LoginViewModel

    private fun observeViewModel() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and cannot
        // call dismiss on a torn-down view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.captchaResultFlow.collect { result ->
                val ret = result.ret
                val randStr = result.randstr
                val ticket = result.ticket
                when (ret) {
                    0 -> {
                        Log.d("CaptchaDialog", "Success!")
                        // A null ticket or randstr is passed as an empty string rather than
                        // skipping the call.
                        viewModel.captchaSms(ticket ?: "", randStr ?: "")
                        dismiss()
                    }

                    2 -> {
                        Log.d("CaptchaDialog", "User closed the captcha.")
                        dismiss()
                    }

                    else -> {
                        Log.e("CaptchaDialog", "An error occurred.")
                        dismiss()
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        with(webView) {
            settings.javaScriptEnabled = true

            // Registered before loadUrl in onViewCreated, because an interface added with
            // addJavascriptInterface only becomes visible to pages loaded after it is added.
            addJavascriptInterface(JSBridge(viewModel), "JSBridge")

            setBackgroundColor(Color.TRANSPARENT)

            // An empty client keeps link navigation inside this WebView instead of handing it to
            // an external browser.
            webViewClient = object : WebViewClient() {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar)
        activity?.let {
            viewModel = ViewModelProvider(it)[LoginViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return FrameLayout(context).apply {
            addView(WebView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }.also { webView = it })
        }
    }

    @SuppressLint("UseKtx")
    override fun onStart() {
        super.onStart()
        // Applied here because the dialog window only exists once the dialog is shown; the window
        // fills the screen, stays transparent so the page's own background shows, and draws behind
        // the system bars.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        observeViewModel()
        webView.loadUrl(url)
    }

    companion object {
        private const val ARG_URL = "arg_url"

        fun newInstance(): CaptchaDialogFragment {
            val url = "https://admin.captcha-host.example/html/TJCaptcha.html"
            return CaptchaDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }
        }
    }
}
