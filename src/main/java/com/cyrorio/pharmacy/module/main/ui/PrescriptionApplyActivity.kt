/*
 * Collects a patient's details, diagnoses, medicines and history for a prescription application,
 * checks them, and packs them into a ConsultationRequest; it can also start an AI video
 * consultation or a video call to a doctor. inflateContentView builds the view binding. initView
 * sets defaults, listeners, adapters and observers. initAfterCreate restores saved state and loads
 * pre-consultation data. Most edits end in validateForm(false), which silently rebuilds
 * consultationRequest and tints the submit button; the submit path runs it with error toasts. The
 * western cart, the Chinese cart, the tag sets and the four Chinese usage integers are shared by
 * all these methods, and onSaveInstanceState writes them under the same keys that initAfterCreate
 * reads back.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.king.keyboard.KingKeyboard
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.base.view.CustomHintEditText
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineUsageBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyDiagnosticsBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyFooterOptionsBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyHistoryOthersBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyMedicationInfoBinding
import com.cyrorio.pharmacy.databinding.LayoutApplyPatientInfoBinding
import com.cyrorio.pharmacy.databinding.LayoutChineseCheckBinding
import com.cyrorio.pharmacy.databinding.LayoutChineseMedicineAddBinding
import com.cyrorio.pharmacy.databinding.LayoutWesternCheckBinding
import com.cyrorio.pharmacy.databinding.LayoutWesternMedicineAddBinding
import com.cyrorio.pharmacy.module.drug.DependencyFactory
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapterNew
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.dialog.MedicineUsageSettingDialog
import com.cyrorio.pharmacy.module.main.vm.DiagnosisConstants
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.PreConsultationModel
import com.cyrorio.pharmacy.module.main.vm.PrescriptionApplyViewModel
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.net.SseManager
import com.cyrorio.pharmacy.net.SseRepository
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.operationutil.applyRadioButtonFont
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.GsonUtils
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CountdownDialogFragment

/**
 * 开方申请页面
 */
class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {
    /**
     * Entry points callable without an instance; the two consultation starters take the activity
     * explicitly and reach its binding, view models and dialogs through it.
     */
    companion object {
        /**
         * 启动页面
         */
        fun start(
            context: Context?,
            preConsultationId: Long?
        ) {
            // A null context falls back to the application context. Starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK, and CLEAR_TASK is added with it
            // so the new task holds only this screen.
            val appContext = context ?: Utils.getApp()
            val intent = Intent(appContext, PrescriptionApplyActivity::class.java)
            if (appContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // The extra is put only when an id is given. initAfterCreate reads it with a default
            // of -1, so a missing id means no pre-consultation info is requested.
            preConsultationId?.let {
                intent.putExtra("preConsultationId", it)
            }
            appContext.startActivity(intent)
        }

        /**
         * 关闭 loading、跳转 AI 导诊，并调用 clearTop 接口。在协程内捕获异常以兜底。
         */
        fun startAiConsultation(
            activity: PrescriptionApplyActivity,
            patientConsultationId: String?,
            consultationId: Long?
        ) {
            // With no consultation address there is nothing to play, so the countdown dialog is
            // closed right away and a connection-failure toast is shown instead of navigating.
            if (patientConsultationId.isNullOrEmpty()) {
                activity.dismissCountdownDialog()
                ToastUtils.show("视频连接失败", false)
            } else {
                // Posting the delayed navigation returns at once, so clearTop on the IO dispatcher
                // starts while the 1000 ms delay is still pending. The navigation does not wait
                // for clearTop to finish.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    runCatching {
                        withContext(Dispatchers.Main) {
                            activity.binding.root.postDelayed({
                                activity.dismissCountdownDialog()
                                // The AI consultation plays the doctor's video at this address
                                // for the given consultation.
                                activity.startActivity(
                                    Intent(activity, VideoChatActivity::class.java)
                                        .putExtra("id", consultationId?.toString())
                                        .putExtra("url", patientConsultationId)
                                )
                            }, 1000)
                        }
                        // clearTop receives the same address that is passed to VideoChatActivity;
                        // the action object given here is what runs when the view model reports
                        // back.
                        withContext(Dispatchers.IO) {
                            activity.mainViewModel
                                .clearTop(
                                    patientConsultationId,
                                    PrescriptionApplyAction(activity, 1)
                                )
                        }
                    }.onFailure { e ->
                        LogUtils.e(e)
                        // Any exception from the block above is logged. The failure path also
                        // waits 1000 ms before closing the countdown dialog and showing the
                        // failure toast.
                        withContext(Dispatchers.Main) {
                            activity.binding.root.postDelayed({
                                activity.dismissCountdownDialog()
                                ToastUtils.show("视频连接失败", false)
                            }, 1000)
                        }
                    }
                }
            }
        }

