package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.king.keyboard.KingKeyboard
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapterNew
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.dialog.MedicineUsageSettingDialog
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.PreConsultationModel
import com.cyrorio.pharmacy.module.main.vm.PrescriptionApplyViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {
    companion object {
        fun start(
            context: Context?,
            preConsultationId: Long?
        ) {
            val appContext = context ?: com.cyrorio.pharmacy.util.operationutil.Utils.a()
            val intent = Intent(appContext, PrescriptionApplyActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws; CLEAR_TASK also clears whatever task it lands in.
            if (appContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // The extra is written only when an id is given, so a receiver sees no key rather than
            // a null value.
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
            // Without a consultation id nothing is opened; the countdown dialog closes and a
            // failure toast is shown.
            if (patientConsultationId.isNullOrEmpty()) {
                activity.dismissCountdownDialog()
                ToastUtils.a("视频连接失败", false)
            } else {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    runCatching {
                        withContext(Dispatchers.Main) {
                            // Dismissing the dialog and opening the AI chat are posted 1000 ms
                            // later on the main thread; the clearTop request below runs on IO
                            // straight away and does not wait for that delay.
                            activity.binding.root.postDelayed({
                                activity.dismissCountdownDialog()
                                AiChatActivity.start(activity, consultationId)
                            }, 1000)
                        }
                        withContext(Dispatchers.IO) {
                            activity.mainViewModel
                                .clearTop(
                                    patientConsultationId,
                                    PrescriptionApplyAction(activity, 2)
                                )
                        }
                    }.onFailure { e ->
                        LogUtils.e(e)
                        withContext(Dispatchers.Main) {
                            activity.binding.root.postDelayed({
                                activity.dismissCountdownDialog()
                                ToastUtils.a("视频连接失败", false)
                            }, 1000)
                        }
                    }
                }
            }
        }

        fun startVideoConsultation(
            activity: PrescriptionApplyActivity,
            doctorImAccount: String?
        ) {
            // The call UI needs a live activity, so a finishing or destroyed one is ignored.
            if (activity.isFinishing || activity.isDestroyed) return
            val userIds = doctorImAccount?.trim().orEmpty()
            // Rejects blank input and the literal text "null", which a null account turned into a
            // string would produce.
            if (userIds.isEmpty() || userIds == "null") {
                ToastUtils.a("医生账号无效，请稍后重试", false)
                Log.e("PrescriptionApply", "startVideoConsultation invalid doctorImAccount=$doctorImAccount")
                return
            }
            val callParams = TUICallDefine.CallParams().apply {
                roomId = TUICommonDefine.RoomId().apply {
                    // The room id is the consultation id as text; onCallEnd compares userId
                    // against this same string.
                    strRoomId = activity.mainViewModel.consultationId.toString()
                }
                timeout = 30
            }
            // calls() takes a list, but only one callee is ever added here.
            val userIdList = ArrayList<String>()
            userIdList.add(userIds)
            TUICallKit.createInstance(activity)
                .calls(
                    userIdList,
                    TUICallDefine.MediaType.Video,
                    callParams,
                    StartVideoConsultationCallback(userIds)
                )
        }
    }
    /**
     * Expected length of a phone number, used by the phone watcher to decide when to validate.
     */
    private val phoneLength = 11
    private lateinit var binding: ActivityPrescriptionApplyBinding
    private lateinit var viewModel: PrescriptionApplyViewModel
    private lateinit var userCenterModel: UserCenterModel
    private lateinit var preConsultationViewModel: PreConsultationModel
    /**
     * LinkedHashSet keeps the order of selection and drops duplicate entries.
     */
    private val selectedSymptoms: MutableSet<String> = LinkedHashSet()
    private val diagnosisSet: MutableSet<String> = LinkedHashSet()
    private val selectedDiseases: MutableSet<String> = LinkedHashSet()
    private val selectedDosageTags: MutableSet<String> = LinkedHashSet()
    private var firstOption: OptionItem? = null
    private var secondOption: OptionItem? = null
    private var hasScrolled = false
    private var chineseChecked = false
    private var popupWindow: PopupWindow? = null
    private val diseaseDescriptionSet: MutableSet<String> = LinkedHashSet()
    private val descriptionList: MutableList<String> = ArrayList()
    private val allergyHistorySet: MutableSet<String> = LinkedHashSet()
    private val allergyList: MutableList<String> = ArrayList()
    private val imageList: MutableList<String> = ArrayList()
    private val chineseMedicineList: MutableList<String> = ArrayList()
    private val cartItems: MutableList<String> = ArrayList()
    private var chineseCart: MutableList<String> = ArrayList()
    private var hasConsulted = false
    private var patientHistoryAdapter: PatientHistoryAdapter? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var preConsultationId: Long? = null
    private var keyboard: KingKeyboard? = null
    private var consultationType: PharmacyCanUseConsultationTypeVo? = null
    private var usageSettingDialog: MedicineUsageSettingDialog? = null //剂量弹窗
    private var selectedIndex = 0
    private var photoBitmap: Bitmap? = null
    private var photoUri: Uri? = null
    private var consultationRequest: ConsultationRequest? = null
    private var imagePreviewAdapter: ImagePreviewAdapterNew? = null
    private var westMedicineCartAdapter: ApplyWestMedicineCartAdapter? = null
    private var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter? = null
    private var consultType: Int? = 1
    /**
     * Dosage, frequency, total dose and course all start at 1.
     */
    private var dosageValue = 1
    private var daily = 1 // 显示次数
    private var dailyDoses = 1 // 显示总共剂量
    private var courseValue = 1
    /**
     * -1 means nothing has been selected yet.
     */
    private var lastSelectedIndex = -1
    /**
     * Kept as one Runnable so the same instance can be posted and removed to dismiss the shared
     * loading dialog.
     */
    private val clickHandler: Runnable = Runnable {
        LoadingHelper.getInstance().dismiss()
    }
    private var pageIndex = 1
    private val mainViewModel: MainViewModel by viewModels()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val takePictureLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        if (success && photoUri != null) {
            // 直接将拍照的文件添加到图片列表中
            val currentTimestamp = System.currentTimeMillis()
            // The timestamp query makes each capture a distinct entry even when photoUri is
            // reused.
            imageList.add("${photoUri.toString()}?t=$currentTimestamp")
            binding.layoutPatientInfo.recyclerImages.adapter?.notifyDataSetChanged()
            if (imageList.isNotEmpty()) {
                binding.layoutPatientInfo.imageCountText.visibility = View.VISIBLE
                // Shows the current count against the limit of 9, for example 3 images gives
                // (3/9).
                binding.layoutPatientInfo.imageCountText.text = "最多可上传9张(${imageList.size}/9)"
            } else {
                binding.layoutPatientInfo.imageCountText.visibility = View.GONE
            }
        }
    }

    private val coroutineScope = MainScope()

    private val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    // Only acts when the image list extra is present; the entries actually added
                    // come from the disable-preview extra.
                    if (it.getSerializableExtra(Config.IMAGE_LIST) != null) {
                        // 获取传递的图片列表
                        val imageList = it.getSerializableExtra(Config.IMAGE_LIST) as List<String>
                        //禁用预览
                        val imgList =
                            it.getSerializableExtra(Config.IMAGE_LIST_DISABLE_PREVIEW) as List<String>
                        this.imageList.addAll(imgList)
                        LogUtils.i("图片列表:$imageList", "${this@PrescriptionApplyActivity.imageList}")
                        imagePreviewAdapter?.notifyDataSetChanged()
                        if (imageList.isNotEmpty() && (imageList.size - 1) < 9) {
                            binding.layoutPatientInfo.imageCountText.visibility = View.VISIBLE
                            this.binding.layoutPatientInfo?.imageCountText?.text = "最多可上传9张(${this.imageList.size}/9)"
                        } else {
                            binding.layoutPatientInfo.imageCountText.visibility = View.GONE
                        }
                    }
                }
            }
        }

    private val updateStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Validation runs only when the input is exactly 11 characters long, not on every
            // edit.
            if (s?.length == phoneLength) {
                validateForm(false)
            }
        }
    }

    private val updateAgeStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val age = StrToNumberUtil.toInt(s.toString().trim())
            val selectedId = binding.layoutPatientInfo.radioGroupRelation.checkedRadioButtonId
            // The minor notice applies only when the patient is the principal and younger than 18;
            // INVISIBLE keeps its layout space so the form does not shift.
            if (age < 18 && selectedId == R.id.radioBtnPrincipal) {
                binding.layoutPatientInfo.minorTipLabel.visibility = View.VISIBLE
                binding.layoutPatientInfo.minorTipText.visibility = View.VISIBLE
            } else {
                binding.layoutPatientInfo.minorTipLabel.visibility = View.INVISIBLE
                binding.layoutPatientInfo.minorTipText.visibility = View.INVISIBLE
            }
            // Runs on every age change, unlike the phone watcher.
            validateForm(false)
        }

    }

    /**
     * Each unanswered or ended call cancels the consultation with its own action code: 10 not
     * connected, 6 rejected, 7 busy, 8 own hangup, 9 other own-side end.
     */
    private val callObserver = object : TUICallObserver() {

        override fun onCallNotConnected(
            s: String?,
            mediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.CallEndReason?,
            userId: String?,
            callObserverExtraInfo: TUICallDefine.CallObserverExtraInfo?,
        ) {
            Log.e("onCallEnd1","用户未接通视频问诊回调--observer")
            super.onCallNotConnected(s, mediaType, callRole, userId, callObserverExtraInfo)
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

        // The error is logged as JSON tagged with this class name before the toast is shown.
        override fun onError(errorCode: Int, errorMsg: String?) {
            super.onError(errorCode, errorMsg)
            val jsonObject = JsonObject()
            jsonObject.addProperty("className", "PrescriptionApplyActivity")
            jsonObject.addProperty(
                "info",
                "onError==" + errorMsg + " code==" + errorCode
            )
            LogUtils.b(jsonObject)
            // Init failure gets a fixed message; other errors show the SDK message, or a default
            // when it is blank.
            if (errorCode == TUICallDefine.ERROR_INIT_FAIL) {
                ToastUtils.a(
                    "视频组件未就绪，请稍后重试",
                    false
                )
            } else {
                ToastUtils.a(
                    errorMsg?.takeIf { it.isNotBlank() } ?: "开启视频失败，请稍后重试",
                    false
                )
            }
        }

        // Leaving is ignored here; the end of the call is handled in onCallEnd.
        override fun onUserLeave(userId: String?) {}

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
            // A null end reason becomes -1, so it is handled by the non-hangup fallback branch
            // below.
            val callEndReason = endReason?.value ?: -1
            if (TUICallDefine.CallEndReason.HANGUP.value == callEndReason) {
                // The room id was set to the consultation id string, so a userId equal to it is
                // treated as this side hanging up, and only then is the consultation cancelled.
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
                    // Another party ended the call, so show a waiting dialog and dismiss it after
                    // 2000 ms without cancelling.
                    LoadingHelper.getInstance().showDialog(this@PrescriptionApplyActivity, "等待医生开方中请勿离开...")
                    binding.root.postDelayed({
                        LoadingHelper.getInstance().dismiss()
                    }, 2000)
                }
            }
        }
    }
}
