/*
 * A screen where the user enters a patient's name, age and gender and attaches one prescription
 * photo. Intent extras are read first and, when a pre-consultation ID is present, fill the patient
 * fields. A photo from the camera or from a picker is decoded off the main thread, kept in
 * prescriptionBitmap and handed to viewModel.uploadImage. When the model's imageUrl emits, the
 * upload area is swapped for a preview of that bitmap, and each uploadResult value goes to
 * ForeignPrescriptionHandler. cameraImageUri links the permission callback to the camera result,
 * and scope is cancelled in onDestroy.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.shape.view.ShapeButton
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.CustomHintEditText
import com.cyrorio.pharmacy.databinding.ActivityAddForeignPrescriptionBinding
import com.cyrorio.pharmacy.databinding.LayoutAddForeignPrescriptionImgInfoBinding
import com.cyrorio.pharmacy.databinding.LayoutAddForeignPrescriptionInfoBinding
import com.cyrorio.pharmacy.module.usercenter.vm.AddForeignPrescriptionModel
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.operationutil.applyRadioButtonFont
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AddForeignPrescriptionActivity : BaseActivity() {

    /**
     * Obtained from ViewModelProvider in initView, so it lives in the activity's ViewModelStore
     * rather than in this instance.
     */
    lateinit var viewModel: AddForeignPrescriptionModel
    /**
     * Target of the camera capture, set just before the camera launches and read back in
     * takePictureLauncher's callback; null means no usable file was created.
     */
    private var cameraImageUri: Uri? = null
    /**
     * The most recently decoded photo; it is assigned before uploadImage so the imageUrl observer
     * can show that same bitmap.
     */
    var prescriptionBitmap: Bitmap? = null

    // 页面跳转时携带的患者数据
    var preConsultId: Long = 0L
    /**
     * Gender code from the intent: 1 and 2 select a radio button, anything else (the default 0)
     * selects none.
     */
    private var patientGenderCode: Int = 0
    private var patientAge: Long = 0
    private var patientName: String = ""

    companion object {
        /**
         * Sentinel for preConsultId: 0 means the screen was opened without a pre-consultation.
         */
        private const val NONE = 0
    }

    /**
     * getIntentData must run before initViewMode, which branches on preConsultId; every step reads
     * binding, so inflateContentView must already have set it.
     */
    override fun initView() {
        viewModel = ViewModelProvider(this)[AddForeignPrescriptionModel::class.java]
        getIntentData()
        initViewMode()
        initRadioButtonStyle()
        initTextSpan()
        initListener()
    }

    /**
     * 接收页面跳转时携带的数据
     */
    private fun getIntentData() {
        preConsultId = intent.getLongExtra("preConsultId", 0L)
        patientName = intent.getStringExtra("patientName") ?: ""
        patientGenderCode = intent.getIntExtra("patientGenderCode", 0)
        patientAge = intent.getLongExtra("patientAge", 0L)
    }

    /**
     * 初始化页面视图，携带预问诊 ID 时填入患者信息并将姓名设置为只读状态
     */
    private fun initViewMode() {
        // Example: opened with preConsultId 0, the else branch runs and shows hints in the empty
        // name and age fields.
        if (preConsultId != NONE.toLong()) {
            binding.includePatientInfo.editName.setText(patientName)
            binding.includePatientInfo.editAge.setText(patientAge.toString())
            // Code 1 checks the male button, code 2 the female one.
            binding.includePatientInfo.radioBtnMen.isChecked = (patientGenderCode == 1)
            // A code such as 0 or 3 leaves both buttons unchecked.
            binding.includePatientInfo.radioBtnWoMen.isChecked = (patientGenderCode == 2)
            // 自定义输入框设置为只读状态
            findViewById<CustomHintEditText>(R.id.editName)?.setReadOnly(true)
        } else {
            binding.includePatientInfo.editName.setHintText("请填写姓名")
            binding.includePatientInfo.editAge.setHintText("请输入年龄(周岁)")
            // Only the male button is cleared here; the female one keeps its layout default.
            binding.includePatientInfo.radioBtnMen.isChecked = false
        }
    }

    /**
     * 设置RadioButton字体样式
     */
    private fun initRadioButtonStyle() {
        binding.includePatientInfo.radioBtnMen.applyRadioButtonFont()
        binding.includePatientInfo.radioBtnWoMen.applyRadioButtonFont()
    }

    /**
     * 设置文本样式
     */
    private fun initTextSpan() {
        // Each SpanUtils setter styles the text appended just before it, so "5M" and
        // "png/jpg/jpeg" get color_F55656 and the other words color_999999; each appendSpace adds
        // a 2dp gap.
        SpanUtils.with(binding.includePrescriptionInfo.tvUploadImgInfoDec)
            .append("请上传最多一张大小不超过")
            .setFontSize(14, true)
            .setForegroundColor(getColor(R.color.color_999999))
            .appendSpace(SizeUtils.dp2px(2f))
            .append("5M")
            .setForegroundColor(getColor(R.color.color_F55656))
            .appendSpace(SizeUtils.dp2px(2f))
            .append("格式为")
            .setForegroundColor(getColor(R.color.color_999999))
            .appendSpace(SizeUtils.dp2px(2f))
            .append("png/jpg/jpeg")
            .setForegroundColor(getColor(R.color.color_F55656))
            .appendSpace(SizeUtils.dp2px(2f))
            .append("的文件")
            .setForegroundColor(getColor(R.color.color_999999))
            .create()
    }

    /**
     * 设置事件监听器
     */
    private fun initListener() {
        // The upload area asks whether to take a photo or pick one; the preview retakes a photo.
        binding.includePrescriptionInfo.llUploadPrescriptionImg.setThrottledClickListener(ForeignPrescriptionHandler(this, 2))
        // The click is throttled, so repeated taps in quick succession do not start several
        // permission requests.
        binding.includePrescriptionInfo.ivPerviewPrescriptionImg.setThrottledClickListener {
            dispatchTakePictureIntentForBitmap()
        }
        // Checks the name and the uploaded photo, then submits the patient data.
        binding.btnConfirm.setThrottledClickListener(ForeignPrescriptionHandler(this, 3))
    }

    /**
     * 初始化数据监听
     */
    override fun initData() {
        // The emitted value itself is ignored; the preview shows prescriptionBitmap, the bitmap
        // that was passed to uploadImage.
        viewModel.imageUrl.observe(this) {
            binding.includePrescriptionInfo.ivPerviewPrescriptionImg.visibility = View.VISIBLE
            binding.includePrescriptionInfo.llUploadPrescriptionImg.visibility = View.GONE
            binding.includePrescriptionInfo.ivPerviewPrescriptionImg.setImageBitmap(prescriptionBitmap)
            ToastUtils.showToast("图片上传成功", false)
        }
        // A new handler with code 1 is built for every result and invoked with that value.
        viewModel.uploadResult.observe(this) { ForeignPrescriptionHandler(this, 1)(it) }
    }

    override fun getUiType(): UIType = UIType.DEFAULT

    override fun getPageTitle(): String {
        return "上传处方"
    }

    // 使用 lateinit 初始化 binding 属性
    lateinit var binding: ActivityAddForeignPrescriptionBinding

    /**
     * Builds the binding by hand: each required view is looked up by ID, and a missing one throws
     * a NullPointerException that names the resource.
     */
    override fun inflateContentView(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_add_foreign_prescription, null, false)
        val vBtnConfirm = ViewBindings.findChildViewById<ShapeButton>(inflate, R.id.btn_confirm)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + inflate.resources.getResourceName(R.id.btn_confirm)
            )

        val vIncludePatientInfo = ViewBindings.findChildViewById<View>(inflate, R.id.include_patient_info)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + inflate.resources.getResourceName(R.id.include_patient_info)
            )
        val cEditAge = ViewBindings.findChildViewById<CustomHintEditText>(vIncludePatientInfo, R.id.editAge)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + vIncludePatientInfo.resources.getResourceName(R.id.editAge)
            )
        val cEditName = ViewBindings.findChildViewById<CustomHintEditText>(vIncludePatientInfo, R.id.editName)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + vIncludePatientInfo.resources.getResourceName(R.id.editName)
            )
        val cRadioBtnMen = ViewBindings.findChildViewById<RadioButton>(vIncludePatientInfo, R.id.radioBtnMen)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + vIncludePatientInfo.resources.getResourceName(R.id.radioBtnMen)
            )
        val cRadioBtnMeWn = ViewBindings.findChildViewById<RadioButton>(vIncludePatientInfo, R.id.radioBtnWoMen)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + vIncludePatientInfo.resources.getResourceName(R.id.radioBtnWoMen)
            )
        val cRadioGroupSex = ViewBindings.findChildViewById<RadioGroup>(vIncludePatientInfo, R.id.radioGroupSex)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + vIncludePatientInfo.resources.getResourceName(R.id.radioGroupSex)
            )


        val vIncludePrescriptionInfo = ViewBindings.findChildViewById<View>(inflate, R.id.include_prescription_info)
            ?: throw NullPointerException(
                "Missing required view with ID: "
                        + inflate.resources.getResourceName(R.id.include_prescription_info)
            )

        val cImgAddPrescription =
            ViewBindings.findChildViewById<ImageView>(vIncludePrescriptionInfo, R.id.iv_add_prescription_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + vIncludePrescriptionInfo.resources.getResourceName(R.id.iv_add_prescription_img)
                )

        val cImgPreviewImg =
            ViewBindings.findChildViewById<ImageView>(vIncludePrescriptionInfo, R.id.iv_perview_prescription_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + vIncludePrescriptionInfo.resources.getResourceName(R.id.iv_perview_prescription_img)
                )

        val vLlUploadPrescriptionImg =
            ViewBindings.findChildViewById<LinearLayout>(vIncludePrescriptionInfo, R.id.ll_upload_prescription_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + vIncludePrescriptionInfo.resources.getResourceName(R.id.ll_upload_prescription_img)
                )

        val cTvPrescription =
            ViewBindings.findChildViewById<TextView>(vIncludePrescriptionInfo, R.id.tv_add_prescription_img)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + vIncludePrescriptionInfo.resources.getResourceName(R.id.tv_add_prescription_img)
                )

        val cTvUploadImgInfoDec =
            ViewBindings.findChildViewById<TextView>(vIncludePrescriptionInfo, R.id.tv_upload_img_info_dec)
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + vIncludePrescriptionInfo.resources.getResourceName(R.id.tv_upload_img_info_dec)
                )

        // The root and both include roots are cast to the types the binding classes take; a layout
        // with other root types throws ClassCastException here.
        binding = ActivityAddForeignPrescriptionBinding(
            inflate as ConstraintLayout,
            vBtnConfirm,
            LayoutAddForeignPrescriptionInfoBinding(
                vIncludePatientInfo as LinearLayout,
                cEditAge,
                cEditName,
                cRadioBtnMen,
                cRadioBtnMeWn,
                cRadioGroupSex
            ),
            LayoutAddForeignPrescriptionImgInfoBinding(
                vIncludePrescriptionInfo as LinearLayout,
                vLlUploadPrescriptionImg,
                cImgPreviewImg,
                cTvUploadImgInfoDec
            )
        )


        return binding.getRoot()
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A cancelled or failed capture does nothing.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && cameraImageUri != null) {
            handleCameraImageUriResult(cameraImageUri!!)
        }
    }

    /**
     * 加载拍摄的图片并上传
     */
    private fun handleCameraImageUriResult(uri: Uri) {
        // Runs on the main dispatcher; only the decode inside loadBitmapFromUri moves to IO.
        scope.launch {
            val bitmap = loadBitmapFromUri(uri)
            if (bitmap != null) {
                prescriptionBitmap = bitmap
                viewModel.uploadImage(bitmap)
            } else {
                ToastUtils.showToast("加载图片失败", false)
            }
        }
    }

    /**
     * Returns null when the resolver gives no stream, when BitmapFactory cannot decode the data,
     * or when opening or reading throws; use closes the stream in every case.
     */
    private suspend fun loadBitmapFromUri(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        try {
            contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so a failed load does not cancel
     * other loads.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        // Cancelling here stops decodes still in flight, so they do not touch views or the model
        // after destruction.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * 检查相机权限并启动拍照
     */
    fun dispatchTakePictureIntentForBitmap() {
        // The capture proceeds only when no camera permission was denied; otherwise a toast is
        // shown and nothing else happens.
        XXPermissions.with(this).permission(Permission.CAMERA).request(object : OnPermissionCallback {
            override fun onResult(grantedList: ArrayList<String>, deniedList: ArrayList<String>) {
                val bAllGranted = deniedList.isEmpty()
                if (!bAllGranted) {
                    ToastUtils.showToast("请允许使用拍照权限", false)
                    return
                }

                var imageUri: Uri? = null
                try {
                    // The name follows the pattern JPEG_yyyyMMdd_HHmmss_, and createTempFile
                    // appends a unique suffix before .jpg, so two captures in the same second do
                    // not clash.
                    val timeStamp =
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                    val imageFileName = "JPEG_" + timeStamp + "_"
                    // externalCacheDir is null when external storage is unavailable, so the
                    // internal cache is used instead.
                    val storageDir = externalCacheDir ?: cacheDir
                    val imageFile: File =
                        File.createTempFile(imageFileName, ".jpg", storageDir)
                    // The content URI uses the authority packageName plus ".fileprovider", and a
                    // FileProvider must be registered under that authority for the call to
                    // succeed.
                    imageUri = FileProvider.getUriForFile(
                        this@AddForeignPrescriptionActivity,
                        packageName + ".fileprovider",
                        imageFile
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // Always assigned, even when null, so a later result callback never reads a URI
                // left from an earlier capture.
                cameraImageUri = imageUri
                if (imageUri == null) {
                    ToastUtils.showToast("创建图片文件失败", false)
                    return
                }

                // The camera app writes the full-size image into imageUri, and the callback then
                // decodes it from there.
                takePictureLauncher.launch(imageUri)
            }
        })
    }

    /**
     * Expects an image URI in the returned Intent's data; a cancelled pick, a missing URI or a
     * failed decode leaves the screen unchanged, with no toast.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val imageUri: Uri? = result.data?.data
                if (imageUri != null) {
                    // Same load-then-upload path as handleCameraImageUriResult, sharing
                    // prescriptionBitmap with the imageUrl observer.
                    scope.launch {
                        val bitmap = loadBitmapFromUri(imageUri)
                        if (bitmap != null) {
                            prescriptionBitmap = bitmap
                            viewModel.uploadImage(bitmap)
                        }
                    }
                }
            }
        }
}
