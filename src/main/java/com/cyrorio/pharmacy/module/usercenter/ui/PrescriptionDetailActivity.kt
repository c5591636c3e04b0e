/*
 * Shows one consultation's prescription page in a WebView and lets the user start a video call
 * with a pharmacist. initView builds the page URL from the environment root, the account token,
 * the pharmacy id and the consultation id. It also starts view-model polling, whose collected
 * state shows or hides the call bar and silently refreshes the pharmacist contact. A tap on the
 * call button refreshes that contact with toasts and stores the resulting userId and roomId on the
 * activity. It then hands off to ensureCallEngineReady. The WebView follows the activity through
 * onPause, onResume and onDestroy.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionDetailBinding
import com.cyrorio.pharmacy.imconfig.ensureCallEngineReady
import com.cyrorio.pharmacy.module.usercenter.vm.PrescriptionDetailViewModel
import com.cyrorio.pharmacy.util.UrlBuilder
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class PrescriptionDetailActivity : BaseActivity() {
    companion object {
        /**
         * A null context falls back to Utils.getApp(); initView later reads the "id" extra as the
         * consultation id.
         */
        fun start(context: Context?, id: String, from: String?) {
            val originContext = context ?: Utils.getApp()
            val intent = Intent(originContext, PrescriptionDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("from", from)
            }
            originContext.startActivity(intent)
        }
    }

    val viewModel: PrescriptionDetailViewModel by viewModels()
    private lateinit var binding: ActivityPrescriptionDetailBinding
    /**
     * roomId and userId hold the pharmacist contact from the latest refresh. Every failed or
     * incomplete refresh resets both to empty, so a later call never reuses an older contact.
     */
    var roomId: String = ""
    var userId: String = ""
    var videoCallConnecting = false
    var loading = false

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun getPageTitle() = "处方详情"

    override fun inflateContentView(): View {
        val root = layoutInflater.inflate(R.layout.activity_prescription_detail, null)
        binding = ActivityPrescriptionDetailBinding.bind(root)

        binding.webView.setOnLongClickListener(ImageLongClickListener(this))

        return root
    }

    override fun initView() {
        val consultationId = intent.getStringExtra("id").orEmpty()
        // A null or empty token becomes an empty "token" parameter. Otherwise the token's UTF-8
        // bytes are Base64-encoded URL-safe without line breaks, so "abc" becomes "YWJj".
        val token: String? = UrlBuilder.extractBearerToken(AppAccount.getInstance().getUserToken())
        val pharmacyId = AppAccount.getInstance().getPharmacyId()

        // The timestamp in "uuid" makes the query string differ on every launch.
        val builder: Uri.Builder = Uri.parse(EnvManager.environment.info.WEB_ROOT_URL)
            .buildUpon()
            .appendQueryParameter(
                "token",
                if (token == null || token.isEmpty()) ""
                else Base64.encodeToString(token.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
            )
            .appendQueryParameter("pharmacyId", pharmacyId)
            .appendQueryParameter("consultationId", consultationId)
            .appendQueryParameter("userType", "4")
            .appendQueryParameter("showStatus", "1")
            .appendQueryParameter("uuid", java.lang.String.valueOf(System.currentTimeMillis()))

        val fullUrl = builder.build().toString()
        // Launching in lifecycleScope ties the call flow to the activity, so it is cancelled on
        // destroy.
        binding.tvCall.setThrottledClickListener {//底部按钮：视频咨询药师
            lifecycleScope.launch {
                connectPharmacist(consultationId)
            }
        }

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below, so hidden screens do no UI work.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { currentState ->
                        if (currentState != null) {
                            if (currentState.videoCallButtonShow) {
                                binding.linCall.visibility = View.VISIBLE
                                // Each emission with the button shown runs a refresh without
                                // toasts, keeping userId and roomId current before the user taps.
                                lifecycleScope.launch {
                                    refreshPharmacistVideoCall(
                                        this@PrescriptionDetailActivity,
                                        consultationId,
                                        false
                                    )
                                }
                            } else {

                                binding.linCall.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
        // Polling runs only when the id parses as a Long; for "" or "abc" nothing is polled and
        // the call bar keeps its layout default.
        consultationId.toLongOrNull()?.let { viewModel.startPollingPharmacistCallShow(it) }

        // WebView 设置
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.allowFileAccess = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.setEnableSmoothTransition(true)
        settings.databaseEnabled = true
        settings.saveFormData = false

        // The page loads only after every setting above is applied, so the first page already uses
        // them.
        binding.webView.loadUrl(fullUrl)
    }

    override fun onDestroy() {
        videoCallConnecting = false
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()

    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()

    }

    private suspend fun connectPharmacist(consultationId: String) {
        // This refresh shows toasts, so a failure has already told the user before the early
        // return.
        val contactLoaded = refreshPharmacistVideoCall(this, consultationId, true)
        if (!contactLoaded) {
            videoCallConnecting = false
            return
        }

        // Logs into IM first when needed, then places the call; a busy or failed setup toasts.
        ensureCallEngineReady(
            whenLoggedIn = { onLoggedIn ->
                PrescriptionDetailCallback(this, 0).invoke({ success: Boolean -> if (success) onLoggedIn() })
            },
            onReady = { ClickAction(3, this).invoke() },
            onBusy = { message -> PrescriptionDetailCallback(this, 1).invoke(message) }
        )
    }

    /**
     * Returns true only when the response has both a userId and a roomId that are non-empty after
     * trimming and not the literal "null". On true it stores both ids on the activity. For
     * example, userId " 12 " with roomId "null" returns false, clears both fields and, if
     * showToast is set, toasts the response msg or the default text.
     */
    private suspend fun refreshPharmacistVideoCall(
        activity: PrescriptionDetailActivity,
        consultationId: String,
        showToast: Boolean
    ): Boolean {
        val id = consultationId.toLongOrNull()
        // An id that does not parse skips the network call entirely.
        if (id == null) {
            if (showToast) {
                ToastUtils.show("问诊信息无效，请稍后重试", false)
            }
            return false
        }

        return try {
            val response = activity.viewModel.fetchPharmacistVideoCall(id)
            val resolvedUserId = response.data?.userId?.trim().orEmpty()
            val resolvedRoomId = response.data?.roomId?.trim().orEmpty()
            val contactReady = resolvedUserId.isNotEmpty() && resolvedUserId != "null" &&
                    resolvedRoomId.isNotEmpty() && resolvedRoomId != "null"

            if (contactReady) {
                activity.userId = resolvedUserId
                activity.roomId = resolvedRoomId
                contactReady
            } else {
                activity.userId = ""
                activity.roomId = ""
                if (showToast) {
                    ToastUtils.show(
                        response.msg?.takeIf {
                            it.isNotBlank()
                        } ?: "获取药师账号失败，请稍后重试",
                        false
                    )
                }
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception clears the contact, is logged, and yields false like an
            // incomplete response.
            activity.userId = ""
            activity.roomId = ""

            Log.e("PrescriptionDetail", "getPharmacistVideoCall error", e)
            if (showToast) {
                ToastUtils.show("获取药师账号失败，请稍后重试", false)
            }
            false
        }
    }


}