        /**
         * Places a one-to-one video call to the doctor's account. The callback passed to calls
         * only logs; hang-up, reject and busy outcomes arrive on callObserver, which must already
         * be registered (see initView).
         */
        fun startVideoConsultation(
            activity: PrescriptionApplyActivity,
            doctorImAccount: String?
        ) {
            // A finishing or destroyed activity is not used as the call context, so the call is
            // skipped entirely.
            if (activity.isFinishing || activity.isDestroyed) return
            val userIds = doctorImAccount?.trim().orEmpty()
            // Both a blank value and the literal text "null" count as no account, so the call is
            // refused with a toast and an error log.
            if (userIds.isEmpty() || userIds == "null") {
                ToastUtils.show("医生账号无效，请稍后重试", false)
                Log.e("PrescriptionApply", "startVideoConsultation invalid doctorImAccount=$doctorImAccount")
                return
            }
            // The room id is the current consultation id as text; callObserver.onCallEnd later
            // compares that same text with the userId it receives.
            val callParams = TUICallDefine.CallParams().apply {
                roomId = TUICommonDefine.RoomId().apply {
                    strRoomId = activity.mainViewModel.consultationId.toString()
                }
                timeout = 30
            }
            // The call list holds exactly one callee, the trimmed doctor account.
            val userIdList = ArrayList<String>()
            userIdList.add(userIds)
            TUICallKit.createInstance(activity)
                .calls(
                    userIdList,
                    TUICallDefine.MediaType.Video,
                    callParams,
                    object : TUICommonDefine.Callback {
                        // Success here only means the call request was accepted; connection
                        // results come through callObserver.
                        override fun onSuccess() {
                            Log.d("PrescriptionApply", "startVideoConsultation calls $userIds")
                        }

                        // Errors are only logged here; the user-facing toasts come from
                        // callObserver.onError.
                        override fun onError(errCode: Int, errMsg: String?) {
                            Log.e("PrescriptionApply", "startVideoConsultation errCode=$errCode errMsg=$errMsg")
                        }
                    }
                )
        }
    }
    /**
     * Mobile length that triggers validation in updateStateWatcher; it matches
     * InputFilter.LengthFilter(11) applied to editPhone in initView.
     */
    val phoneLength = 11
    /**
     * Assigned at the end of inflateContentView. Every method that touches views depends on that
     * having run first.
     */
    lateinit var binding: ActivityPrescriptionApplyBinding
    /**
     * The three view models are obtained in initView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PrescriptionApplyViewModel
    lateinit var userCenterModel: UserCenterModel
    lateinit var preConsultationViewModel: PreConsultationModel
    /**
     * LinkedHashSet keeps the order of selection and drops duplicate entries.
     */
    // 已选疾病诊断
    val selectedSymptoms: MutableSet<String> = LinkedHashSet()
    // 疾病诊断标签
    val diagnosisSet: MutableSet<String> = LinkedHashSet()
    // 已选症状
    val selectedDiseases: MutableSet<String> = LinkedHashSet()
    // 症状标签
    val selectedDosageTags: MutableSet<String> = LinkedHashSet()
    // 存储当前选中的选项
    var firstOption: OptionItem? = null
    /**
     * firstOption holds the Chinese medicine usage choice and secondOption the processing choice.
     * validateForm needs both to be non-null, and their keys go into the request. Both are saved
     * as JSON under KEY_USAGE_OPTION and KEY_PROCESSING_OPTION.
     */
    var secondOption: OptionItem? = null
    var hasScrolled = false
    var chineseChecked = false
    var popupWindow: PopupWindow? = null
    /**
     * Toggled by the description tags in rebuildMedicineTagViews. validateForm requires it to be
     * non-empty only when the fee type is 3. It is saved under KEY_SELECTED_SYMPTOM.
     */
    val diseaseDescriptionSet: MutableSet<String> = LinkedHashSet() // 已选择的病情描述
    // 病情描述标签
    val descriptionList: MutableList<String> = ArrayList()
    /**
     * Allergy tags the user picked. validateForm removes any "无" entry before deciding whether a
     * "yes" answer has content. An empty set at init makes the "no" radio the default.
     */
    val allergyHistorySet: MutableSet<String> = LinkedHashSet()    // 过敏史
    /**
     * Candidate allergy tags drawn by refreshTagViews; it is seeded from
     * DiagnosisConstants.stringList4 in initView.
     */
    val allergyList: MutableList<String> = ArrayList()
    /** 病例图片：位置与图片 */
    val imageList = ArrayList<Pair<Any, Any>>()
    /** 病例图片：位置与上传后的地址 */
    val chineseMedicineList = ArrayList<Pair<Int, String>>()
    // 西药购药车
    val cartItems = ArrayList<ConsultationWesternMedicineBoAddGroup>()
    // 中药购药车
    var chineseCart = ArrayList<ConsultationChineseMedicineBoAddGroup>()
    var hasConsulted = false //回填就诊人信息期间为 true，用于屏蔽监听器
    /**
     * Created in initView around callback kind 3; patient lists from patientListLive are shown
     * through it.
     */
    lateinit var patientHistoryAdapter: PatientHistoryAdapter
    /** 剩余图文问诊次数 */
    var startTime: Long = 0
    /** 剩余视频问诊次数 */
    var endTime: Long = 0
    /**
     * Read from the intent in initAfterCreate with a default of -1, and copied into every
     * ConsultationRequest that validateForm builds.
     */
    var preConsultationId: Long? = null
    /**
     * Custom keyboard for the two ID-card fields; onStop hides it so it does not stay open in the
     * background.
     */
    var keyboard: KingKeyboard? = null
    /**
     * Its phoneRequired and idCardRequired flags decide whether validateForm, in error mode,
     * demands a valid mobile or ID card. While it is null, neither is demanded.
     */
    var consultationType: PharmacyCanUseConsultationTypeVo? = null
    /**
     * Replaced each time showUsageSettingDialog runs, so it only refers to the most recently
     * opened dialog.
     */
    var usageSettingDialog: MedicineUsageSettingDialog? = null //剂量弹窗
    var selectedIndex = 0
    /**
     * Last bitmap decoded from a picked or captured image, kept before it is handed to
     * viewModel.uploadImage.
     */
    var photoBitmap: Bitmap? = null
    /**
     * Target address for the camera capture. It is saved under KEY_TEMP_IMAGE_URI so the capture
     * result can still be read if the activity is recreated while the camera is open.
     */
    var photoUri: Uri? = null
    /**
     * Rebuilt from scratch on every validateForm call, silent or not, so it always reflects the
     * form as it was at the last validation.
     */
    var consultationRequest: ConsultationRequest? = null
    lateinit var imagePreviewAdapter: ImagePreviewAdapterNew
    lateinit var westernAdapter: ApplyWestMedicineCartAdapter
    lateinit var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter
    /**
     * Chooses which footer option updateFooterOptions draws as selected: 1 marks the image-text
     * option, 2 the video option.
     */
    var consultType: Int? = 1          // 咨询类型
    /**
     * The four Chinese usage integers all start at 1. updateChineseMedicineViews writes
     * dosageValue to totalDosesEdit, dailyDoses to dailyDosesEdit, daily to dailyEdit and
     * courseValue to timesPerDoseEdit. They are saved under KEY_TOTAL_DOSES, KEY_DAILY_DOSES,
     * KEY_DAILY and KEY_TIMES_PER_DOSE.
     */
    var dosageValue = 1
    var daily = 1 // 显示次数
    var dailyDoses = 1 // 显示总共剂量
    var courseValue = 1
    var lastSelectedIndex = -1
    /**
     * Posted 200 ms after the name changes; the search runs only for the last edit.
     */
    val clickHandler = PrescriptionApplyRunnable2(this, 0)
    /**
     * Copied into chronicNeedFlag of each max-buy-count request made from the usage dialog.
     */
    var pageIndex = 1
    /**
     * Created lazily on first access and scoped to this activity; the companion functions reach it
     * through the activity argument.
     */
    val mainViewModel: MainViewModel by viewModels()

    val mainHandler = Handler(Looper.getMainLooper())

    var outpatientId: Int? = 1
    var primaryFlag = false
    var secondaryFlag = false
    var firstTimestamp = 0L
    var secondTimestamp = 0L
    val itemList = ArrayList<Any>()
    val pendingAction = PrescriptionApplyAction(this, 0)
    var selectedType: Int? = 1

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The success flag is handed to result callback kind 0.
     */
    val takePictureLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        PrescriptionApplyResultCallback(this, 0).onActivityResult(success)
    }

    /**
     * Owned by this activity and cancelled in onDestroy, so image decoding and upload started
     * through it stop when the screen is destroyed.
     */
    val coroutineScope = MainScope()

    /**
     * General launcher for activities that return a result; every ActivityResult is handed to
     * result callback kind 1.
     */
    val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            PrescriptionApplyResultCallback(this, 1).onActivityResult(result)
        }

    /**
     * Re-validates only when the phone text reaches exactly phoneLength characters. Shorter
     * lengths, for example while digits are being typed or deleted, do not trigger validation from
     * this watcher.
     */
    private val updateStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s?.length == phoneLength) {
                validateForm(false)
            }
        }
    }

    /**
     * Re-evaluates the proxy hints on every age edit, then validates. For example, age 16 with the
     * proxy relation checked shows both tips; age 20, or age 16 with the self relation, hides
     * them. INVISIBLE keeps their space so the layout does not jump.
     */
    private val updateAgeStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val age = StrToNumberUtil.toInt(s.toString().trim())
            // Uses the binding directly; this is only sound because the watcher is registered in
            // initView, after inflateContentView has set binding.
            val selectedId = binding.includePatientInfo.radioGroupGx.checkedRadioButtonId
            if (age < 18 && selectedId == R.id.radioBtnPrincipal) {
                binding.includePatientInfo.tvPrincipalNameTips.visibility = View.VISIBLE
                binding.includePatientInfo.tvPrincipalIdCradTips.visibility = View.VISIBLE
            } else {
                binding.includePatientInfo.tvPrincipalNameTips.visibility = View.INVISIBLE
                binding.includePatientInfo.tvPrincipalIdCradTips.visibility = View.INVISIBLE
            }
            validateForm(false)
        }

    }

    /**
     * Registered with the call engine in initView and removed in onDestroy. Each path that ends a
     * call on this side cancels the consultation through cancelConsultation with its own action
     * kind: 10 for not connected, 6 for rejected, 7 for busy, and 8 or 9 from onCallEnd.
     */
    val callObserver = object : TUICallObserver() {

        override fun onCallNotConnected(
            s: String?,
            mediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.CallEndReason?,
            userId: String?,
            callObserverExtraInfo: TUICallDefine.CallObserverExtraInfo?,
        ) {
            Log.e("onCallEnd1","用户未接通视频问诊回调--observer")
            super.onCallNotConnected(s, mediaType, callRole, userId, callObserverExtraInfo)
            // The consultation id is read when the callback fires, not when the call started, so
            // it uses whatever mainViewModel holds at that moment.
            val patientConsultationId = mainViewModel.consultationId
            mainViewModel.cancelConsultation(
                patientConsultationId,
                PrescriptionApplyAction(this@PrescriptionApplyActivity, 10)
            )
        }

        override fun onUserReject(userId: String?) {
            Log.e("onCallEnd1","用户拒绝视频问诊回调--observer")
            super.onUserReject(userId)
            val patientConsultationId = mainViewModel.consultationId
            mainViewModel.cancelConsultation(
                patientConsultationId,
                PrescriptionApplyAction(this@PrescriptionApplyActivity, 6)
            )
        }

        override fun onUserLineBusy(userId: String?) {
            Log.e("onCallEnd1","用户忙线视频问诊回调--observer")
            super.onUserLineBusy(userId)
            val patientConsultationId = mainViewModel.consultationId
            mainViewModel.cancelConsultation(
                patientConsultationId,
                PrescriptionApplyAction(this@PrescriptionApplyActivity, 7)
            )
        }

        // The error is always logged as JSON with the class name. An init failure gets a fixed
        // "not ready" toast; any other error shows the engine's message, or a generic fallback
        // when that message is null or blank.
        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            val jsonObject = JsonObject()
            jsonObject.addProperty("className", "PrescriptionApplyActivity")
            jsonObject.addProperty(
                "info",
                "onError==" + errorMsg + " code==" + errorCode
            )
            LogUtils.json(jsonObject.toString())
            if (errorCode == TUICallDefine.ERROR_INIT_FAIL) {
                ToastUtils.show(
                    "视频组件未就绪，请稍后重试",
                    false
                )
            } else {
                ToastUtils.show(
                    errorMsg?.takeIf { it.isNotBlank() } ?: "开启视频失败，请稍后重试",
                    false
                )
            }
        }

        // Leaving users are ignored here; only the end, reject, busy and not-connected events
        // change the consultation.
        override fun onUserLeave(userId: String?) {}

        // A hang-up only cancels the consultation when userId equals the consultation id, which is
        // the room id set in startVideoConsultation. Any other end reason with that id cancels
        // with kind 9; otherwise the user is told to wait and, after 2000 ms, runnable kind 2
        // runs.
        override fun onCallEnd(
            s: String?,
            mediaType: TUICallDefine.MediaType?,
            endReason: TUICallDefine.CallEndReason?,
            userId: String?,
            totalTime: Long,
            callObserverExtraInfo: TUICallDefine.CallObserverExtraInfo?
        ) {
            super.onCallEnd(s, mediaType, endReason, userId, totalTime, callObserverExtraInfo)
            Log.e("onCallEnd1","视频问诊结束回调--observer")
            // A null end reason becomes -1 before it is compared with HANGUP's value.
            val callEndReason = endReason?.value ?: -1
            if (TUICallDefine.CallEndReason.HANGUP.value == callEndReason) {
                if (mainViewModel.consultationId.toString() == userId) {
                    //自己方
                    Log.e("onCallEnd1","自己挂断视频问诊回调--observer")
                    mainViewModel.cancelConsultation(
                        mainViewModel.consultationId,
                        PrescriptionApplyAction(this@PrescriptionApplyActivity, 8)
                    )
                } else {
                    //对方
                    Log.e("onCallEnd1","对方挂断视频问诊回调--observer")
                }
            } else {
                //其他情况，需要兜底
                Log.e("onCallEnd1","callId = ${s} userId = ${userId}")
                if (mainViewModel.consultationId.toString() == userId) {
                    //自己方
                    mainViewModel.cancelConsultation(
                        mainViewModel.consultationId,
                        PrescriptionApplyAction(this@PrescriptionApplyActivity, 9)
                    )
                } else {
                    // Another party ended the call, so show a waiting dialog and, 2000 ms later,
                    // the prescription detail (kind 2), without cancelling.
                    LoadingHelper.instance.showDialog(this@PrescriptionApplyActivity, "等待医生开方中请勿离开...")
                    binding.root.postDelayed({
                        PrescriptionApplyRunnable2(this@PrescriptionApplyActivity, 2).run()
                    }, 2000)
                }
            }
        }
    }

    /**
     * Tells the base activity which UI frame to use for this screen.
     */
    override fun getUiType(): UIType = UIType.DEFAULT


    // Inflates the apply layout and looks up each included section's views, failing with the
    // missing view's resource name when one is absent, then creates the bindings.
    override fun inflateContentView(): View {
        // The layout is inflated without a parent and returned, so the base activity decides where
        // the root is attached.
        val root = layoutInflater.inflate(R.layout.activity_prescription_apply, null, false)

        // Every include is looked up by id. If one is absent, the resource name is resolved
        // through getResourceName and a NullPointerException is thrown naming it, so a layout
        // mismatch fails immediately at inflation.
        val includeApplyDiagnostics = ViewBindings.findChildViewById<View>(root, R.id.include_diagnostics)
        val binding = if (includeApplyDiagnostics != null) {
            val chineseCheckLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.chineseCheckLayout)
            val chineseCheckBinding = if (chineseCheckLayout != null) {
                LayoutChineseCheckBinding.bind(chineseCheckLayout)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.chineseCheckLayout)))
            }
            val chineseSickLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.chineseSickLayout)
            val linearLayout: LinearLayout
            val tvSickStr: CustomHintEditText
            if (chineseSickLayout != null) {
                tvSickStr = ViewBindings.findChildViewById<CustomHintEditText>(chineseSickLayout, R.id.tvSickStr)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(chineseSickLayout.resources.getResourceName(R.id.tvSickStr)))
                linearLayout = chineseSickLayout as LinearLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.chineseSickLayout)))
            }
            val tvCheckHint = ViewBindings.findChildViewById<TextView>(includeApplyDiagnostics, R.id.tvCheckHint)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvCheckHint)))
            val tvNoCheckHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyDiagnostics, R.id.tvNoCheckHint)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvNoCheckHint)))
            val tvSickHint = ViewBindings.findChildViewById<TextView>(includeApplyDiagnostics, R.id.tvSickHint)
                ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.tvSickHint)))
            val westernCheckLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.westernCheckLayout)
            val westernCheckBinding = if (westernCheckLayout != null) {
                val flexboxLayout = ViewBindings.findChildViewById<FlexboxLayout>(westernCheckLayout, R.id.flexboxLayout)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(westernCheckLayout.resources.getResourceName(R.id.flexboxLayout)))
                LayoutWesternCheckBinding((westernCheckLayout as LinearLayout), flexboxLayout)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.westernCheckLayout)))
            }
            val westernSickLayout = ViewBindings.findChildViewById<View>(includeApplyDiagnostics, R.id.westernSickLayout)
            val westernSickRoot: LinearLayout
            if (westernSickLayout != null) {
                // The results of these lookups are not kept; each call is there only so that a
                // missing view fails here rather than later.
                ViewBindings.findChildViewById<FlexboxLayout>(westernSickLayout, R.id.flexboxLayout)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernSickLayout.resources.getResourceName(R.id.flexboxLayout)))
                ViewBindings.findChildViewById<AppCompatTextView>(westernSickLayout, R.id.tvSickStr)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernSickLayout.resources.getResourceName(R.id.tvSickStr)))
                westernSickRoot = westernSickLayout as LinearLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(includeApplyDiagnostics.resources.getResourceName(R.id.westernSickLayout)))
            }
            // The diagnostics binding is built from its root, tvNoCheckHint and the western check
            // binding; the other lookups in this section only serve as presence checks.
            val bindingApplyDiagnosticsBinding = LayoutApplyDiagnosticsBinding(includeApplyDiagnostics as LinearLayout, tvNoCheckHint, westernCheckBinding)
            val includeApplyDrugModules = ViewBindings.findChildViewById<View>(root, R.id.include_drug_modules)
            val bindingApplyDrugModulesBinding = if (includeApplyDrugModules != null) {
                val chineseMedicineLayout = ViewBindings.findChildViewById<View>(includeApplyDrugModules, R.id.chineseMedicineLayout)
                val bindingChineseMedicineAddBinding = if (chineseMedicineLayout != null) {
                    LayoutChineseMedicineAddBinding.bind(chineseMedicineLayout)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyDrugModules.resources.getResourceName(R.id.chineseMedicineLayout)))
                }
                includeApplyDrugModules as FrameLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_drug_modules)))
            }
            val includeApplyFooterOptions = ViewBindings.findChildViewById<View>(root, R.id.include_footer_options)
            val layoutApplyFooterOptionsBinding = if (includeApplyFooterOptions != null) {
                val cb_agree_protocol = ViewBindings.findChildViewById<CheckBox>(includeApplyFooterOptions, R.id.cb_agree_protocol)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.cb_agree_protocol)))
                val clImage = ViewBindings.findChildViewById<ConstraintLayout>(includeApplyFooterOptions, R.id.clImage)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.clImage)))
                val clVideo = ViewBindings.findChildViewById<ConstraintLayout>(includeApplyFooterOptions, R.id.clVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.clVideo)))
                val ivConsultText = ViewBindings.findChildViewById<AppCompatImageView>(includeApplyFooterOptions, R.id.ivConsultText)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ivConsultText)))
                val ivConsultVideo = ViewBindings.findChildViewById<AppCompatImageView>(includeApplyFooterOptions, R.id.ivConsultVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ivConsultVideo)))
                val ll_agreement_container = ViewBindings.findChildViewById<LinearLayout>(includeApplyFooterOptions, R.id.ll_agreement_container)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ll_agreement_container)))
                ViewBindings.findChildViewById<LinearLayout>(includeApplyFooterOptions, R.id.ll_type)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.ll_type)))
                val tv_agreement_text = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tv_agreement_text)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tv_agreement_text)))
                val tvConsultTextHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyFooterOptions, R.id.tvConsultTextHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultTextHint)))
                val tvConsultTextNum = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvConsultTextNum)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultTextNum)))
                val tvConsultVideoHint = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyFooterOptions, R.id.tvConsultVideoHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultVideoHint)))
                val tvConsultVideoNum = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvConsultVideoNum)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvConsultVideoNum)))
                val tvLeft = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvLeft)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvLeft)))
                val tvLeftVideo = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvLeftVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvLeftVideo)))
                val tvRightText = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvRightText)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvRightText)))
                val tvRightVideo = ViewBindings.findChildViewById<TextView>(includeApplyFooterOptions, R.id.tvRightVideo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyFooterOptions.resources.getResourceName(R.id.tvRightVideo)))
                // The arguments must follow the binding constructor's parameter order. Several are
                // TextViews or ConstraintLayouts, so swapping two of the same type still compiles
                // but binds the wrong view.
                LayoutApplyFooterOptionsBinding((includeApplyFooterOptions as LinearLayout), cb_agree_protocol, clImage, clVideo, ivConsultText, ivConsultVideo, ll_agreement_container, tv_agreement_text, tvConsultTextHint, tvConsultTextNum, tvConsultVideoHint, tvConsultVideoNum, tvLeft, tvLeftVideo, tvRightText, tvRightVideo)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_footer_options)))
            }
            val includeApplyHistoryOthers = ViewBindings.findChildViewById<View>(root, R.id.include_history_others)
            val layoutApplyHistoryOthersBinding = if (includeApplyHistoryOthers != null) {
                val flexboxLayoutAllergy = ViewBindings.findChildViewById<FlexboxLayout>(includeApplyHistoryOthers, R.id.flexboxLayoutAllergy)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.flexboxLayoutAllergy)))
                val imagePreviewRecycler = ViewBindings.findChildViewById<RecyclerView>(includeApplyHistoryOthers, R.id.imagePreviewRecycler)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.imagePreviewRecycler)))
                val layoutPregnancyContainer = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.layoutPregnancyContainer)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.layoutPregnancyContainer)))
                val linCheckAbnormal = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.linCheckAbnormal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.linCheckAbnormal)))
                val lineContactPharmacist = ViewBindings.findChildViewById<View>(includeApplyHistoryOthers, R.id.lineContactPharmacist)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.lineContactPharmacist)))
                val llLinkPharmacistContainer = ViewBindings.findChildViewById<LinearLayout>(includeApplyHistoryOthers, R.id.llLinkPharmacistContainer)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.llLinkPharmacistContainer)))
                val radioBtnAbnormalNo = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAbnormalNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalNo)))
                val radioBtnAbnormalYes = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes)))
                val radioBtnAbnormalYes1 = ViewBindings.findChildViewById<CheckBox>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes1)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes1)))
                val radioBtnAbnormalYes2 = ViewBindings.findChildViewById<CheckBox>(includeApplyHistoryOthers, R.id.radioBtnAbnormalYes2)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAbnormalYes2)))
                val radioBtnAllergyNo = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAllergyNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAllergyNo)))
                val radioBtnAllergyYes = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnAllergyYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnAllergyYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnChronicNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnChronicNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnChronicYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnChronicYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnFollowupVisitNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnFollowupVisitNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnFollowupVisitYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnFollowupVisitYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnPregnancyNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnPregnancyNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioBtnPregnancyYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioBtnPregnancyYes)))
                val radioContactPharmacist = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioContactPharmacist)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacist)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioContactPharmacistNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacistNo)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioContactPharmacistYes)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioContactPharmacistYes)))
                ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee1)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee1)))
                val radioFee2 = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee2)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee2)))
                val radioFee3 = ViewBindings.findChildViewById<RadioButton>(includeApplyHistoryOthers, R.id.radioFee3)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioFee3)))
                val radioGroupAbnormal = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupAbnormal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupAbnormal)))
                val radioGroupAllergy = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupAllergy)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupAllergy)))
                val radioGroupChronic = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupChronic)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupChronic)))
                val radioGroupFeeType = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupFeeType)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupFeeType)))
                val radioGroupFollowupVisit = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupFollowupVisit)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupFollowupVisit)))
                val radioGroupPregnancyStatus = ViewBindings.findChildViewById<RadioGroup>(includeApplyHistoryOthers, R.id.radioGroupPregnancyStatus)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.radioGroupPregnancyStatus)))
                val tvAdd = ViewBindings.findChildViewById<TextView>(includeApplyHistoryOthers, R.id.tvAdd)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.tvAdd)))
                ViewBindings.findChildViewById<TextView>(includeApplyHistoryOthers, R.id.tvTitle)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyHistoryOthers.resources.getResourceName(R.id.tvTitle)))
                // As with the footer, argument order decides which field receives which view. Many
                // of these are RadioButtons or RadioGroups that a swap would silently mix up.
                LayoutApplyHistoryOthersBinding((includeApplyHistoryOthers as LinearLayout), flexboxLayoutAllergy, imagePreviewRecycler, layoutPregnancyContainer, linCheckAbnormal, lineContactPharmacist, llLinkPharmacistContainer, radioBtnAbnormalNo, radioBtnAbnormalYes, radioBtnAbnormalYes1, radioBtnAbnormalYes2, radioBtnAllergyNo, radioBtnAllergyYes, radioContactPharmacist, radioFee2, radioFee3, radioGroupAbnormal, radioGroupAllergy, radioGroupChronic, radioGroupFeeType, radioGroupFollowupVisit, radioGroupPregnancyStatus, tvAdd)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_history_others)))
            }
            val includeApplyMedicationInfo = ViewBindings.findChildViewById<View>(root, R.id.include_medication_info)
            val layoutApplyMedicationInfoBinding = if (includeApplyMedicationInfo != null) {
                val chineseMedicineLayout1 = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.chineseMedicineLayout)
                val bindingChineseMedicineAddBinding1 = if (chineseMedicineLayout1 != null) {
                    LayoutChineseMedicineAddBinding.bind(chineseMedicineLayout1)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.chineseMedicineLayout)))
                }
                val llImportMed = ViewBindings.findChildViewById<LinearLayout>(includeApplyMedicationInfo, R.id.llImportMed)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.llImportMed)))
                val radioBtnChinese = ViewBindings.findChildViewById<RadioButton>(includeApplyMedicationInfo, R.id.radioBtnChinese)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioBtnChinese)))
                val radioBtnWestern = ViewBindings.findChildViewById<RadioButton>(includeApplyMedicationInfo, R.id.radioBtnWestern)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioBtnWestern)))
                val radioGroupMedicine = ViewBindings.findChildViewById<RadioGroup>(includeApplyMedicationInfo, R.id.radioGroupMedicine)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.radioGroupMedicine)))
                val tvAddMedicineNo = ViewBindings.findChildViewById<AppCompatTextView>(includeApplyMedicationInfo, R.id.tvAddMedicineNo)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.tvAddMedicineNo)))
                val viewImportMed = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.viewImportMed)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.viewImportMed)))
                val westernMedicineLayout = ViewBindings.findChildViewById<View>(includeApplyMedicationInfo, R.id.westernMedicineLayout)
                val bindingWesternMedicineAddBinding = if (westernMedicineLayout != null) {
                    val flexboxLayout = ViewBindings.findChildViewById<FlexboxLayout>(westernMedicineLayout, R.id.flexboxLayout)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.flexboxLayout)))
                    val rvPrescriptionList = ViewBindings.findChildViewById<RecyclerView>(westernMedicineLayout, R.id.rv_western_prescription_list)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.rv_western_prescription_list)))
                    ViewBindings.findChildViewById<TextView>(westernMedicineLayout, R.id.tvCheckHint)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.tvCheckHint)))
                    val tvCheckTips = ViewBindings.findChildViewById<TextView>(westernMedicineLayout, R.id.tvCheckTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(westernMedicineLayout.resources.getResourceName(R.id.tvCheckTips)))
                    LayoutWesternMedicineAddBinding((westernMedicineLayout as LinearLayout), flexboxLayout, rvPrescriptionList, tvCheckTips)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(includeApplyMedicationInfo.resources.getResourceName(R.id.westernMedicineLayout)))
                }
                // Binds the medication section around the second chineseMedicineLayout lookup,
                // which is the one nested inside include_medication_info.
                LayoutApplyMedicationInfoBinding((includeApplyMedicationInfo as LinearLayout), bindingChineseMedicineAddBinding1, llImportMed, radioBtnChinese, radioBtnWestern, radioGroupMedicine, tvAddMedicineNo, viewImportMed, bindingWesternMedicineAddBinding)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_medication_info)))
            }
            val includeApplyPatientInfo = ViewBindings.findChildViewById<View>(root, R.id.include_patient_info)
            val layoutApplyPatientInfoBinding = if (includeApplyPatientInfo != null) {
                val editAge = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editAge)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editAge)))
                val editIdCard = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editIdCard)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editIdCard)))
                val editName = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editName)))
                val editPhone = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPhone)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPhone)))
                val editPrincipalIdCard = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPrincipalIdCard)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPrincipalIdCard)))
                val editPrincipalName = ViewBindings.findChildViewById<CustomHintEditText>(includeApplyPatientInfo, R.id.editPrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.editPrincipalName)))
                val llEditName = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llEditName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llEditName)))
                val llPrincipalIdCrad = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llPrincipalIdCrad)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llPrincipalIdCrad)))
                val llPrincipalName = ViewBindings.findChildViewById<LinearLayout>(includeApplyPatientInfo, R.id.llPrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.llPrincipalName)))
                val radioBtnMen = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnMen)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnMen)))
                val radioBtnMyself = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnMyself)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnMyself)))
                val radioBtnPrincipal = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnPrincipal)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnPrincipal)))
                val radioBtnWoMen = ViewBindings.findChildViewById<RadioButton>(includeApplyPatientInfo, R.id.radioBtnWoMen)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioBtnWoMen)))
                val radioGroupGx = ViewBindings.findChildViewById<RadioGroup>(includeApplyPatientInfo, R.id.radioGroupGx)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioGroupGx)))
                val radioGroupSex = ViewBindings.findChildViewById<RadioGroup>(includeApplyPatientInfo, R.id.radioGroupSex)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.radioGroupSex)))
                val tvIdCardTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvIdCardTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvIdCardTips)))
                val tvPhoneTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPhoneTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPhoneTips)))
                val tvPrincipalIdCradTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPrincipalIdCradTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPrincipalIdCradTips)))
                val tvPrincipalNameTips = ViewBindings.findChildViewById<TextView>(includeApplyPatientInfo, R.id.tvPrincipalNameTips)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.tvPrincipalNameTips)))
                val viewLineGx = ViewBindings.findChildViewById<View>(includeApplyPatientInfo, R.id.viewLineGx)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.viewLineGx)))
                val viewLinePrincipalName = ViewBindings.findChildViewById<View>(includeApplyPatientInfo, R.id.viewLinePrincipalName)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(includeApplyPatientInfo.resources.getResourceName(R.id.viewLinePrincipalName)))
                // Argument order again maps views to binding fields. The CustomHintEditText and
                // TextView parameters are easy to misplace without a compile error.
                LayoutApplyPatientInfoBinding((includeApplyPatientInfo as LinearLayout), editAge, editIdCard, editName, editPhone, editPrincipalIdCard, editPrincipalName, llEditName, llPrincipalIdCrad, llPrincipalName, radioBtnMen, radioBtnMyself, radioBtnPrincipal, radioBtnWoMen, radioGroupGx, radioGroupSex, tvIdCardTips, tvPhoneTips, tvPrincipalIdCradTips, tvPrincipalNameTips, viewLineGx, viewLinePrincipalName)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_patient_info)))
            }
            val keyboardParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.keyboardParent)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.keyboardParent)))
            val linApply = ViewBindings.findChildViewById<LinearLayout>(root, R.id.linApply)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.linApply)))
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.linTop)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.linTop)))
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.nestedScrollView)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nestedScrollView)))
            val tvApply = ViewBindings.findChildViewById<TextView>(root, R.id.tvApply)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvApply)))
            // Only the sections listed here are reachable through the activity binding; linTop is
            // checked for presence but not stored.
            ActivityPrescriptionApplyBinding((root as LinearLayout), bindingApplyDiagnosticsBinding, layoutApplyFooterOptionsBinding, layoutApplyHistoryOthersBinding, layoutApplyMedicationInfoBinding, layoutApplyPatientInfoBinding, keyboardParent, linApply, nestedScrollView, tvApply)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.include_diagnostics)))
        }

        // The field is set before returning so that initView and every watcher can read binding.
        this.binding = binding
        return binding.root
    }

    override fun initView() {
        // Keeps the screen on for as long as this window is shown, so the display does not sleep
        // during form entry or a call.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The observer must be added before a call starts, or its events are never delivered.
        TUICallEngine.createInstance(this).addObserver(callObserver)
        // Video encoding is set to 640x360 in portrait before any call is placed; the null
        // callback means the result is not observed.
        val params = TUICommonDefine.VideoEncoderParams()
        params.resolution = TUICommonDefine.VideoEncoderParams.Resolution.Resolution_640_360
        params.resolutionMode = TUICommonDefine.VideoEncoderParams.ResolutionMode.Portrait
        TUICallEngine.createInstance(this).setVideoEncoderParams(params, null)

        // With ADJUST_RESIZE the window shrinks above the soft keyboard, so the NestedScrollView
        // can still scroll to focused fields.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // All three view models are scoped to this activity, the same scope as mainViewModel from
        // viewModels().
        userCenterModel = ViewModelProvider(this)[UserCenterModel::class]
        viewModel = ViewModelProvider(this)[PrescriptionApplyViewModel::class]
        preConsultationViewModel = ViewModelProvider(this)[PreConsultationModel::class]

        // The hint is set from code rather than from the layout.
        binding.includePatientInfo.editName.setHintText("请填写姓名")

        // 设置默认值
        binding.includePatientInfo.radioBtnMen.isChecked = true           // 男

        // Any value other than 0 hides the pregnancy section and resets it to "no". This matches
        // the male default checked just above, since validateForm treats gender 0 as female.
        updatePregnancyLayout(1)

        // 设置性别监听
        binding.includePatientInfo.radioGroupSex.setOnCheckedChangeListener(PrescriptionRadioListener(this, 6))
        // 就诊人与代问诊人关系
        binding.includePatientInfo.radioGroupGx.setOnCheckedChangeListener(PrescriptionRadioListener(this, 3))

        // 输入姓名时搜索历史就诊人
        binding.includePatientInfo.editName.onFocusChangeListener = PatientNameFocusListener(this)
        // Paired with the focus listener above; together they drive the patient-history search
        // while a name is typed.
        binding.includePatientInfo.editName.addTextChangedListener(PatientNameSearchWatcher(this))

        // Created before the observers at the end of initView, so patient lists delivered by
        // patientListLive always find it.
        patientHistoryAdapter = PatientHistoryAdapter(PrescriptionApplyCallback(this, 3))

        // The adapter receives cartItems itself. Later code changes that list in place and calls
        // westernAdapter.setList to redraw.
        binding.includeMedicationInfo.westernMedicineLayout.rvWesternPrescriptionList.apply {
            adapter = ApplyWestMedicineCartAdapter(
                cartItems,
                DependencyFactory(0),
                PrescriptionApplyCallback(this@PrescriptionApplyActivity, 1),
                MedicineEditHandler(this@PrescriptionApplyActivity, 0),
                MedicineEditHandler(this@PrescriptionApplyActivity, 1),
                PrescriptionApplyAction(this@PrescriptionApplyActivity, 0)
            ).also {
                westernAdapter = it
            }
            layoutManager = LinearLayoutManager(this@PrescriptionApplyActivity)

            // Ten dp is converted to pixels by hand. For example, a density of 3.0 gives 30 px
            // between cart rows.
            val spacingInPx = (10 * resources.displayMetrics.density).toInt()
            addItemDecoration(SpaceItemDecoration(spacingInPx))
        }


        // updateTagVisibility ends in validateForm, which reads views and the carts but not
        // chineseMedicineDetailAdapter, so it can run before that adapter exists.
        updateTagVisibility()
        binding.includeMedicationInfo.chineseMedicineLayout.medicineDetailList.apply {
            adapter = ApplyChineseMedicineDetailAdapter(
                PrescriptionApplyCallback(this@PrescriptionApplyActivity, 21),
                PrescriptionApplyCallback(this@PrescriptionApplyActivity, 19)
            ).also {
                chineseMedicineDetailAdapter = it
            }
            // Chinese medicine entries are shown two per row.
            addItemDecoration(GridSpacingItemDecoration())
            layoutManager = GridLayoutManager(this@PrescriptionApplyActivity, 2)
        }

        // 输入为整数时回调对应的数值
        fun createIntTextWatcher(onValueChanged: (Int) -> Unit, editText: EditText) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Non-numeric text such as an empty field or a lone minus sign returns early and
            // leaves the stored value untouched. A parsed value is passed on, and the cursor moves
            // to the end so typing continues after the last digit.
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()?.toIntOrNull() ?: return
                onValueChanged(value)
                editText.setSelection(editText.text.length)
            }
        }

        // The short local names alias the usage, processing and four numeric views of the Chinese
        // medicine panel.
        binding.includeMedicationInfo.chineseMedicineLayout.apply {
            val tvOpts1 = usageText
            val tvOpts2 = processingText
            val tvs = timesPerDoseEdit
            val td = dailyDosesEdit
            val ds = dailyEdit
            val cs = totalDosesEdit

            // 设置初始值
            cs.setText(dosageValue.toString())
            // Values outside 1..10 never reach callback 22, so the field can show 12 while the
            // stored total stays at its last accepted value. validateForm parses the edit text
            // itself, not dosageValue.
            cs.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) PrescriptionApplyCallback(this@PrescriptionApplyActivity, 22)(it) }, cs))
            // Each numeric field gets its own touch listener kind, 0 to 3, in the same order as
            // the fields here.
            cs.setOnTouchListener(PrescriptionApplyTouchListener(this@PrescriptionApplyActivity, 0))

            ds.setText(daily.toString())
            // dailyEdit starts from daily; like the total, only 1..10 is forwarded, here to
            // callback 24.
            ds.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) PrescriptionApplyCallback(this@PrescriptionApplyActivity, 24)(it) }, ds))
            ds.setOnTouchListener(PrescriptionApplyTouchListener(this@PrescriptionApplyActivity, 1))

            td.setText(dailyDoses.toString())
            // dailyDosesEdit starts from dailyDoses and forwards 1..10 to callback 25.
            td.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) PrescriptionApplyCallback(this@PrescriptionApplyActivity, 25)(it) }, td))
            td.setOnTouchListener(PrescriptionApplyTouchListener(this@PrescriptionApplyActivity, 2))

            tvs.setText(courseValue.toString())
            // timesPerDoseEdit starts from courseValue and, unlike the other three, accepts 1..100
            // before calling callback 27.
            tvs.addTextChangedListener(createIntTextWatcher({ if (it in 1..100) PrescriptionApplyCallback(this@PrescriptionApplyActivity, 27)(it) }, tvs))
            tvs.setOnTouchListener(PrescriptionApplyTouchListener(this@PrescriptionApplyActivity, 3))

            // 用法、加工方式选择
            usageLayout.setThrottledClickListener { PrescriptionApplyCallback(this@PrescriptionApplyActivity, 28)(it) }
            // Processing-method selection (kind 29) and adding more Chinese medicine (kind 23) use
            // throttled clicks, so rapid double taps do not open two pickers.
            processingLayout.setThrottledClickListener { PrescriptionApplyCallback(this@PrescriptionApplyActivity, 29)(it) }
            addMedicineText.setThrottledClickListener { PrescriptionApplyCallback(this@PrescriptionApplyActivity, 23)(it) }

            // With no option chosen yet, the hint text is copied into the text, so the view shows
            // the hint while firstOption stays null and validateForm still reports a missing
            // usage.
            tvOpts1.text = firstOption?.value ?: tvOpts1.hint


            tvOpts2.text = secondOption?.value ?: tvOpts2.hint

        }


        // Switching between western and Chinese medicine shows the matching panel.
        binding.includeMedicationInfo.radioGroupMedicine.setOnCheckedChangeListener(PrescriptionRadioListener(this, 1))


        // The add-medicine entry (kind 8) and the import-prescription entry (kind 4) both use
        // throttled clicks.
        binding.includeMedicationInfo.tvAddMedicineNo.setThrottledClickListener { PrescriptionApplyCallback(this, 8)(it) }
        binding.includeMedicationInfo.llImportMed.setThrottledClickListener { PrescriptionApplyCallback(this, 4)(it) }

        // The default is checked before the listener is attached, so the initial "no" does not
        // trigger listener kind 0.
        binding.includeHistoryOthers.radioContactPharmacist.check(R.id.radioContactPharmacistNo)
        binding.includeHistoryOthers.radioContactPharmacist.setOnCheckedChangeListener(PrescriptionRadioListener(this, 0))

        // 清空所有选中状态
        clearSelections()

        // 添加症状描述常量
        descriptionList.clear()
        // Description tags start from DiagnosisConstants.stringList3, with nothing selected, and
        // are drawn in whichever medicine panel is checked.
        descriptionList.addAll(DiagnosisConstants.stringList3)
        diseaseDescriptionSet.clear()
        rebuildMedicineTagViews()

        // 添加过敏药物联想常量
        allergyList.clear()
        // The allergy candidates are reset to the constant list before the allergy tags are drawn.
        allergyList.addAll(DiagnosisConstants.stringList4)
        refreshTagViews()
        // Requests the pharmacy configuration; its reply is handled through the observers set up
        // later in this method.
        viewModel.getPharmacyConfig()

        // Each radio group below either gets its listener before its default check, so the default
        // fires the listener, or after it, so it does not. That order decides which initial side
        // effects run.
        binding.includeHistoryOthers.apply {

            // Choosing "no" hides the options and unchecks both boxes; "yes" shows and ticks them.
            radioGroupAbnormal.setOnCheckedChangeListener(
                AbnormalChoiceListener(this@PrescriptionApplyActivity, linCheckAbnormal, radioBtnAbnormalYes1, radioBtnAbnormalYes2)
            )

            // 添加 CheckBox 监听器来检查父级按钮
            val checkBoxListener = CheckBoxSyncListener(radioBtnAbnormalYes1, radioBtnAbnormalYes2, radioBtnAbnormalYes, radioBtnAbnormalNo, this@PrescriptionApplyActivity)
            // One listener instance serves both abnormal-function checkboxes, so it always sees
            // the pair together when either changes.
            radioBtnAbnormalYes1.setOnCheckedChangeListener(checkBoxListener)
            radioBtnAbnormalYes2.setOnCheckedChangeListener(checkBoxListener)


            // 初始化
            radioGroupAbnormal.check(R.id.radioBtnAbnormalNo)


            // On a fresh screen allergyHistorySet is empty, so "no" is checked and the tag area
            // hidden. The listener is attached afterwards, so this default does not run
            // AllergyChoiceListener.
            radioGroupAllergy.apply {
                if (allergyHistorySet.isEmpty()) {
                    // 未设置，默认选“无”
                    check(radioBtnAllergyNo.id)
                    flexboxLayoutAllergy.visibility = View.GONE
                    allergyHistorySet.clear()
                } else {
                    // 已设置有过敏史
                    check(radioBtnAllergyYes.id)
                    flexboxLayoutAllergy.visibility = View.VISIBLE
                }
            }

            radioGroupAllergy.setOnCheckedChangeListener(AllergyChoiceListener(flexboxLayoutAllergy, this@PrescriptionApplyActivity))


            // The listener is set before the "yes" default, so that default immediately runs
            // listener kind 5.
            radioGroupFollowupVisit.apply {
                setOnCheckedChangeListener(PrescriptionRadioListener(this@PrescriptionApplyActivity, 5))

                // 默认选中 "是"
                check(R.id.radioBtnFollowupVisitYes)
            }

            // The pregnancy group is looked up inside its container and skipped if absent. Its
            // listener, kind 7, fires for the "no" default.
            layoutPregnancyContainer.findViewById<RadioGroup>(R.id.radioGroupPregnancyStatus)?.apply {
                setOnCheckedChangeListener(PrescriptionRadioListener(this@PrescriptionApplyActivity, 7))
                // 默认否
                check(R.id.radioBtnPregnancyNo)
            }

            // Listener kind 4 is attached first, so the initial "yes" is delivered to it.
            radioGroupChronic.apply {
                setOnCheckedChangeListener(PrescriptionRadioListener(this@PrescriptionApplyActivity, 4))
                // 初始默认选中“是”
                check(R.id.radioBtnChronicYes)
            }

            // The fee type defaults to option 1 after the listener is attached, so listener kind 2
            // sees the default too. validateForm only adds the ID-card and description rules for
            // option 3.
            radioGroupFeeType.setOnCheckedChangeListener(PrescriptionRadioListener(this@PrescriptionApplyActivity, 2))
            radioGroupFeeType.check(R.id.radioFee1)

            // 图片选择
            tvAdd.setThrottledClickListener { PrescriptionApplyCallback(this@PrescriptionApplyActivity, 13)(it) }

            // The adapter works on imageList directly. Its add action uses the same callback kind,
            // 13, as the tvAdd button, and removal goes through kind 16.
            imagePreviewAdapter = ImagePreviewAdapterNew(
                this@PrescriptionApplyActivity,
                imageList,
                PrescriptionApplyCallback(this@PrescriptionApplyActivity, 13),
                PrescriptionApplyCallback(this@PrescriptionApplyActivity, 16)
            )

            imagePreviewRecycler.adapter = imagePreviewAdapter
        }

        // Phone and age watchers are added only after all defaults are set, so the setup itself
        // does not trigger them.
        binding.includePatientInfo.editPhone.addTextChangedListener(updateStateWatcher)
        binding.includePatientInfo.editAge.addTextChangedListener(updateAgeStateWatcher)


        binding.includePatientInfo.apply {
            // Setting filters replaces any filters declared in the layout. The phone field ends up
            // with exactly the mobile filter and an 11-character limit.
            val inputFilters = arrayOf<InputFilter>(MobileNumberInputFilter(), InputFilter.LengthFilter(11))
            editPhone.filters = inputFilters
        }

        // 问诊方式：图文 / 视频
        binding.includeFooterOptions.clImage.setThrottledClickListener { PrescriptionApplyCallback(this, 9)(it) }
        // The video option uses callback kind 10; the image-text option above uses kind 9.
        binding.includeFooterOptions.clVideo.setThrottledClickListener { PrescriptionApplyCallback(this, 10)(it) }

        // 协议文字
        val clickableText = getString(R.string.agreement_protocol)
        // Only the protocol part of the text is clickable. For example, a 6-character prefix and
        // an 8-character protocol name span indices 6 to 14. fullText ends with clickableText, so
        // indexOf always finds it.
        val prefix = getString(R.string.agreement_prefix)
        val fullText = prefix + clickableText
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        if (startIndex >= 0) {
            spannableString.setSpan(ConsentAgreementSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.includeFooterOptions.tvAgreementText.apply {
                text = spannableString
                // LinkMovementMethod is required for the ClickableSpan to receive taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            // The agreement starts checked, and the submit button is wired inside this block with
            // callback kind 12.
            binding.includeFooterOptions.cbAgreeProtocol.isChecked = true
            binding.includeFooterOptions.llAgreementContainer.setThrottledClickListener { PrescriptionApplyCallback(this, 11)(it) }
            binding.tvApply.setThrottledClickListener { PrescriptionApplyCallback(this, 12)(it) }
        }

        // One silent validation after all defaults sets the initial submit-button background.
        validateForm(false)

        // Custom keyboard shown inside keyboardParent instead of the system keyboard.
        keyboard = KingKeyboard(this, binding.keyboardParent).apply {
            // Nothing extra happens when the custom keyboard's done key is pressed.
            setOnKeyDoneListener(object : KingKeyboard.OnKeyDoneListener {
                override fun onKeyDone(editText: View?, primaryCode: Int) {
                }
            })
        }
        binding.includePatientInfo.apply {
            // Both ID-card fields use the custom keyboard, each registered with the same keyboard
            // type code.
            keyboard?.register(editIdCard, 772)
            keyboard?.register(editPrincipalIdCard, 772)
        }

        // Pre-consultation info requested in initAfterCreate is delivered here to callback kind 0.
        preConsultationViewModel.consultationInfo.observe(this) { PrescriptionApplyCallback(this, 0)(it) }

        // Each new patient list replaces the history shown under the name field.
        viewModel.patientListLive.observe(this) { PrescriptionApplyCallback(this, 14)(it) }

        // Western medicine data (kind 2), the max buy count (kind 6), upload results (kind 20) and
        // consultation records (kind 26) each go to their own callback kind; all stop when the
        // activity is destroyed.
        viewModel.westernMedicineEvent.observe(this) { PrescriptionApplyCallback(this, 2)(it) }

        viewModel.maxBuyCountEvent.observe(this) { PrescriptionApplyCallback(this, 6)(it) }

        viewModel.uploadResultEvent.observe(this) { PrescriptionApplyCallback(this, 20)(it) }

        viewModel.consultationRecordEvent.observe(this) { PrescriptionApplyCallback(this, 26)(it) }

        // Both collectors run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch { PrescriptionApplyLifecycleCollector(this@PrescriptionApplyActivity).collect() }

        lifecycleScope.launch { setupObserverLifecycle() }

        // Incoming call events are handled by callback kind 17 for as long as this activity is
        // alive.
        CallManager.instance.incomingCallEvent.observe(this) { PrescriptionApplyCallback(this, 17)(it) }

        // This screen is added only once to the shared call-state listener list; onDestroy removes
        // it.
        val filter = AppCallStateObserver.callStateListeners
        if (!filter.contains(this)) {
            filter.add(this)
        }

        // The runnable is queued on the main thread and runs after initView returns.
        binding.root.post(PrescriptionApplyRunnable2(this, 1))

        // The last request type saved in MMKV is restored, with 1 used when nothing was saved.
        mainViewModel.setRequestType(AppSetting.mmkv.decodeInt("last_select_type", 1))

        // Results posted under the key "pharmacy_selection_request" reach handler kind 0 only
        // while this activity is at least started.
        supportFragmentManager.setFragmentResultListener("pharmacy_selection_request", this, ActivityResultHandler(this, 0))

        lifecycleScope.launch { observeFinishEvent() }
    }

    override fun initAfterCreate(savedInstanceState: Bundle?) {
        // Restores what onSaveInstanceState wrote, under the same keys. Carts come first, then tag
        // sets, then all tag views are rebuilt from the restored sets.
        if (savedInstanceState != null) {
            Log.i("PrescriptionApply", "正在恢复 Activity 状态...")

            // From TIRAMISU on, the typed getParcelable overload is used; older versions use the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                photoUri = savedInstanceState.getParcelable("KEY_TEMP_IMAGE_URI", Uri::class.java)
            } else {
                photoUri = savedInstanceState.getParcelable("KEY_TEMP_IMAGE_URI")
            }

            // The western list is present only if the cart was non-empty when saved. When it is
            // present, the western medicine radio is checked.
            val westList = savedInstanceState.getString("KEY_WESTERN_LIST")
            if (!westList.isNullOrEmpty()) {
                // An anonymous type subclass carries the generic List element type to Gson, which
                // plain List::class cannot provide.
                val type = RestoreStateWesternListType().type
                val restoredList: List<ConsultationWesternMedicineBoAddGroup> =
                    Gson().fromJson(westList, type)
                cartItems.clear()
                cartItems.addAll(restoredList)
                // The adapter is lateinit, so it is redrawn only if it already exists; otherwise
                // it picks up cartItems when created, since it holds the same list.
                if (::westernAdapter.isInitialized) {
                    westernAdapter.setList(cartItems)
                }
                binding.includeMedicationInfo.radioBtnWestern.isChecked = true
                updateTagVisibility()
            }

            // When both carts were saved, this block runs second and checks the Chinese radio
            // last, so the Chinese panel wins.
            val chineseList = savedInstanceState.getString("KEY_CHINESE_LIST")
            if (!chineseList.isNullOrEmpty()) {
                val type = RestoreStateChineseListType().type
                val restoredChineseList: List<ConsultationChineseMedicineBoAddGroup> = Gson().fromJson(chineseList, type)
                chineseCart.clear()
                chineseCart.addAll(restoredChineseList)

                // Each count defaults to 1 when missing, the same starting value as the fields.
                dosageValue = savedInstanceState.getInt("KEY_TOTAL_DOSES", 1)
                dailyDoses = savedInstanceState.getInt("KEY_DAILY_DOSES", 1)
                daily = savedInstanceState.getInt("KEY_DAILY", 1)
                courseValue = savedInstanceState.getInt("KEY_TIMES_PER_DOSE", 1)

                // A usage or processing option that was not saved stays null, and validateForm
                // will report it as missing.
                val firstOptS = savedInstanceState.getString("KEY_USAGE_OPTION")
                if (!firstOptS.isNullOrEmpty()) {
                    firstOption = Gson().fromJson(firstOptS, OptionItem::class.java)
                }
                val secondOptS = savedInstanceState.getString("KEY_PROCESSING_OPTION")
                if (!secondOptS.isNullOrEmpty()) {
                    secondOption = Gson().fromJson(secondOptS, OptionItem::class.java)
                }

                // The radio is checked before refreshing, so the adapter, list state and numeric
                // fields all reflect the Chinese panel.
                binding.includeMedicationInfo.radioBtnChinese.isChecked = true
                refreshMedicineAdapter()
                updateChineseMedicineViews()
            }

            // The key pairs must mirror onSaveInstanceState: KEY_TAGS_LIST fills diagnosisSet,
            // KEY_SELECTED_TAGS fills selectedSymptoms, KEY_TAGS_ZH_LIST fills selectedDosageTags
            // and KEY_SELECTED_ZH_TAGS fills selectedDiseases.
            val restoredSelected = savedInstanceState.getStringArrayList("KEY_SELECTED_TAGS")
            val restoredAll = savedInstanceState.getStringArrayList("KEY_TAGS_LIST")
            if (restoredAll != null) {
                diagnosisSet.clear(); diagnosisSet.addAll(restoredAll)
            }
            if (restoredSelected != null) {
                selectedSymptoms.clear(); selectedSymptoms.addAll(restoredSelected)
            }

            val restoredSelectedZh =
                savedInstanceState.getStringArrayList("KEY_SELECTED_ZH_TAGS")
            val restoredAllZh = savedInstanceState.getStringArrayList("KEY_TAGS_ZH_LIST")
            if (restoredAllZh != null) {
                selectedDosageTags.clear(); selectedDosageTags.addAll(restoredAllZh);
            }
            if (restoredSelectedZh != null) {
                selectedDiseases.clear(); selectedDiseases.addAll(restoredSelectedZh);
            }
            val restoredSelectedDescription =
                savedInstanceState.getStringArrayList("KEY_SELECTED_SYMPTOM")
            if (restoredSelectedDescription != null) {
                diseaseDescriptionSet.clear(); diseaseDescriptionSet.addAll(
                    restoredSelectedDescription
                )
            }
            val restoredAllergyHistory =
                savedInstanceState.getStringArrayList("KEY_SELECTED_ALLERGY")
            if (restoredAllergyHistory != null) {
                allergyHistorySet.clear(); allergyHistorySet.addAll(restoredAllergyHistory)
            }

            // The radio state after the restores above decides whether diagnosis tags go to the
            // western or the Chinese container. Only the Chinese panel also rebuilds its symptom
            // tags.
            val currentIsWest = binding.includeMedicationInfo.radioBtnWestern.isChecked
            refreshSelectedTags(currentIsWest, true)


            if (!currentIsWest) {
                rebuildSymptomTagViews(!currentIsWest)
            }

            rebuildMedicineTagViews()
            refreshTagViews()
            validateForm(false)
        }

        // A missing extra gives -1 and a null intent gives null. Both fall through the check
        // below, since null counts as 0.
        preConsultationId = intent?.getLongExtra("preConsultationId", -1L)

        if ((preConsultationId ?: 0L) > 0L) {
            // The non-null assertion holds because a null id was mapped to 0 and rejected by the
            // check above.
            preConsultationViewModel.getPreConsultationInfo(preConsultationId!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. Each request code carries its payload as a JSON
        // string extra.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1001 returns the full western list. Entries missing from it are dropped,
                // because cartItems is replaced by the merged list.
                1001 -> data?.getStringExtra("final_prescription_list")?.let { json ->
                    if (json.isNotEmpty()) {
                        val type = OnActivityResultWesternListType().type
                        // Malformed JSON yields null, which leaves the cart unchanged.
                        val newList = try { Gson().fromJson<List<ConsultationWesternMedicineBoAddGroup>>(json, type) } catch (_: Exception) { null }
                        if (newList != null) {
                            // An existing cart entry matching by id or by name and specs is reused; only new entries get their diagnoses prepared
                            val mergedList = newList.map { newItem ->
                                val existingItem = cartItems.find { oldItem ->
                                    (oldItem.westernMedicineId != 0L && oldItem.westernMedicineId == newItem.westernMedicineId) || (oldItem.name == newItem.name && oldItem.specs == newItem.specs)
                                }
                                // A match by non-zero id, or by equal name and specs, keeps the
                                // existing object: its buy count and diagnosis list are
                                // overwritten, and its chosen diagnosisContents is kept. For
                                // example, cart id 12 with count 2 plus incoming id 12 with count
                                // 3 gives the old row with count 3.
                                existingItem?.apply { buyCount = newItem.buyCount; diagnosisList = newItem.diagnosisList } ?: newItem.also { item ->
                                    if (item.availableDiagnoses.isEmpty()) {
                                        // Options are the trimmed, non-blank diagnosis texts. For
                                        // example, [" A ", "", null] becomes ["A"].
                                        item.availableDiagnoses =
                                            item.diagnosisList.mapNotNull { diag -> diag.diagnosisContents?.trim() }
                                                .filter { cleanedContent -> cleanedContent.isNotBlank() }
                                    }

                                    // A new entry with no chosen diagnosis takes the first option,
                                    // so validateForm's all-filled check can pass without a manual
                                    // pick.
                                    if ((item.diagnosisContents.isNullOrBlank()) && item.availableDiagnoses.isNotEmpty()) {
                                        item.diagnosisContents = item.availableDiagnoses.firstOrNull()
                                    }
                                }
                            }
                            cartItems.clear(); cartItems.addAll(mergedList)
                            westernAdapter.setList(cartItems)
                            updateTagVisibility()
                            validateForm(false);
                        }
                    }
                }

                // Code 1002 returns the Chinese list. An empty string clears the cart, and
                // unparseable JSON also leaves an empty cart.
                1002 -> {
                    data?.getStringExtra("final_prescription_list")?.let { json ->
                        if (json.isEmpty()) { chineseCart.clear(); refreshMedicineAdapter(); updateChineseMedicineViews() }
                        else {
                            val type = OnActivityResultChineseListType().type
                            val parsed = try { Gson().fromJson<List<ConsultationChineseMedicineBoAddGroup>>(json, type) } catch (_: Exception) { null }
                            chineseCart = if (parsed != null) ArrayList(parsed) else arrayListOf()
                            // After a non-empty result, the Chinese diagnosis and symptom tags are
                            // redrawn with their add buttons before the cart, the fields and the
                            // validation update.
                            refreshSelectedTags(false, true); rebuildSymptomTagViews(true); refreshMedicineAdapter(); updateChineseMedicineViews(); validateForm(false)
                        }
                    }
                }

                // Code 1006 carries a patient record under "importPre". It is loaded the same way
                // as other imports, but without the "carried over" toast.
                1006 -> {
                    data?.getStringExtra("importPre")?.let { json ->
                        if (json.isNotEmpty()) {
                            val vo: ConsultationPatientVo? =
                                GsonUtils.getGson().fromJson(json, ConsultationPatientVo::class.java)
                            vo?.let { loadPatientPrescription(it, false) }
                        }
                    }
                }
            }
        }
    }

    /**
     * The call observer and the call-state listener are removed and the activity's own MainScope
     * is cancelled. lifecycleScope work ends on its own.
     */
    override fun onDestroy() {
        super.onDestroy()
        TUICallEngine.createInstance(this).removeObserver(callObserver)
        AppCallStateObserver.callStateListeners.remove(this)
        coroutineScope.cancel()
    }

    /**
     * The consultation package is requested on every resume, so the footer options can refresh
     * after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.requestConsultationPackage(
            MainViewModel.RequestType.TypeShow
        )

    }

    /**
     * Lists are written only when non-empty, which is why the restore side checks isNullOrEmpty.
     * Tag sets are copied into ArrayList because putStringArrayList takes that type, and their
     * LinkedHashSet order is kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i("PrescriptionApply", "正在保存 Activity 状态...")

        outState.putParcelable("KEY_TEMP_IMAGE_URI", photoUri)

        if (cartItems.isNotEmpty()) {
            val cartJson = Gson().toJson(cartItems)
            outState.putString("KEY_WESTERN_LIST", cartJson)
        }

        if (chineseCart.isNotEmpty()) {
            val chinaJson = Gson().toJson(chineseCart)
            outState.putString("KEY_CHINESE_LIST", chinaJson)
        }

        outState.putInt("KEY_TOTAL_DOSES", dosageValue)
        outState.putInt("KEY_DAILY_DOSES", dailyDoses)
        outState.putInt("KEY_DAILY", daily)
        outState.putInt("KEY_TIMES_PER_DOSE", courseValue)
        if (firstOption != null) {
            val firstOptS =
                Gson().toJson(firstOption)
            outState.putString("KEY_USAGE_OPTION", firstOptS)
        }
        if (secondOption != null) {
            val secondOptS =
                Gson().toJson(secondOption)
            outState.putString("KEY_PROCESSING_OPTION", secondOptS)
        }
        outState.putStringArrayList("KEY_SELECTED_TAGS", ArrayList(selectedSymptoms))
        outState.putStringArrayList("KEY_SELECTED_ZH_TAGS", ArrayList(selectedDiseases))
        outState.putStringArrayList("KEY_TAGS_LIST", ArrayList(diagnosisSet))
        outState.putStringArrayList("KEY_TAGS_ZH_LIST", ArrayList(selectedDosageTags))
        outState.putStringArrayList(
            "KEY_SELECTED_SYMPTOM",
            ArrayList(diseaseDescriptionSet)
        )
        outState.putStringArrayList("KEY_SELECTED_ALLERGY", ArrayList(allergyHistorySet))
    }

    override fun onStart() {
        super.onStart()
        // 应用进入前台
        Log.d("SseRepository", "App entered foreground")
        // Only when the SSE repository is marked active and has a connection id is the current
        // source cancelled and cleared before reconnecting, so two sources never run side by side
        // from this path.
        if (SseRepository.active.get() && SseRepository.connectionId != null) {
            Log.i("SseRepository", "Reconnecting SSE due to foreground event...")
            SseManager.currentSource?.cancel()
            SseManager.currentSource = null
            SseRepository.connect()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hiding the custom keyboard here keeps it from being open when the user returns.
        keyboard?.hide()
        // 应用进入后台
        Log.d("SseRepository", "App entered background")
    }

    override fun getPageTitle(): String {
        return "处方申请"
    }

    /**
     * The add button's tag name tells the click handler which list it belongs to: callers pass "1"
     * for western diagnoses, "2" for Chinese diagnoses and "3" for Chinese symptoms.
     */
    fun addTagButton(container: ViewGroup, tagName: String) {
        val addBinding = com.cyrorio.pharmacy.databinding.ItemCheckTagBinding.inflate(layoutInflater, container)
        addBinding.tvCheckTag.text = "+添加"
        addBinding.tvCheckTag.isSelected = false
        addBinding.tvCheckTag.setThrottledClickListener(TagSelectClickHandler(this, tagName))
        container.addView(addBinding.root)
    }

    /**
     * If no countdown dialog is showing under the tag "CountdownDialog", only a warning is logged;
     * callers can invoke this freely.
     */
    fun dismissCountdownDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("CountdownDialog")
        if (dialog is CountdownDialogFragment) {
            dialog.dismiss()
        } else {
            Log.w("YourActivity", "CountdownDialogFragment with TAG='CountdownDialog' not found.")
        }
    }

    /** 拍照完成后读取照片并上传 */
    fun handleCameraImageUriResult(uri: Uri) {
        // Runs in the activity's MainScope, so the decode and upload are abandoned if the activity
        // is destroyed first.
        coroutineScope.launch { handleImagePickerResult(uri) }
    }

    /**
     * Reads the picked image and uploads it; the uploaded address arrives on uploadResultEvent,
     * which adds the image to the case images.
     */
    suspend fun handleImagePickerResult(uri: Uri) {
        // The stream is opened and decoded on the IO dispatcher and closed by use. A null stream
        // or an undecodable image returns without uploading.
        val bitmap = withContext(Dispatchers.IO) {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } ?: return
        photoBitmap = bitmap
        viewModel.uploadImage(bitmap)
    }

    /** 页面关闭事件 */
    suspend fun observeFinishEventBlock() {
        // collect suspends for as long as the calling scope lives; only FinishSelf events close
        // the activity, and all other events are ignored.
        mainViewModel.publicEvents.collect { event ->
            if (event is MainViewModel.MainEvent.FinishSelf) finish()
        }
    }

    fun updateFooterOptions() = binding.includeFooterOptions.run {
        // The full physical display width is used, including system bars. If the window service is
        // unavailable, -1 is used instead.
        val screenWidth = Utils.getApp()
            .getSystemService(Context.WINDOW_SERVICE)
            ?.let { it as WindowManager }
            ?.let { wm ->
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                point.x
            } ?: -1

        // Two option items share the real screen width minus 70dp. With a width of 1080 and
        // 210 px for 70dp, each item is (1080 - 210) / 2 = 435.
        val itemWidth = (screenWidth - SizeUtils.dp2px(70f)) / 2


        val colorGray = Color.parseColor("#CCCCCC")
        val colorDark = Color.parseColor("#ff2d2d2d")
        val colorRed = Color.parseColor("#F76D6F")
        // Saturation 0 turns an option's icon grey when that option is unavailable.
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val grayscaleFilter = ColorMatrixColorFilter(matrix)

        /* ---------- 第一个选项 ---------- */
        if (startTime <= 0) {
            // A count of zero or less hides the image-text option and draws it in its disabled,
            // grey look; its width is not touched in that branch.
            clImage.visibility = View.GONE
            clImage.setBackgroundResource(R.drawable.bg_consult_disabled)
            clImage.isEnabled = false
            tvLeft.setTextColor(colorGray)
            tvConsultTextHint.setTextColor(colorGray)
            tvRightText.setTextColor(colorGray)
            tvConsultTextNum.setTextColor(colorGray)
            ivConsultText.colorFilter = grayscaleFilter
        } else {
            // Only an available option gets the computed half width before it is shown.
            val item1LayoutParams = clImage.layoutParams
            item1LayoutParams.width = itemWidth.toInt()
            clImage.layoutParams = item1LayoutParams
            clImage.visibility = View.VISIBLE
            clImage.isEnabled = true
            tvLeft.setTextColor(colorDark)
            tvConsultTextHint.setTextColor(colorDark)
            tvConsultTextNum.setTextColor(colorRed)
            tvRightText.setTextColor(colorDark)
            ivConsultText.clearColorFilter()

            // The selected background follows consultType, which the option click handlers are
            // expected to set.
            clImage.setBackgroundResource(
                if (consultType == 1) R.drawable.bg_consult_selected
                else R.drawable.bg_consult_unselected
            )
        }

        /* ---------- 第二个选项 ---------- */
        if (endTime <= 0) {
            // The video option follows the same rules, driven by endTime and consultType 2.
            clVideo.visibility = View.GONE
            clVideo.setBackgroundResource(R.drawable.bg_consult_disabled)
            clVideo.isEnabled = false
            tvLeftVideo.setTextColor(colorGray)
            tvConsultVideoHint.setTextColor(colorGray)
            tvRightVideo.setTextColor(colorGray)
            tvConsultVideoNum.setTextColor(colorGray)
            ivConsultVideo.colorFilter = grayscaleFilter
        } else {
            clVideo.visibility = View.VISIBLE
            val item2lp = clVideo.layoutParams
            item2lp.width = itemWidth.toInt()
            clVideo.layoutParams = item2lp
            clVideo.isEnabled = true
            tvLeftVideo.setTextColor(colorDark)
            tvConsultVideoHint.setTextColor(colorDark)
            tvConsultVideoNum.setTextColor(colorRed)
            tvRightVideo.setTextColor(colorDark)
            ivConsultVideo.clearColorFilter()

            clVideo.setBackgroundResource(
                if (consultType == 2) R.drawable.bg_consult_selected
                else R.drawable.bg_consult_unselected
            )
        }
    }

    fun showUsageSettingDialog(index: Int, medicine: WesternMedicineVo?, update: Boolean) {
        // Nothing opens for a null medicine. index must still point at the same cart row when the
        // dialog reports back, because the row is looked up again at that moment.
        val item = medicine ?: return;
        usageSettingDialog = MedicineUsageSettingDialog.newInstance(
            item,
            { model ->
                val cartItem = cartItems[index]
                // The row is replaced by a copy with the new dosage and method, not edited in
                // place. A buy count of "0" is raised to "1" so a configured medicine always has a
                // quantity.
                cartItems[index] = cartItem.copy(dosage = model.dosage, useMethod = model.useMethod)
                if (cartItems[index].buyCount == "0")
                    cartItems[index].buyCount = "1"

                westernAdapter.setList(cartItems)
                updateTagVisibility()
            },
            { req ->
                // The dialog asks for the largest count allowed for the usage it shows.
                req.chronicNeedFlag = pageIndex
                // The request is sent with the pageIndex flag set; viewModel.maxBuyCountEvent is
                // observed in initView.
                viewModel.getMaxBuyCount(req)
            },
        )
        // The dialog receives the row's current buy count before it is shown.
        usageSettingDialog?.setCurrentQuantity(cartItems[index].buyCount)

        usageSettingDialog?.let { it.showAllowingStateLossSafely(this) }
    }

    /**
     * getLocalVisibleRect returns false only when no part of the view is visible. Example: a view
     * at top 40 inside a child at top 600 gives 640; minus the 20 px padding the target is 620, so
     * with scrollY 100 the view scrolls by 520.
     */
    fun scrollToView(view: View) {
        val scrollView = binding.nestedScrollView
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        if (!view.getLocalVisibleRect(scrollBounds)) {
            var top = view.top
            var currentParent = view.parent
            while (currentParent is View) {
                if (currentParent == scrollView) break
                top += currentParent.top
                currentParent = currentParent.parent
            }
            val padding = 20
            scrollView.smoothScrollBy(
                0 - scrollView.scrollX,
                (top - padding) - scrollView.scrollY
            )
        }
    }

    fun updateChineseMedicineViews() {
        val chineseMedicineLayout = binding.includeMedicationInfo.chineseMedicineLayout
        // setText fires the integer watchers from initView, so values 1..10 (1..100 for
        // timesPerDoseEdit) are pushed back through their callbacks. A missing option shows an
        // empty string here, not the hint.
        chineseMedicineLayout.totalDosesEdit.setText(dosageValue.toString())
        chineseMedicineLayout.dailyDosesEdit.setText(dailyDoses.toString())
        chineseMedicineLayout.dailyEdit.setText(daily.toString())
        chineseMedicineLayout.timesPerDoseEdit.setText(courseValue.toString())
        chineseMedicineLayout.usageText.text = firstOption?.value ?: ""
        chineseMedicineLayout.processingText.text = secondOption?.value ?: ""
    }

    fun updateMedicineListState() {
        // The add-more link disappears once the Chinese cart reaches 33 entries or is empty. The
        // first-add entry shows only with an empty Chinese cart and fewer than 5 western entries,
        // the same rule updateTagVisibility uses.
        val emptyCount = chineseCart.size
        val isEmpty = chineseCart.isEmpty()
        val isFull = emptyCount >= 33
        binding.includeMedicationInfo.tvAddMedicineNo.visibility =
            if (isEmpty && cartItems.size < 5) View.VISIBLE else View.GONE
        binding.includeMedicationInfo.chineseMedicineLayout.medicineContentLayout.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        binding.includeMedicationInfo.chineseMedicineLayout.addMedicineText.visibility =
            if (isEmpty || isFull) View.GONE else View.VISIBLE
        validateForm(false)
    }

    fun refreshMedicineAdapter() {
        // A fresh list from toList is handed over each time, so later edits to chineseCart do not
        // alter the list the adapter holds.
        chineseMedicineDetailAdapter.submitList(chineseCart.toList())
        updateMedicineListState()
    }

    fun updatePregnancyLayout(type: Int?) {
        val layoutPregnancyContainer = binding.includeHistoryOthers.layoutPregnancyContainer
        // Only 0, female in validateForm's coding, shows the pregnancy question. Any other value,
        // null included, hides it and resets the answer to "no", so a hidden section never keeps a
        // "yes".
        if (type == 0) {
            layoutPregnancyContainer.visibility = View.VISIBLE
            return
        }
        layoutPregnancyContainer.visibility = View.GONE
        // 隐藏时默认选中“否”
        binding.includeHistoryOthers.layoutPregnancyContainer
            .findViewById<RadioGroup>(R.id.radioGroupPregnancyStatus)
            ?.check(R.id.radioBtnPregnancyNo)
    }

    fun clearSelections() {

        // With the western panel checked, only the diagnosis sets are cleared and the western
        // container is redrawn. With the Chinese panel, the symptom sets are cleared too and their
        // tags rebuilt.
        val _isDurInit = binding.includeMedicationInfo.radioBtnWestern.isChecked

        diagnosisSet.clear()
        selectedSymptoms.clear()

        refreshSelectedTags(_isDurInit, false)

        if (!_isDurInit) {
            selectedDosageTags.clear()
            selectedDiseases.clear()
            rebuildSymptomTagViews(false)
        }
    }

    /**
     * 刷新已选择的症状标签显示
     */
    fun refreshSelectedTags(isDurInit: Boolean, _isAdd: Boolean) {

        // Adding tags hides the Chinese "no diagnosis" hint whichever container is drawn.
        if (_isAdd) binding.includeMedicationInfo.chineseMedicineLayout.noCheckHintText.visibility = View.GONE

        val savedDetails = selectedSymptoms
        val allDiag = diagnosisSet

        // Both branches draw diagnosisSet, marking entries found in selectedSymptoms as selected.
        // isDurInit only picks the western cbWysfgh container or the Chinese one, so the same
        // selection shows in whichever panel is active.
        if (isDurInit) {
            this.binding.includeDiagnostics.westernCheckLayout.cbWysfgh.removeAllViews()
            allDiag.forEach { detail ->
                val layoutBinding =
                    ItemCheckTagBinding.inflate(layoutInflater, this.binding.includeDiagnostics.westernCheckLayout.cbWysfgh, false)
                val checkBox = layoutBinding.tvCheckTag
                checkBox.text = detail
                checkBox.isSelected = savedDetails.contains(detail)

                // 设置点击事件监听器
                checkBox.setThrottledClickListener {
                    toggleSymptomTag(detail, checkBox)
                }

                this.binding.includeDiagnostics.westernCheckLayout.cbWysfgh.addView(layoutBinding.root)
            }

            // When adding, an add button with list tag "1" is appended. Otherwise the western hint
            // shows only while diagnosisSet is empty.
            if (_isAdd) {
                addTagButton(binding.includeDiagnostics.westernCheckLayout.cbWysfgh, "1")
            } else {
                if (allDiag.isNotEmpty()) this.binding.includeDiagnostics.tvNoCheckHint.visibility = View.GONE
                else this.binding.includeDiagnostics.tvNoCheckHint.visibility = View.VISIBLE
            }

        } else {
            this.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheck.flexboxLayout.removeAllViews()
            allDiag.forEach { detail ->
                val layoutBinding =
                    ItemCheckTagBinding.inflate(layoutInflater, this.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheck.flexboxLayout, false)
                val checkBox = layoutBinding.tvCheckTag
                checkBox.text = detail
                checkBox.isSelected = savedDetails.contains(detail)

                // 设置点击事件监听器
                checkBox.setThrottledClickListener {
                    toggleSymptomTag(detail, checkBox)
                }

                this.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheck.flexboxLayout.addView(layoutBinding.root)
            }

            if (_isAdd) {
                addTagButton(this.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheck.flexboxLayout, "2")
            } else {
                if (allDiag.isNotEmpty()) this.binding.includeMedicationInfo.chineseMedicineLayout.noCheckHintText.visibility = View.GONE
                else this.binding.includeMedicationInfo.chineseMedicineLayout.noCheckHintText.visibility = View.VISIBLE
            }

        }

    }


    /**
     * 切换症状标签选择状态
     */
    fun toggleSymptomTag(symptom: String, view: TextView) {
        // At most 5 diagnoses can be selected. With 5 already chosen, a sixth tap shows a toast
        // and returns before validateForm, leaving the tag unselected.
        if (selectedSymptoms.contains(symptom)) {
            // 取消选择
            selectedSymptoms.remove(symptom)
            view.isSelected = false
        } else {
            if (selectedSymptoms.size >= 5) {
                // 达到最大选择数量
                android.widget.Toast.makeText(
                    this,
                    "最多选择5项",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                return
            }
            // 选择
            selectedSymptoms.add(symptom)
            view.isSelected = true
        }

        validateForm(false)
    }

    fun refreshTagViews() {
        // Each call rebuilds every allergy tag from allergyList and shows as selected only those
        // present in allergyHistorySet.
        val container = binding.includeHistoryOthers.flexboxLayoutAllergy
        container.removeAllViews()
        val inflater = layoutInflater

        allergyList.forEach { value ->
            val tagBinding = ItemCheckTagBinding.inflate(inflater, container, false)
            val tag = tagBinding.tvCheckTag
            tag.text = value

            tag.isSelected = value in allergyHistorySet
            tag.setThrottledClickListener(TagSelectClickHandler(this, value, tag))
            container.addView(tagBinding.root)
        }

        // The add tag is always last, never selected, and opens the allergy input (kind 5).
        val addBinding = ItemCheckTagBinding.inflate(inflater, container, false)
        val addTag = addBinding.tvCheckTag
        addTag.text = "+添加"
        addTag.isSelected = false
        addTag.setThrottledClickListener { PrescriptionApplyCallback(this, 5)(it) }
        container.addView(addBinding.root)
    }

    /**
     * 校验表单数据，打包请求体。
     * @param showErrors 是否在校验失败时弹出错误提示。
     * - [true]：提供明确的错误反馈。
     * - [false]：静默检查，仅更新按钮的可点击状态背景。
     * @return 是否所有必填校验项均合法通过。
     */
    fun validateForm(showErrors: Boolean): Boolean {
        // 1. 初始化基础请求与就诊类型
        consultationRequest = ConsultationRequest().apply {
            preConsultationId = this@PrescriptionApplyActivity.preConsultationId
        }
        // The request type and the pharmacist-link flag are copied from mainViewModel each time.
        consultationRequest?.kind = mainViewModel.requestType.value
        consultationRequest?.linkPharmacistFlag = mainViewModel.linkPharmacistFlag

        // 2. 提取 ConsultationPatientBo 信息
        val patientGroup = ConsultationPatientBoAddGroup()
        // In silent mode no check returns early; each rule only contributes to the booleans joined
        // at the end. With showErrors, the first failing rule shows its toast, sets the disabled
        // background and returns false.
        val editIdCard = binding.includePatientInfo.editIdCard
        val editProxyName = binding.includePatientInfo.editPrincipalName
        val editProxyIdCard = binding.includePatientInfo.editPrincipalIdCard
        val radioGroupGender = binding.includePatientInfo.radioGroupSex
        val editMobile = binding.includePatientInfo.editPhone
        val editAge = binding.includePatientInfo.editAge
        val editName = binding.includePatientInfo.editName
        val radioGroupRelation = binding.includePatientInfo.radioGroupGx

        // ======== 用户姓名与手机验证 ========
        val isNameEmpty = editName.text.isNullOrEmpty()
        // Name is checked in error mode only. Silently, isNameEmpty still feeds
        // isPrescriptionCardNo below.
        if (showErrors && isNameEmpty) {
            ToastUtils.show("请填写姓名", false)
            editName.requestFocus()
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        patientGroup.name = editName.text.toString()

        // The mobile pattern is 1 followed by ten digits: "12345678901" passes, "2345678901"
        // fails. It is checked only in error mode and only when the consultation type requires a
        // phone; silent validation never checks it.
        val mobileStr = editMobile.text.toString()
        if (showErrors && consultationType?.phoneRequired == true && !RegexUtils.isMatch("^[1]\\d{10}$", mobileStr)
        ) {
            ToastUtils.show("请填写正确的手机号", false)
            editMobile.requestFocus()
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        patientGroup.mobile = mobileStr

        // ======== 年龄验证 ========
        val isAgeEmpty = editAge.text.isNullOrEmpty()
        // The parsed age is stored even when the field is empty; the empty case is reported
        // separately below.
        patientGroup.age = StrToNumberUtil.toInt(binding.includePatientInfo.editAge.text.toString())
        if (showErrors && isAgeEmpty) {
            ToastUtils.show("请输入年龄", false)
            editAge.requestFocus()
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // ======== 性别验证 ========
        val isGenderSelected = radioGroupGender.checkedRadioButtonId != -1
        // Gender is coded 1 for male, 0 for female and -1 when nothing is checked; the pregnancy
        // field is filled only for 0.
        val checkedId = radioGroupGender.checkedRadioButtonId
        patientGroup.gender = when (checkedId) {
            R.id.radioBtnMen -> 1
            R.id.radioBtnWoMen -> 0
            else -> -1
        }
        if (showErrors && !isGenderSelected) {
            ToastUtils.show("请选中性别", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // ======== 代问诊人及其身份证验证 ========
        val relationCheckedId = radioGroupRelation.checkedRadioButtonId
        // Every relation other than the proxy button maps to 1, including nothing checked. Only
        // the proxy button gives 2.
        val buyerRelation =
            if (relationCheckedId == R.id.radioBtnMyself || relationCheckedId != R.id.radioBtnPrincipal) 1 else 2
        patientGroup.buyerPatientRelation = buyerRelation

        val proxyName = editProxyName.text.toString().trim()
        val proxyIdCard = editProxyIdCard.text.toString().trim()
        val isAge = patientGroup.age ?: 0
        var isProxyNameEmpty = false
        var isProxyIdCardEmpty = false
        val isProxyCardNo: Boolean

        // Proxy name and ID card are required only for a proxy relation with an age under 18. For
        // example, a proxy with age 17 needs both; age 18 or the self relation marks the proxy
        // part complete.
        if (buyerRelation == 2 && isAge < 18) {
            isProxyNameEmpty = proxyName.isEmpty()
            isProxyIdCardEmpty = proxyIdCard.isEmpty()
            isProxyCardNo = !isProxyNameEmpty && !isProxyIdCardEmpty

            if (showErrors && isProxyNameEmpty) {
                ToastUtils.show("请输入代咨询人姓名", false)
                editProxyName.requestFocus()
                binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }
            if (showErrors && isProxyIdCardEmpty) {
                ToastUtils.show("请输入代咨询人身份证", false)
                editProxyIdCard.requestFocus()
                binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }

            //  id card check: 15 or 18 digits, and first digit cannot be 0
            if (showErrors && !RegexUtils.isMatch("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$", proxyIdCard) &&
                !RegexUtils.isMatch("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", proxyIdCard)
            ) {
                binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                ToastUtils.show("请填写正确的身份证号", false)
                return false
            }
        } else {
            isProxyCardNo = true
        }

        // Proxy fields are always copied, even when the rule above did not require them.
        patientGroup.proxyConsultantName = proxyName
        patientGroup.proxyConsultantIdcard = proxyIdCard

        // Name, age, gender and the proxy rule form the base of a chain: isLiverOrKidneyFunction
        // builds on it, isFollowUp builds on that, and the final patient flag comes from
        // isFollowUp.
        val isPrescriptionCardNo =
            !isNameEmpty && !isAgeEmpty && isGenderSelected && isProxyCardNo

        val idCardText = editIdCard.text.toString()
        // The first pattern takes 15 digits with a non-zero start; the second takes 18 characters
        // ending in a digit or X/x. The format is enforced only in error mode, and only when the
        // consultation type requires an ID card or one was typed.
        val isIdCardValidFormat = idCardText.isNotEmpty() &&
                (RegexUtils.isMatch("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$", idCardText) ||
                        RegexUtils.isMatch("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", idCardText))

        // 必填或已填写时校验身份证格式
        if (showErrors && (consultationType?.idCardRequired == true || idCardText.isNotEmpty()) && !isIdCardValidFormat) {
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            ToastUtils.show("请填写正确的身份证号", false)
            return false
        }
        patientGroup.idcard = idCardText

// ======== 药品列表验证（根据问诊类型）========
        val medicationTypeId = binding.includeMedicationInfo.radioGroupMedicine.checkedRadioButtonId
        // Medication type is 1 for western, 2 for Chinese and -1 for neither; any value other than
        // 1, including -1, takes the Chinese branch.
        val typeCode = when (medicationTypeId) {
            R.id.radioBtnWestern -> 1
            R.id.radioBtnChinese -> 2
            else -> -1
        }
        consultationRequest?.medicationType = typeCode

        val isPrescriptionListValid: Boolean
        val isDiagnosisValid: Boolean
        val isPrescriptionListValidChineseUse: Boolean
        var isDiagnosisSymptomValid: Boolean

        if (typeCode == 1) { // 西药
            // The request gets the live cartItems list, not a copy.
            isPrescriptionListValid = cartItems.isNotEmpty()
            consultationRequest?.westernMedicineList = cartItems

            // 抽取诊断列表
            val allDiagnosesFilled = cartItems.all { d -> !d.diagnosisContents.isNullOrBlank() }
            // Diagnoses are deduplicated across rows; two rows both set to "A" give one entry. The
            // list is sent only when every row has a non-blank diagnosis.
            val uniqueDiagnoses = cartItems
                .mapNotNull { it.diagnosisContents }
                .toMutableSet()

            isDiagnosisValid = isPrescriptionListValid && allDiagnosesFilled
            isPrescriptionListValidChineseUse = true
            isDiagnosisSymptomValid = true

            if (isDiagnosisValid) {
                patientGroup.diseaseDiagnosisList = uniqueDiagnoses.toMutableList()
            }
        } else { // 中药
            // In the Chinese branch, the cart and a usage object are always attached; the usage
            // fields are filled only when every usage value is valid.
            isPrescriptionListValid = chineseCart.isNotEmpty()

            consultationRequest?.chineseMedicineList = chineseCart

            val chineseMedicine = ConsultationChineseMedicineUsageBoAddGroup()
            // The values come from the edit texts, not from dosageValue and the other fields, so
            // an out-of-range value that the watchers ignored is still what gets validated.
            val totalDosageValue = StrToNumberUtil.toInt(binding.includeMedicationInfo.chineseMedicineLayout.totalDosesEdit.text.toString())
            val useDosageValue = StrToNumberUtil.toInt(binding.includeMedicationInfo.chineseMedicineLayout.dailyDosesEdit.text.toString())
            val useDaysValue = StrToNumberUtil.toInt(binding.includeMedicationInfo.chineseMedicineLayout.dailyEdit.text.toString())
            val useTimeValue = StrToNumberUtil.toInt(binding.includeMedicationInfo.chineseMedicineLayout.timesPerDoseEdit.text.toString())

            // 拆分中药数字输入项的验证逻辑
            if (showErrors) {
                // The error-mode checks run in a fixed order: total doses, daily doses, days,
                // course, usage, processing. The days check reuses the daily-dose message.
                if (totalDosageValue <= 0) {
                    ToastUtils.show("请填写中药剂数", false)
                    binding.includeMedicationInfo.chineseMedicineLayout.totalDosesEdit.requestFocus()
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }
                if (useDosageValue <= 0) {
                    ToastUtils.show("请填写中药用量", false)
                    binding.includeMedicationInfo.chineseMedicineLayout.dailyDosesEdit.requestFocus()
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }
                if (useDaysValue <= 0) {
                    ToastUtils.show("请填写中药用量", false)
                    binding.includeMedicationInfo.chineseMedicineLayout.dailyEdit.requestFocus()
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }
                if (useTimeValue <= 0) {
                    ToastUtils.show("请填写中药疗程", false)
                    binding.includeMedicationInfo.chineseMedicineLayout.timesPerDoseEdit.requestFocus()
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

                if (firstOption == null) {
                    ToastUtils.show("请选择中药用法", false)
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

                if (secondOption == null) {
                    ToastUtils.show("请选择中药加工方式", false)
                    binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

            }

            // The silent result requires the same values that are checked one by one above.
            isPrescriptionListValidChineseUse = totalDosageValue > 0 && useDaysValue > 0 && useDosageValue > 0 && useTimeValue > 0 && firstOption != null && secondOption != null

            // Only a complete usage is written; otherwise an empty usage object is still attached
            // to the request.
            if (isPrescriptionListValidChineseUse) {
                chineseMedicine.totalDosage = totalDosageValue
                chineseMedicine.useDosage = useDosageValue
                chineseMedicine.useDays = useDaysValue
                chineseMedicine.useTime = useTimeValue
                chineseMedicine.useMethod = firstOption?.key
                chineseMedicine.processingMethod = secondOption?.key

            }
            consultationRequest?.chineseMedicineUsage = chineseMedicine

            val checkedSymptoms = selectedSymptoms
            // Chinese diagnoses come from selectedSymptoms and must be non-empty. The list is
            // copied only at 5 or fewer, matching toggleSymptomTag's limit.
            isDiagnosisValid = checkedSymptoms.isNotEmpty()
            if (isDiagnosisValid && checkedSymptoms.size <= 5) {
                patientGroup.diseaseDiagnosisList = checkedSymptoms.toMutableList()
            }

            val checkedDiseases = selectedDiseases
            // Symptoms come from selectedDiseases. This result is replaced by true later unless
            // the fee type is 3.
            isDiagnosisSymptomValid = checkedDiseases.isNotEmpty()
            if (isDiagnosisSymptomValid && checkedDiseases.size <= 5) {
                patientGroup.diseaseSymptomList = checkedDiseases.toMutableList()
            }
        }

        // 过敏史验证

        var isAllergyValid = false
        // "No" sends the single entry "无". "Yes" needs at least one real tag after "无" is removed.
        // Neither checked leaves allergy invalid.
        val isAllergy = binding.includeHistoryOthers.radioBtnAllergyNo.isChecked
        val isAllergy2 = binding.includeHistoryOthers.radioBtnAllergyYes.isChecked

        if (isAllergy) {  //无过敏史
            isAllergyValid = true
            patientGroup.patientAllergyHistoryList = listOf("无")
        } else {
            if (isAllergy2) {
                val filteredSet: List<String> =
                    allergyHistorySet.mapNotNull { item ->
                        if (item == "无") null
                        else item
                    }

                val list = filteredSet.toMutableList()
                isAllergyValid = list.isNotEmpty()
                if (isAllergyValid) {
                    patientGroup.patientAllergyHistoryList = list
                }

            }
        }

        // The abnormal-function answer only has to be chosen, since -1 fails. It joins the base
        // patient flag to form isLiverOrKidneyFunction.
        val radioBtnChoose = binding.includeHistoryOthers.radioGroupAbnormal.checkedRadioButtonId
        val isLiverOrKidneyFunction: Boolean
        val isLiverKidneyAbnormal = when (radioBtnChoose) {
            R.id.radioBtnAbnormalNo -> 1
            R.id.radioBtnAbnormalYes -> 2
            else -> -1
        }
        isLiverOrKidneyFunction = isPrescriptionCardNo && isLiverKidneyAbnormal > -1

        //肝肾功能异常的校验 & 赋值

        if (isLiverKidneyAbnormal == 2) {
            // A "yes" answer sends 1 for the first box and 2 for the second; both checked gives
            // [1, 2], none gives an empty list. "No" or no answer sends [0].
            val gsButton: Int = if (binding.includeHistoryOthers.radioBtnAbnormalYes1.isChecked) 1 else 0
            val gnButton: Int = if (binding.includeHistoryOthers.radioBtnAbnormalYes2.isChecked) 2 else 0

            val list: MutableList<Int> = ArrayList()
            if (gsButton > 0) {
                list.add(gsButton)
            }
            if (gnButton > 0) {
                list.add(gnButton)
            }
            patientGroup.liverKidneyAbnormalList = list

        } else {
            //否
            patientGroup.liverKidneyAbnormalList = listOf(0)
        }


        // 其他布尔型/单选组验证
        val isFollowUp: Boolean
        // Follow-up is 0 for no, 1 for yes and -1 when unanswered, and -1 breaks the patient
        // chain.
        val checkedId3 = binding.includeHistoryOthers.radioGroupFollowupVisit.checkedRadioButtonId
        val followUpFlag = when (checkedId3) {
            R.id.radioBtnFollowupVisitNo -> 0
            R.id.radioBtnFollowupVisitYes -> 1
            else -> -1
        }
        isFollowUp = isLiverOrKidneyFunction && followUpFlag > -1
        patientGroup.followUpFlag = followUpFlag

        // Pregnancy status is sent only for gender 0; other genders leave the field unset.
        if (patientGroup.gender == 0) {
            val checkedId1 = binding.includeHistoryOthers.radioGroupPregnancyStatus.checkedRadioButtonId
            val stateFlag = when (checkedId1) {
                R.id.radioBtnPregnancyNo -> 0
                R.id.radioBtnPregnancyYes -> 1
                else -> -1
            }
            patientGroup.pregnancyLactation = stateFlag
        }

        // An unanswered chronic question is sent as 0, the same as "no".
        val checkedId2 = binding.includeHistoryOthers.radioGroupChronic.checkedRadioButtonId
        val chronicFlag = when (checkedId2) {
            R.id.radioBtnChronicNo -> 0
            R.id.radioBtnChronicYes -> 1
            else -> 0
        }
        patientGroup.chronicDiseaseFlag = chronicFlag


        val feeTypeFlag: Int
        // Fee type is 1, 2 or 3, or -1 when nothing is checked; only 3 adds the rules below.
        val feeId = binding.includeHistoryOthers.radioGroupFeeType.checkedRadioButtonId
        feeTypeFlag = when (feeId) {
            R.id.radioFee1 -> 1
            R.id.radioFee2 -> 2
            R.id.radioFee3 -> 3
            else -> -1
        }

        patientGroup.feeType = feeTypeFlag

        val isProbabilityAndIdcardOk: Boolean
        if (patientGroup.feeType == 3) {

            // For fee type 3, the patient flag also needs a non-empty ID card and at least one
            // selected description, each with its own error toast.
            val isPrescriptionIdCardOk =
                !patientGroup.idcard.isNullOrEmpty()   //---身份证是否填写

            isProbabilityAndIdcardOk =
                isFollowUp && isPrescriptionIdCardOk && diseaseDescriptionSet.isNotEmpty()

            // 校验身份证是否填写
            if (showErrors && !isPrescriptionIdCardOk) {
                ToastUtils.show("请填写身份证号码", false)
                editIdCard.requestFocus()
                binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }

            // 校验病情描述是否选择
            if (showErrors && diseaseDescriptionSet.isEmpty()) {
                ToastUtils.show("请选择病情描述", false)
                binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }
        } else {
            // For other fee types the follow-up chain alone decides the patient flag, and the
            // symptom requirement is lifted.
            isProbabilityAndIdcardOk = isFollowUp
            isDiagnosisSymptomValid = true
        }

        // The patient group is attached even when validation fails, so consultationRequest always
        // holds the latest partial data.
        consultationRequest?.patient = patientGroup
        val agreeChecked = binding.includeFooterOptions.cbAgreeProtocol.isChecked
        val isSuggestedValid = agreeChecked

        // 统一的最终错误提示
        if (showErrors && !isPrescriptionListValid) {
            // These final checks run in order: medicines, diagnosis, symptoms, allergy, agreement.
            // Only the first failure is reported.
            ToastUtils.show("请添加药品", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !isDiagnosisValid) {   //如果是中药，那是临床诊断
            ToastUtils.show("请添加诊断", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        if (showErrors && !isDiagnosisSymptomValid) {  //如果是中药，那是主诉
            ToastUtils.show("请添加症候", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !isAllergyValid) {
            ToastUtils.show("请选择过敏史", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !agreeChecked) {
            ToastUtils.show("请阅读并确认《问诊知情同意书》", false)
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // One log line records every partial flag, which shows which rule kept the button
        // disabled.
        Log.e(
            "PrescriptionApply",
            "isUserComplete: $isProbabilityAndIdcardOk, isPrescriptionListValid: $isPrescriptionListValid, isPrescriptionListValidChineseUse: $isPrescriptionListValidChineseUse, isDiagnosisValid: $isDiagnosisValid, isAllergyValid: $isAllergyValid, checkProtocol: $isSuggestedValid"
        )
        // --- 3. 最终合法性判定 ---
        return if (isProbabilityAndIdcardOk && isPrescriptionListValid && isPrescriptionListValidChineseUse && isDiagnosisValid &&
            isDiagnosisSymptomValid && isAllergyValid && isSuggestedValid
        ) {
            // Enabled only when all seven flags hold; otherwise the disabled background is set.
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background)
            true
        } else {
            binding.tvApply.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            false
        }
    }


    // 刷新用药描述标签
    fun rebuildMedicineTagViews() {
        // The description tags go into the western or the Chinese panel according to the medicine
        // radio; every tap toggles diseaseDescriptionSet and updates only that tag's look.
        val container = if (binding.includeMedicationInfo.radioBtnWestern.isChecked) {
            binding.includeMedicationInfo.westernMedicineLayout.flexboxLayout
        } else {
            binding.includeMedicationInfo.chineseMedicineLayout.symptomFlexboxLayout
        }
        container.removeAllViews()  // clear existing tags
        descriptionList.forEach { text ->
            val tagBinding = ItemCheckTagBinding.inflate(layoutInflater, container, false)
            val btn = tagBinding.tvCheckTag
            btn.text = text
            btn.isSelected = diseaseDescriptionSet.contains(text)
            btn.setThrottledClickListener {
                // toggle selection
                if (diseaseDescriptionSet.contains(text)) {
                    diseaseDescriptionSet.remove(text)
                } else {
                    diseaseDescriptionSet.add(text)
                }
                btn.isSelected = diseaseDescriptionSet.contains(text)
            }
            container.addView(tagBinding.root)
        }
        // also add the “+添加” as the last item
        val addBinding = ItemCheckTagBinding.inflate(layoutInflater, container, false)
        val btnAdd = addBinding.tvCheckTag
        btnAdd.text = "+添加"
        btnAdd.isSelected = false
        // The add tag is always last and never selected; it opens the description input through
        // callback kind 18.
        btnAdd.setThrottledClickListener { PrescriptionApplyCallback(this, 18)(it) }
        container.addView(addBinding.root)
    }



    // 更新列表区域的可见性
    fun updateTagVisibility() {
        val hasCart = cartItems.isNotEmpty()
        val quantitySum = cartItems.size
        // The limit counts cart rows, not buy counts. With 5 rows the first-add entry hides,
        // whatever the quantities are.
        val reachedLimit = quantitySum >= 5

        binding.includeMedicationInfo.tvAddMedicineNo.visibility =
            if (chineseCart.isEmpty() && !reachedLimit) View.VISIBLE else View.GONE

        // The western list is hidden while the cart is empty, then validation re-runs.
        binding.includeMedicationInfo.westernMedicineLayout.rvWesternPrescriptionList.visibility = if (hasCart) View.VISIBLE else View.GONE
        validateForm(false)
    }


    // 刷新症状标签
    fun rebuildSymptomTagViews(stopLook: Boolean) {
        val chineseMedicineLayout = binding.includeMedicationInfo.chineseMedicineLayout
        // With stopLook true the hint is hidden and an add button with list tag "3" ends the list.
        // Otherwise the hint shows only while selectedDosageTags is empty.
        if (stopLook == true) {
            chineseMedicineLayout.noZHCheckHintText.visibility = View.GONE
        }
        chineseMedicineLayout.chineseZHCheck.flexboxLayout.removeAllViews()

        // Every known symptom tag is redrawn, marked selected when it is in selectedDiseases;
        // clicks go to tag listener kind 0.
        selectedDosageTags.forEach { tag ->
            val tagBinding = ItemCheckTagBinding.inflate(layoutInflater, chineseMedicineLayout.chineseZHCheck.flexboxLayout, false)
            tagBinding.tvCheckTag.text = tag
            tagBinding.tvCheckTag.isSelected = selectedDiseases.contains(tag)
            val tagClick = PrescriptionTagClickListener(this, tag, tagBinding, 0)
            tagBinding.tvCheckTag.setThrottledClickListener { tagClick(it) }
            chineseMedicineLayout.chineseZHCheck.flexboxLayout.addView(tagBinding.root)
        }


        if (stopLook == true) {
            addTagButton(chineseMedicineLayout.chineseZHCheck.flexboxLayout, "3")
        } else if (selectedDosageTags.isNotEmpty()) {
            chineseMedicineLayout.noZHCheckHintText.visibility = View.GONE
        } else {
            chineseMedicineLayout.noZHCheckHintText.visibility = View.VISIBLE
        }



    }


    fun findFocusAndScroll(rootView: View) {

    }

    /**
     * Required by CallStateListener; this screen takes no action when a call begins or ends
     * through that channel.
     */
    override fun onCallBegin(event: CallManager.CallBeginEvent) {
    }

    override fun onCallEnd(event: CallManager.CallEndEvent) {

    }

    //处理数据回填
    fun loadPatientPrescription(patientVo: ConsultationPatientVo, showToast: Boolean) {
        // Carts and selected sets are cleared, but diagnosisSet, selectedDosageTags and
        // descriptionList keep their entries, so earlier tags stay available, unselected.
        cartItems.clear()
        chineseCart.clear()
        selectedSymptoms.clear()
        selectedDiseases.clear()
        diseaseDescriptionSet.clear()

        // A record with western medicines loads only those; Chinese medicines load only when no
        // western list is present.
        val hasWestern = !patientVo.westernMedicineList.isNullOrEmpty()
        val hasChinese = !patientVo.chineseMedicineList.isNullOrEmpty()

        // 判断是否有西药或中药
        if (hasWestern) {
            val radioButtonArrowStyle = binding.includeMedicationInfo.radioBtnWestern
            radioButtonArrowStyle.isChecked = true
            // Missing numbers fall back to 0 or 1, and buy count to "1". The chosen diagnosis is
            // the first entry marked checked, else empty, which leaves that row invalid until a
            // diagnosis is picked.
            val westernList = patientVo.westernMedicineList!!.map { map ->
                ConsultationWesternMedicineBoAddGroup(
                    westernMedicineId = map.westernMedicineId ?: 0,
                    name = map.name ?: "",
                    number = map.number ?: "",
                    specs = map.specs ?: "",
                    packUnit = map.packUnit?.toString()?.toInt(),
                    useMethod = map.useMethod?.toInt() ?: 0,
                    dosage = map.dosage?.let { ToolExr.stripTrailingZeroes(it) },
                    dosageUnit = map.dosageUnit?.toString()?.toInt(),
                    frequency = map.frequency?.toInt() ?: 1,
                    frequencyUnit = map.frequencyUnit?.toString()?.toInt(),
                    buyCount = map.buyCount?.let { ToolExr.stripTrailingZeroes(it) } ?: "1",
                    maxBuyCount = map.maxBuyCount,
                    allowAddDiagnosisFlag = map.allowAddDiagnosisFlag,
                    diagnosisList = map.diagnosisList,
                    availableDiagnoses = map.diagnosisList?.mapNotNull { it.diagnosisContents?.trim() }
                        ?.filter { it.isNotEmpty() }
                        ?.toMutableList() ?: arrayListOf(),
                    diagnosisContents = map.diagnosisList?.find { it.checked }?.diagnosisContents ?: ""
                )
            }
            cartItems.addAll(westernList)
            westernAdapter.setList(cartItems)
        } else if (hasChinese) {
            // 有中药，将中药信息存入chineseCart
            val radioButtonArrowStyle = binding.includeMedicationInfo.radioBtnChinese
            radioButtonArrowStyle.isChecked = true
            // Chinese rows take id, name and buy count, with a count of "0" when none is given.
            val chineseList = patientVo.chineseMedicineList!!.map { map ->
                ConsultationChineseMedicineBoAddGroup(
                    id = map.id ?: 0,
                    name = map.name ?: "",
                    buyCount = map.buyCount ?: "0"
                )
            }
            chineseCart.addAll(chineseList)

            // 处理中药用法信息
            patientVo.chineseMedicineUsage?.let { usage ->
                dosageValue = usage.totalDosage?.toInt() ?: 1
                // Missing usage values become 1. An option is matched by comparing its key as a
                // Long; no match leaves it null, which validateForm reports.
                daily = usage.useDays?.toInt() ?: 1
                dailyDoses = usage.useDosage?.toInt() ?: 1
                courseValue = usage.useTime?.toInt() ?: 1

                firstOption = UsageConstants.timingItems.find { it.key.toLong() == usage.useMethod }
                secondOption = UsageConstants.preparationItems.find { it.key.toLong() == usage.processingMethod }
            }
        }

        // 处理疾病诊断
        patientVo.diseaseDiagnosisList?.let {
            // Each imported diagnosis becomes an available tag and is selected.
            it.forEach { str ->
                if (!diagnosisSet.contains(str)) {
                    diagnosisSet.add(str)
                }
                selectedSymptoms.add(str)
            }
        }

        // 处理症状
        patientVo.diseaseSymptomList?.let {
            // Imported symptoms become tags in selectedDosageTags and are selected in
            // selectedDiseases.
            it.forEach { str ->
                if (!selectedDosageTags.contains(str)) {
                    selectedDosageTags.add(str)
                }

                selectedDiseases.add(str)
            }
        }

        // 处理病情描述
        patientVo.diseaseDescList?.let {
            // Imported descriptions are added as tags when new and are always selected.
            it.forEach { descId ->
                if (!descriptionList.contains(descId)) {
                    descriptionList.add(descId)
                }
                diseaseDescriptionSet.add(descId)
            }
        }

        // 刷新UI
        updateTagVisibility()
        // The tag rebuilds use hasWestern to pick the diagnosis container, then add buttons are
        // appended and the form is validated once at the end.
        refreshMedicineAdapter()
        updateChineseMedicineViews()
        refreshSelectedTags(hasWestern, true)
        rebuildSymptomTagViews(true)
        rebuildMedicineTagViews()
        validateForm(false)

        // 提示已带入上次的用药信息
        if (showToast) {
            // The toast confirms that earlier medication data was carried over.
            ToastUtils.show("已带入上次的用药信息", false)
        }
    }

    /**
     * 填充就诊人信息到界面
     * @param vo 就诊人信息
     */
    fun fillPatientInfo(vo: ConsultationPatientVo) {

        // While hasConsulted is true, listeners that check it skip their work. The phone and age
        // watchers still fire on setText and re-validate.
        hasConsulted = true //防止点击就诊人信息触发监听器
        binding.includePatientInfo.editName.setText(vo.name)
        binding.includePatientInfo.editName.setSelection(vo.name?.length ?: 0)
        binding.includePatientInfo.editIdCard.setText(vo.idcard)
        binding.includePatientInfo.editPhone.setText(vo.mobile)
        binding.includePatientInfo.editAge.setText(vo.age.toString())
        // Gender 1 checks male; any other value, including null, checks female.
        if (vo.gender == 1) {
            binding.includePatientInfo.radioBtnMen.isChecked = true
            binding.includePatientInfo.radioBtnWoMen.isChecked = false
        } else {
            binding.includePatientInfo.radioBtnMen.isChecked = false
            binding.includePatientInfo.radioBtnWoMen.isChecked = true
        }
        binding.includePatientInfo.radioBtnMen.applyRadioButtonFont()
        binding.includePatientInfo.radioBtnWoMen.applyRadioButtonFont()
        // Relation 2 fills the proxy fields; any other relation checks self and clears them, so
        // stale proxy data is never sent.
        when (vo.buyerPatientRelation) {
            2 -> {
                binding.includePatientInfo.radioBtnPrincipal.isChecked = true
                binding.includePatientInfo.radioBtnMyself.isChecked = false
                binding.includePatientInfo.editPrincipalName.setText(vo.proxyConsultantName)
                binding.includePatientInfo.editPrincipalIdCard.setText(vo.proxyConsultantIdcard)
            }

            else -> {
                binding.includePatientInfo.radioBtnPrincipal.isChecked = false
                binding.includePatientInfo.radioBtnMyself.isChecked = true
                binding.includePatientInfo.editPrincipalName.setText("")
                binding.includePatientInfo.editPrincipalIdCard.setText("")
            }
        }
        // Only 1L checks chronic "yes"; every other value, null included, checks "no".
        when (vo.chronicDiseaseFlag) {
            1L -> binding.includeHistoryOthers.radioGroupChronic.check(R.id.radioBtnChronicYes)
            else -> binding.includeHistoryOthers.radioGroupChronic.check(R.id.radioBtnChronicNo)
        }
        binding.includePatientInfo.radioBtnPrincipal.applyRadioButtonFont()
        binding.includePatientInfo.radioBtnMyself.applyRadioButtonFont()
        // Reset before updatePregnancyLayout, so that call and any later edits run with
        // listeners active again.
        hasConsulted = false
        // Pregnancy visibility follows the loaded gender and runs after listeners are re-enabled.
        updatePregnancyLayout(vo.gender)
        //未点击接诊时，姓名不可修改
        if (!WorkBenchesFragment.isTvAdmissionCliced) {
            // While WorkBenchesFragment.isTvAdmissionCliced is false, the filled name is made
            // read-only.
            val inputForm = requireViewById<CustomHintEditText>(R.id.editName)
            inputForm.setReadOnly(true)
        }
    }
}
