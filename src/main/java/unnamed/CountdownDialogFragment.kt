/*
 * Runs a bottom-sheet wait screen with a countdown, showing the remaining time as mm:ss and a
 * progress bar that fills as time passes. The duration defaults to ten seconds, and expirationTime
 * (in seconds) replaces it if the caller sets it before the view is created. When the timer
 * finishes, setNoDoctor swaps the countdown panel for a no-doctor panel, whose button runs
 * onReApplyClick and then dismisses. Back presses, and the close button before expiry, do not
 * dismiss directly; they call cancelCountdown on the activity-scoped MainViewModel. onDestroyView
 * cancels the timer and drops the binding and the back callback.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.databinding.DialogCountdownBinding
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import java.util.concurrent.TimeUnit

class CountdownDialogFragment : BottomSheetDialogFragment() {
    private var _binding: DialogCountdownBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var countDownTimer: CountDownTimer? = null
    var onReApplyClick: (() -> Unit)? = null

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Typed as Any so the field itself carries no API 33 type; it is cast back to
     * OnBackInvokedCallback only under the SDK_INT >= 33 check.
     */
    private var onBackInvokedCallback: Any? = null
    private var totalCountdownMillis: Long = TimeUnit.SECONDS.toMillis(10)

    /**
     * Seconds, not milliseconds. It is read once in onViewCreated, so it only takes effect if set
     * before then.
     */
    var expirationTime: Long? = null

    /**
     * Rebuilt on each access, with the blue span covering exactly the characters of the second
     * breadcrumb step.
     */
    val dialogBreadcrumb: SpannableStringBuilder
        get() {
            val fullText = "用药信息 > 匹配医生 > 在线开方 > 等待审方"
            val spannableText = SpannableStringBuilder(fullText)
            val startIndex = fullText.indexOf("匹配医生")
            val endIndex = startIndex + "匹配医生".length
            spannableText.setSpan(
                ForegroundColorSpan(Color.parseColor("#007AFF")), // 蓝色
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableText
        }

    private fun setupNotificationText() {
        val notificationMessage = "已通知接诊医生，请耐心等待..."
        binding.tvNotificationMessage.text = notificationMessage
    }

    private fun startCountdown() {
        // Progress is measured in milliseconds, so max equals the total duration; a 90 s
        // expirationTime gives a max of 90000.
        binding.progressBar.max = totalCountdownMillis.toInt()
        countDownTimer = object : CountDownTimer(totalCountdownMillis, 1000) {
            // Writes the final "00:00" and a full bar itself, because the last onTick can fire
            // with time still left; it then shows the no-doctor panel.
            override fun onFinish() {
                binding.tvCountdownTimer.text = "00:00"
                binding.progressBar.progress = totalCountdownMillis.toInt()
                setNoDoctor()
            }

            override fun onTick(millisUntilFinished: Long) {
                // With 65000 ms left, minutes is 1 and seconds is 65 - 60 = 5, giving "01:05"; for
                // a 90 s total, progress becomes 90000 - 65000 = 25000.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(minutes)
                binding.tvCountdownTimer.text = String.format("%02d:%02d", minutes, seconds)
                binding.progressBar.progress = (totalCountdownMillis - millisUntilFinished).toInt()
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_countdown, container, false)
        _binding = DialogCountdownBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops later onTick and onFinish calls from touching the binding, which
        // is nulled below.
        countDownTimer?.cancel()
        if (Build.VERSION.SDK_INT >= 33) {
            val callback = onBackInvokedCallback as? OnBackInvokedCallback
            if (callback != null) {
                dialog?.window?.onBackInvokedDispatcher?.unregisterOnBackInvokedCallback(
                    callback
                )
            }
            onBackInvokedCallback = null // 清理引用
        }
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied before startCountdown below, so both the bar maximum and the timer use the
        // caller's duration.
        expirationTime?.let { totalCountdownMillis = TimeUnit.SECONDS.toMillis(it) }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Non-cancelable so that back and outside touches cannot dismiss the sheet on their own;
        // the handlers below route back to cancelCountdown instead.
        this.isCancelable = false

        if (Build.VERSION.SDK_INT >= 33) {
            val backCallback = OnBackInvokedCallback {
                Log.d("CountdownBack", "Back gesture handled by OnBackInvokedCallback!")
                mainViewModel.cancelCountdown()
            }
            onBackInvokedCallback = backCallback
            dialog?.window?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback
            )
        } else {
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    Log.d("CountdownBack", "Back button handled by OnKeyListener!")
                    mainViewModel.cancelCountdown()
                    true
                } else {
                    false
                }
            }
        }

        binding.tvBreadcrumb.text = dialogBreadcrumb
        binding.ivCloseDialog.setThrottledClickListener {
            // Once the countdown has run out the dialog just closes
            if (binding.tvCountdownTimer.text == "00:00") {
                dismiss()
            } else {
                mainViewModel.cancelCountdown()
            }
        }

        setupNotificationText()
        startCountdown()
    }

     /**
      * Public and called from onFinish, so it needs the binding to still exist; the re-apply
      * listener is attached only once this panel is shown.
      */
     fun setNoDoctor() {
        binding.llNoDoctor.visibility = View.VISIBLE
        binding.llCountDown.visibility = View.GONE
        binding.customReApplyBtn.setThrottledClickListener {
            onReApplyClick?.invoke()
            dismiss()
        }
    }

    companion object {
        const val TAG = "CountdownDialog"
        private const val ARG_TYPE = "type"
        private const val ARG_DOCTOR_COUNT = "doctor_count"

        /**
         * Creates the fragment without arguments; the duration and the re-apply action are set
         * afterwards through the public properties.
         */
        fun newInstance(): CountdownDialogFragment = CountdownDialogFragment()
     }
}
