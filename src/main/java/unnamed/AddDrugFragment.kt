/*
 * Collects one drug's details in a form, in one of two modes. Temporary mode hands the finished
 * entry to the host activity. Permanent mode also requires an approval number, a maker and photos,
 * then submits an apply request through the activity-scoped AddDrugViewModel. Tapping a row opens
 * an input or options bottom sheet, whose result key is a FormField name; onFormFieldResult writes
 * the result into a view-model LiveData, and an observer redraws the row, after a remote check for
 * the name and the barcode. Each photo goes from camera or gallery to a decoded bitmap, then to
 * viewModel.uploadImage, then to a URL event, and ends as a bitmap/URL pair that feeds both the
 * preview and the request.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.SelectionItem
import com.cyrorio.pharmacy.bean.home.WesternMedicineApplyRequest
import com.cyrorio.pharmacy.bean.home.WesternMedicineDiagnosisVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.FragmentAddDrugBinding
import com.cyrorio.pharmacy.databinding.LayoutFormRowBinding
import com.cyrorio.pharmacy.module.drug.InputBottomSheetFragment
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapter
import com.cyrorio.pharmacy.module.main.dialog.TakePhotoBottomDialog
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mode and chronicDiseaseNeed come from the arguments in onCreate. Temporary entries reach the
 * host only through OnMedicineConfirmedListener.
 */
class AddDrugFragment : Fragment() {

    /**
     * Implemented by the host activity, which receives the entry built when a temporary-mode form
     * is confirmed.
     */
    interface OnMedicineConfirmedListener {
        fun onMedicineConfirmed(medicine: ConsultationWesternMedicineBoAddGroup)
    }

    private var _binding: FragmentAddDrugBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView. Outside that
     * window the !! throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Any value other than the two mode constants stars the barcode label but otherwise follows
     * the temporary path, in both validation and submission.
     */
    private var mode: Int = MODE_ADD_TEMPORARY
    /**
     * Defaults to 0 when the argument is missing. It is forwarded unchanged to
     * viewModel.checkLaunchId with every non-empty barcode.
     */
    private var mChronicDiseaseNeed = 0
    private var medicineConfirmedListener:  OnMedicineConfirmedListener? = null

    /**
     * Diagnosis list last delivered for the typed drug name. It is copied into the temporary entry
     * on confirm and stays empty until the first delivery.
     */
    private var medicineDiagnosisList: List<WesternMedicineDiagnosisVo> =  emptyList()

    /**
     * Scoped to the activity, so the field values are shared with the host's other fragments and
     * outlive this fragment's view.
     */
    private val viewModel: AddDrugViewModel by activityViewModels()

    /**
     * Assigned only in permanent mode by the init*PicRv methods. The URL-ready handlers that use
     * these adapters are also observed only in that mode, so the adapters are never read
     * uninitialized.
     */
    private lateinit var productCoverAdapter: ImagePreviewAdapter
    private lateinit var instructionManualAdapter: ImagePreviewAdapter
    private lateinit var outerPackageAdapter: ImagePreviewAdapter

    // Image handling state
    private val selectedProductCoverImageUris = mutableListOf<Pair<Int, Bitmap>>()
    /**
     * The first element of each pair is the adapter position captured when the add slot was
     * tapped. This URL list must stay index-aligned with the bitmap list above: both are appended
     * together in the URL-ready handler and removed at the same index on delete.
     */
    private val selectedProductCoverImageUrls = mutableListOf<Pair<Int, String>>()

    /**
     * Instruction manual counterpart of the cover lists, with the same index alignment between
     * bitmaps and URLs.
     */
    private val selectedInstructionManualImageUris = mutableListOf<Pair<Int, Bitmap>>()
    private val selectedInstructionManualImageUrls = mutableListOf<Pair<Int, String>>()

    /**
     * Outer package counterpart. Confirm does not require these URLs, but when present the first
     * one is sent with the request.
     */
    private val selectedOuterPackageImageUris = mutableListOf<Pair<Int, Bitmap>>()
    private val selectedOuterPackageImageUrls = mutableListOf<Pair<Int, String>>()

    /**
     * Shared by all three camera launchers: set just before a capture is launched and read back in
     * that launcher's callback, so only one capture can be in flight at a time.
     */
    private var tempImageUri: Uri? = null
    /**
     * Most recently decoded bitmap of each type. It is held until its upload URL arrives, so the
     * URL-ready handler can pair the two, and is replaced by the next pick of the same type.
     */
    private var bitmapProductCoverCurrent: Bitmap? = null
    private var bitmapInstructionManualCurrent: Bitmap? = null
    private var bitmapOuterPackageCurrent: Bitmap? = null


    /**
     * Set from the adapter's add callback and stored as the first element of the next pair
     * appended for that type.
     */
    private var addImageProductCoverPosition: Int = 0
    private var addImageInstructionManualPosition: Int = 0
    private var addImageOuterPackagePosition: Int = 0


    /**
     * 启动器初始化
     */
    private val takePictureProductCoverLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // Reached only on a successful capture. If tempImageUri is null nothing happens, so
            // the URI must have been set before launch.
            tempImageUri?.let { uri ->
                handleCameraImageUriResult(uri, IMAGE_TYPE_PRODUCT_COVER)
            }
        } else {
            // Shown when the camera returns without success, for example when the user backs out.
            ToastUtils.showToast("拍照已取消", false)
        }
    }
    /**
     * Same flow as the cover launcher. The three camera launchers differ only in the image type
     * passed on. Registering all launchers in property initializers meets the rule that
     * registerForActivityResult is called before the fragment is created.
     */
    private val takePictureInstructionManualLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            tempImageUri?.let { uri ->
                handleCameraImageUriResult(uri, IMAGE_TYPE_INSTRUCTION_MANUAL)
            }
        } else {
            ToastUtils.showToast("拍照已取消", false)
        }
    }
    private val takePictureOuterPackageLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            tempImageUri?.let { uri ->
                handleCameraImageUriResult(uri, IMAGE_TYPE_OUTER_PACKAGE)
            }
        } else {
            ToastUtils.showToast("拍照已取消", false)
        }
    }
    /**
     * Runs gallery decoding. It is cancelled in onDestroy, after which its launches no longer
     * start. Camera results use lifecycleScope instead.
     */
    private val coroutineScope = MainScope()




    companion object {
        // Read from ARG_MODE. Temporary is the default when no argument is given.
        const val MODE_ADD_TEMPORARY = 0 // 新增临时用药
        const val MODE_ADD_PERMANENT = 1   // 新增常用用药

        // Passed to viewModel.uploadImage and matched in every when on image type. An unmatched
        // value counts as 0 images, and every launch or pick branch ignores it.
        const val IMAGE_TYPE_PRODUCT_COVER = 1
        const val IMAGE_TYPE_INSTRUCTION_MANUAL = 2
        const val IMAGE_TYPE_OUTER_PACKAGE = 3

        private const val ARG_MODE = "arg_mode"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is picked up only when the host context implements the interface. Otherwise
        // it stays null and temporary confirms are silently dropped.
        if (context is OnMedicineConfirmedListener) {
            medicineConfirmedListener = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist but lack these keys, the defaults of temporary mode and 0
            // apply.
            mode = it.getInt(ARG_MODE, MODE_ADD_TEMPORARY)
            mChronicDiseaseNeed = it.getInt("chronicDiseaseNeed", 0)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_add_drug, container, false)

        _binding = FragmentAddDrugBinding.bind(root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference releases the destroyed view hierarchy. binding must not be read
        // after this point.
        _binding = null
    }

    override fun onDestroy() {
        // Stops any gallery decode still running, so it cannot call into the view model after the
        // fragment is gone.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels and mode-specific visibility are set first. setupInitialState also creates the
        // image adapters before any URL event can reach them.
        setupUI()
        setupInitialState()
        setupClickListeners()
        // Once the view lifecycle is started, each LiveData delivers its current value, so rows
        // show values the shared view model already holds.
        setupObservers()             // 监听 ViewModel 数据变化
        // Listeners bound to viewLifecycleOwner receive results only while started and are removed
        // with the view.
        setupFragmentResultListeners() // 监听 Bottom Sheet 回传结果
    }

    /**
     * 初始化 UI 控件的标签文本等
     */
    private fun setupUI() {
        // highlightAsterisk marks a label as required. The starred rows here are exactly the eight
        // fields the confirm button checks in every mode.
        binding.rowGenericName.tvLabel.text = ToolExr.highlightAsterisk( "药品名称" )
        binding.rowSpecification.tvLabel.text = ToolExr.highlightAsterisk( "规格/型号" )
        // The barcode is required only outside temporary mode, matching the priceLive check that
        // confirm adds for permanent mode.
        binding.rowBarcode.tvLabel.text = if(mode != MODE_ADD_TEMPORARY) {
            ToolExr.highlightAsterisk("条形码")
        } else {
            "条形码"
        }
        binding.rowPackagingUnit.tvLabel.text = ToolExr.highlightAsterisk( "包装单位" )
        binding.rowUsageMethod.tvLabel.text =  ToolExr.highlightAsterisk( "用药方法" )
        binding.rowSingleDosage.tvLabel.text = ToolExr.highlightAsterisk( "单次用量" )
        binding.rowDosageUnit.tvLabel.text =   ToolExr.highlightAsterisk( "用量单位" )
        binding.rowUsageFrequency.tvLabel.text = ToolExr.highlightAsterisk( "用药频次" )
        binding.rowFrequencyUnit.tvLabel.text = ToolExr.highlightAsterisk( "频次单位" )

    }

    /**
     * 根据模式 (新增常用/临时) 设置初始视图可见性
     */
    private fun setupInitialState() {
        // Temporary mode hides the three image sections and the approval-number and maker rows. No
        // adapters or URL observers are set up, so none of the image code runs.
        if (mode == MODE_ADD_TEMPORARY) {
            binding.productCover.root.visibility = View.GONE
            binding.instructionManual.root.visibility = View.GONE
            binding.outerPackaging.root.visibility = View.GONE

            binding.rowApprovalNumber.root.visibility = View.GONE
            binding.rowMaker.root.visibility = View.GONE

        } else if (mode == MODE_ADD_PERMANENT) {
            // 新增常用用药的特殊视图
            binding.rowApprovalNumber.root.visibility = View.VISIBLE // 批准文号可见
            binding.rowMaker.root.visibility = View.VISIBLE    // 生产厂家可见
            // Both are starred because confirm rejects blank imageUrlLive or indicationLive in
            // this mode.
            binding.rowApprovalNumber.tvLabel.text = ToolExr.highlightAsterisk( "批准文号" )
            binding.rowMaker.tvLabel.text = ToolExr.highlightAsterisk( "生产厂家" )


            binding.productCover.root.visibility = View.VISIBLE
            binding.productCover.tvTitle.text = ToolExr.highlightAsterisk( "商品封面")
            binding.productCover.tvDesc.text = "请上传商品封面"
            binding.instructionManual.root.visibility = View.VISIBLE
            binding.instructionManual.tvTitle.text = ToolExr.highlightAsterisk( "说明书")
            binding.instructionManual.tvDesc.text = "请上传药品说明书"
            binding.outerPackaging.root.visibility = View.VISIBLE
            // Left unstarred because confirm accepts a form with no outer package image.
            binding.outerPackaging.tvTitle.text = "外包装"
            binding.outerPackaging.tvDesc.text = "请上传药品外包装"


            // Adapters must exist before the URL events observed below can append images to them.
            initProductCoverPicRv()
            initInstructionManualPicRv()
            initOuterPackagePicRv()


            // Registered only in permanent mode, so in temporary mode these three events update
            // nothing here. Each handler pairs the delivered URL with its type's current bitmap.
            viewModel.applyResultEvent.observe(viewLifecycleOwner, ::onProductCoverImageUrlReady)
            viewModel.uploadResultEvent.observe(viewLifecycleOwner, ::onInstructionManualImageUrlReady)
            viewModel.toastEvent.observe(viewLifecycleOwner, ::onOuterPackageImageUrlReady)
        }
    }

    /**
     * 设置所有View的点击事件监听器
     */
    private fun setupClickListeners() {
        // 药品名称
        binding.rowGenericName.root.setOnClickListener { showInputDialog("请输入药品名称", "请输入药品名称", FormField.GENERIC_NAME, viewModel.batchNumberLive.value) }
        // 包装单位
        binding.rowPackagingUnit.root.setOnClickListener { showOptionsDialog("请选择包装单位", ArrayList(viewModel.categoryOptionsLive.value ?: emptyList()), FormField.PACKAGING_UNIT, viewModel.drugNameLive.value?.value) }
        // 规格/型号
        binding.rowSpecification.root.setOnClickListener { showInputDialog("请输入规格型号", "如0.25g*10s*2板", FormField.SPECIFICATION, viewModel.expiryDateLive.value) }

        // 条形码
        binding.rowBarcode.root.setOnClickListener { showInputDialog("请输入条形码", "请输入以69开头的条形码", FormField.BARCODE, viewModel.priceLive.value, inputType = 2, maxLength = 13) }
        // Each input row passes its current LiveData value as content, so the sheet opens
        // prefilled. The approval number is held in imageUrlLive and the maker in indicationLive.
        binding.rowApprovalNumber.root.setOnClickListener { showInputDialog("请输入批准文号", "如国药准字H20180001", FormField.APPROVAL_NUMBER, viewModel.imageUrlLive.value,  maxLength = 30) }
        binding.rowMaker.root.setOnClickListener { showInputDialog("请输入生产厂家", "请输入生产厂家名称", FormField.MAKER, viewModel.indicationLive.value,  maxLength = 30) }
        // The single dosage is stored in quantityLive and the usage frequency in remarkLive. Both
        // open with inputType 2; all text rows without an explicit maxLength pass -1.
        binding.rowSingleDosage.root.setOnClickListener { showInputDialog("请输入单次用量", "请输入用量数", FormField.SINGLE_DOSAGE, viewModel.quantityLive.value, inputType = 2) }
        binding.rowUsageFrequency.root.setOnClickListener { showInputDialog("请输入用药频次", "请输入用药频次", FormField.USAGE_FREQUENCY, viewModel.remarkLive.value, inputType = 2,) }

        // Option rows copy the *OptionsLive list into an ArrayList for the sheet and pass the
        // current item's display text as the selected value. A list not loaded yet gives an empty
        // copy, which is caught in showOptionsDialog.
        binding.rowUsageMethod.root.setOnClickListener { showOptionsDialog("请选择用药方法", ArrayList(viewModel.unitOptionsLive.value ?: emptyList()), FormField.USAGE_METHOD, viewModel.dosageLive.value?.value) }
        binding.rowDosageUnit.root.setOnClickListener { showOptionsDialog("请选择用量单位", ArrayList(viewModel.routeOptionsLive.value ?: emptyList()), FormField.DOSAGE_UNIT, viewModel.specificationLive.value?.value) }
        binding.rowFrequencyUnit.root.setOnClickListener { showOptionsDialog("请选择频次单位", ArrayList(viewModel.frequencyOptionsLive.value ?: emptyList()), FormField.FREQUENCY_UNIT, viewModel.manufacturerLive.value?.value) }

        binding.btnConfirm.setOnClickListener{
           // The barcode test applies only in permanent mode. The eight checks after it apply in
           // every mode. Example: a temporary form complete except for an empty remarkLive
           // evaluates to false and shows the toast.
           val dataComplete = when(mode) {
               MODE_ADD_PERMANENT -> {
                   !viewModel.priceLive.value.isNullOrBlank()
               }
               else -> {
                   true
               }
           } && !viewModel.batchNumberLive.value.isNullOrBlank()
                   && !viewModel.expiryDateLive.value.isNullOrBlank()
                   && viewModel.drugNameLive.value != null
                   && viewModel.dosageLive.value != null
                   && !viewModel.quantityLive.value.isNullOrBlank()
                   && viewModel.specificationLive.value != null
                   &&  !viewModel.remarkLive.value.isNullOrBlank()
                   && viewModel.manufacturerLive.value != null


            // A single generic toast covers every missing field, and nothing else is done.
            if(!dataComplete){
                Toast.makeText(context, "请填写所有必填项", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            when(mode) {
                MODE_ADD_PERMANENT -> {
                    // Permanent mode adds checks in this order: approval number and maker, then
                    // cover, then instruction manual. The first check that fails shows its toast
                    // and ends the click.
                    if (viewModel.imageUrlLive.value.isNullOrBlank() || viewModel.indicationLive.value.isNullOrBlank()) {
                        Toast.makeText(context, "请填写所有必填项", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if(selectedProductCoverImageUrls.isEmpty()){
                        Toast.makeText(context, "请上传商品封面", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if(selectedInstructionManualImageUrls.isEmpty()){
                        Toast.makeText(context, "请上传说明书", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }

                    // The first cover URL is sent in viewModel.drugName. The check above
                    // guarantees the list is not empty.
                    viewModel.drugName =  selectedProductCoverImageUrls[0].second
                    if(selectedInstructionManualImageUrls.isNotEmpty()){
                        viewModel.launchName =  selectedInstructionManualImageUrls[0].second
                        Log.e("DrugDebug", "instructionFileUrl url =" +viewModel.launchName)
                    }
                    // The outer package is optional, so launchId is assigned only when an outer
                    // package URL was uploaded.
                    if(selectedOuterPackageImageUrls.isNotEmpty()){
                        viewModel.launchId =  selectedOuterPackageImageUrls[0].second
                        Log.e("DrugDebug", "outerPackageFileUrl url =" +viewModel.launchId)
                    }

                    // Arguments are positional. SelectionItem keys are converted with toLong and
                    // missing ones become 0L; the frequency text is parsed with toLong; the
                    // pharmacy id comes from AppAccount.
                    val request = WesternMedicineApplyRequest(
                        viewModel.quantityLive.value ?: "0",//单次用量
                        viewModel.specificationLive.value?.key?.toLong() ?: 0L,//用量单位
                        null,
                        viewModel.remarkLive.value?.toLong() ?: 0L,//	用药频次
                        viewModel.manufacturerLive.value?.key?.toLong() ?: 0L, //用药频次单位ID
                        viewModel.batchNumberLive.value ?: "", //药品名称
                        viewModel.priceLive.value.toString(), //条形码
                        viewModel.drugNameLive.value?.key?.toLong() ?: 0L, //包装单位
                        AppAccount.getInstance().getPharmacyId().toLong(),
                        viewModel.expiryDateLive.value.toString(),//规格型号
                        viewModel.dosageLive.value?.key?.toLong() ?: 0L,//	用药方法
                        viewModel.imageUrlLive.value,//批准文号
                        viewModel.indicationLive.value,//生产厂家
                        viewModel.drugName,//图片（商品封面）
                        viewModel.launchName ,//文件【说明书】
                        viewModel.launchId //文件【商品外包装】
                    )
                    // The apply result is handled by AddDrugResponseCallback in the view model.
                    viewModel.addDrugApply(request)
                }
                else -> {
                    // The generic name fills both the second and third arguments. Option keys
                    // other than the usage method's may be null, and the usage method key falls
                    // back to 0.
                    val item = ConsultationWesternMedicineBoAddGroup(  //临时用药
                        0L,
                        viewModel.batchNumberLive.value ?: "",//药品名称
                        viewModel.batchNumberLive.value ?: "",//药品名称
                        viewModel.priceLive.value ?: "",//条形码
                        viewModel.expiryDateLive.value?: "",//规格型号
                        viewModel.drugNameLive.value?.key,//包装单位
                        viewModel.dosageLive.value?.key ?: 0,//用药方法
                        viewModel.quantityLive.value,//单次用量
                        viewModel.specificationLive.value?.key,//用量单位
                        StrToNumberUtil.strToInt(viewModel.remarkLive.value),//用药频次
                        viewModel.manufacturerLive.value?.key,//频次单位
                        "1",
                        diagnosisList = medicineDiagnosisList,
                        maxBuyCount = null,
                        source = 999,
                    )

                    // Nothing happens when the host did not implement the listener.
                    medicineConfirmedListener?.onMedicineConfirmed(item)
                }
            }
        }

    }

    /**
     * 设置 ViewModel LiveData 的观察者
     */
    private fun setupObservers() {
        // 为每个LiveData设置观察者
        viewModel.checkLaunchNameResult.observe(viewLifecycleOwner, ::onLaunchNameCheckResult)
        // The diagnosis list requested in onGenericNameChanged arrives here.
        viewModel.medicineDiagnosisEvent.observe(viewLifecycleOwner, ::onMedicineDiagnosisListChanged)
        // A name change does not redraw its row directly: a non-empty name goes through
        // checkLaunchName first and is drawn from onLaunchNameCheckResult.
        viewModel.batchNumberLive.observe(viewLifecycleOwner, ::onGenericNameChanged)
        viewModel.expiryDateLive.observe(viewLifecycleOwner, ::updateSpecificationRow)

        // The barcode follows the same check-then-draw path as the name.
        viewModel.checkLaunchIdResult.observe(viewLifecycleOwner, ::onLaunchIdCheckResult)
        viewModel.priceLive.observe(viewLifecycleOwner, ::onBarcodeValueChanged)
        viewModel.imageUrlLive.observe(viewLifecycleOwner, ::updateApprovalNumberRow)
        viewModel.indicationLive.observe(viewLifecycleOwner, ::updateMakerRow)

        // Plain text fields with no remote check are drawn as soon as their value changes.
        viewModel.quantityLive.observe(viewLifecycleOwner, ::updateSingleDosageRow)
        viewModel.remarkLive.observe(viewLifecycleOwner, ::updateUsageFrequencyRow)


        // Selection fields show the chosen item's display text, or the placeholder when the item
        // is null.
        viewModel.drugNameLive.observe(viewLifecycleOwner, ::updatePackagingUnitRow)
        viewModel.dosageLive.observe(viewLifecycleOwner, ::updateUsageMethodRow)
        viewModel.specificationLive.observe(viewLifecycleOwner, ::updateDosageUnitRow)
        viewModel.manufacturerLive.observe(viewLifecycleOwner, ::updateFrequencyUnitRow)
    }

    /**
     * 设置对 Bottom Sheet Fragment 回传结果的监听
     */
    private fun setupFragmentResultListeners() {
        // 遍历所有字段，创建通用的监听器
        FormField.values().forEach { field ->
            parentFragmentManager.setFragmentResultListener(field.name, viewLifecycleOwner) { _, bundle ->
                onFormFieldResult(field, bundle)
            }
        }
    }

    // 药品名称校验结果：已下架时提示，否则刷新名称行
    private fun onLaunchNameCheckResult(discontinued: Boolean?) {
        // Only an explicit true counts as discontinued. False or null redraws the row from the
        // current LiveData value. On true the row keeps its previous text while the LiveData
        // already holds the new name.
        if (discontinued == true) {
            ToastUtils.showToast("药品已经下架，请更换药品", true)
        } else {
            updateGenericNameRow(viewModel.batchNumberLive.value)
        }
    }

    private fun onMedicineDiagnosisListChanged(list: List<WesternMedicineDiagnosisVo>?) {
        // A null or empty delivery resets the list, so a later confirm carries no stale diagnoses.
        medicineDiagnosisList = if (!list.isNullOrEmpty()) list else emptyList()
    }

    // 名称不为空时先校验再刷新，否则直接显示提示文字
    private fun onGenericNameChanged(value: String?) {
        // A non-empty name fires both the check and the diagnosis lookup. Null or empty needs no
        // check and draws the placeholder directly.
        if (!value.isNullOrEmpty()) {
            viewModel.checkLaunchName(value)
            viewModel.getMedicineDiagnosisList(value)
        } else {
            updateGenericNameRow(value)
        }
    }

    // 条形码校验结果：已存在时提示，否则刷新条形码行
    private fun onLaunchIdCheckResult(exists: Boolean?) {
        // Same pattern as the name check: true shows the duplicate toast and leaves the row as it
        // was.
        if (exists == true) {
            ToastUtils.showToast("药品编码已存在！", true)
        } else {
            updateBarcodeRow(viewModel.priceLive.value)
        }
    }

    /**
     * chronicDiseaseNeed goes with each check. An empty barcode skips the check and shows the
     * placeholder.
     */
    private fun onBarcodeValueChanged(value: String?) {
        if (!value.isNullOrEmpty()) {
            viewModel.checkLaunchId(value, mChronicDiseaseNeed)
        } else {
            updateBarcodeRow(value)
        }
    }

    // region UI更新 (UI Updaters)
    private fun updateGenericNameRow(value: String?) = updateRowValue(binding.rowGenericName, value, "请输入药品名称")
    /**
     * Each updater binds one row to its LiveData. Selection rows pass item.value, so a null item
     * falls back to the placeholder.
     */
    private fun updatePackagingUnitRow(value: SelectionItem?) = updateRowValue(binding.rowPackagingUnit, value?.value, "请选择包装单位")
    private fun updateSpecificationRow(value: String?) = updateRowValue(binding.rowSpecification, value, "请输入规格/型号")
    private fun updateBarcodeRow(value: String?) = updateRowValue(binding.rowBarcode, value, "请输入以69开头的条形码")
    private fun updateApprovalNumberRow(value: String?) = updateRowValue(binding.rowApprovalNumber, value, "请输入批准文号")
    private fun updateMakerRow(value: String?) = updateRowValue(binding.rowMaker, value, "请输入生产厂家")

    private fun updateSingleDosageRow(value: String?) = updateRowValue(binding.rowSingleDosage, value, "请输入用量数")
    private fun updateUsageFrequencyRow(value: String?) = updateRowValue(binding.rowUsageFrequency, value, "请输入频率次数")

    private fun updateUsageMethodRow(value: SelectionItem?) = updateRowValue(binding.rowUsageMethod, value?.value, "请选择用药方法")
    private fun updateDosageUnitRow(value: SelectionItem?) = updateRowValue(binding.rowDosageUnit, value?.value, "请选择剂量单位")
    private fun updateFrequencyUnitRow(value: SelectionItem?) = updateRowValue(binding.rowFrequencyUnit, value?.value, "请选择频率单位")

    /**
     * Example: null or "" shows the placeholder in gray, and "10" shows "10" in black.
     * requireContext throws if the fragment is detached, but observers run only while the view
     * lifecycle is active.
     */
    private fun updateRowValue(rowBinding: LayoutFormRowBinding, value: String?, placeholder: String) {
        val context = requireContext()
        if (value.isNullOrEmpty()) {
            rowBinding.tvValue.text = placeholder
            rowBinding.tvValue.setTextColor(context.getColor(android.R.color.darker_gray))
        } else {
            rowBinding.tvValue.text = value
            rowBinding.tvValue.setTextColor(context.getColor(android.R.color.black))
        }
    }

    // endregion

    // region 对话框与结果处理 (Dialogs & Result Handling)
    private fun showInputDialog(title: String, hint: String, field: FormField, content:String? = null, inputType:Int = 1,  maxLength:Int = -1) {
        // arg_request_key is field.name, which ties the sheet's result to the listener registered
        // for that field in setupFragmentResultListeners.
        val fragment = InputBottomSheetFragment()
        fragment.arguments = bundleOf(
            "arg_title" to title,
            "arg_hint" to hint,
            "arg_request_key" to field.name,
            "arg_content" to content,
            "arg_input_type" to inputType,
            "arg_max_length" to maxLength
        )
        // Shown on parentFragmentManager, the same manager the result listeners are registered on,
        // so the sheet's result reaches them. The tag reuses the field name.
        fragment.show(parentFragmentManager, field.name)

    }
    private fun showOptionsDialog(
        title: String,
        options: ArrayList<String>,
        field: FormField,
        value: String?
    ) {
        // An empty list means the options have not arrived yet, so a loading toast replaces the
        // sheet.
        if (options.isNotEmpty()) {
            OptionsBottomSheetFragment.newInstance(
                title,
                options,
                field.name,
                value,
                false
            ).show(parentFragmentManager, field.name)
        } else {
            Toast.makeText(context, "选项加载中...", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 统一处理所有来自底部弹窗的结果
     */
    fun onFormFieldResult(field: FormField, bundle: Bundle) {
        // The value is read from "key_result". When it is absent, no LiveData changes.
        val result = bundle.getString("key_result") ?: bundle.getString("key_result")
        // Setting a LiveData here triggers its observer, which redraws the row or starts a remote
        // check.
        result?.let {
            when (field) {
                // 输入类
                FormField.GENERIC_NAME -> viewModel.batchNumberLive.value = it
                // Text fields store the sheet's string as returned.
                FormField.SPECIFICATION -> viewModel.expiryDateLive.value = it
                FormField.BARCODE -> viewModel.priceLive.value = it
                FormField.APPROVAL_NUMBER -> viewModel.imageUrlLive.value = it
                FormField.MAKER -> viewModel.indicationLive.value = it

                FormField.SINGLE_DOSAGE -> viewModel.quantityLive.value = it
                FormField.USAGE_FREQUENCY -> viewModel.remarkLive.value = it

                // 选择类 (需要在ViewModel中找到对应的SelectionItem)
                FormField.PACKAGING_UNIT -> viewModel.drugNameLive.value = viewModel.categoryOptions.find { option -> option.value == it }
                // Selection fields get display text back and look up the matching SelectionItem in
                // the view model's option list. When nothing matches, find yields null, the row
                // shows its placeholder and confirm fails.
                FormField.USAGE_METHOD -> viewModel.dosageLive.value = viewModel.unitOptions.find { option -> option.value == it }
                FormField.DOSAGE_UNIT -> viewModel.specificationLive.value = viewModel.routeOptions.find { option -> option.value == it }
                FormField.FREQUENCY_UNIT -> viewModel.manufacturerLive.value = viewModel.frequencyOptions.find { option -> option.value == it }
            }
        }
    }
    // endregion

    private fun createImageFileUri(): Uri? {
        // Creates an empty temp file for the camera to write into. External cache is used when
        // available, internal cache otherwise. createTempFile adds a unique part, so two captures
        // in the same second get different names.
        return try {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            val imageFileName = "JPEG_${timeStamp}_"
            val storageDir = requireContext().externalCacheDir ?: requireContext().cacheDir
            val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
            // The authority is "<packageName>.fileprovider", so it must match the FileProvider
            // declared for the app. An IOException yields null, and the caller then shows a toast.
            FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                imageFile
            )
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * The pick functions suspend, so they run in lifecycleScope. An unknown type does nothing.
     */
    private fun handleCameraImageUriResult(uri: Uri, imageType: Int) {
        lifecycleScope.launch {
            when (imageType) {
                IMAGE_TYPE_PRODUCT_COVER -> pickProductCoverImage(uri)
                IMAGE_TYPE_INSTRUCTION_MANUAL -> pickInstructionManualImage(uri)
                IMAGE_TYPE_OUTER_PACKAGE -> pickOuterPackageImage(uri)
            }
        }
    }

    /**
     * The first lambda handles a tap on the add slot: it stores the position and offers camera or
     * gallery. The second handles removal of an image.
     */
    private fun initProductCoverPicRv() {

        binding.productCover.imagePreviewRecycler.adapter = ImagePreviewAdapter(requireActivity(), selectedProductCoverImageUris,{ position->
            addImageProductCoverPosition = position as Int
            TakePhotoBottomDialog.show(
                requireActivity(),
                {
                    // 拍照操作
                    dispatchTakePictureIntentForBitmap(IMAGE_TYPE_PRODUCT_COVER)
                },
                {
                    openImagePicker(IMAGE_TYPE_PRODUCT_COVER)
                }
            )

        } ,{ item->
            // The adapter hands back the image pair; its index is the position in both lists.
            val position = selectedProductCoverImageUris.indexOf(item)
            // Example: with one cover pair stored, deleting it finds index 0, empties both lists
            // and redraws an empty preview, so the type accepts a new image again. An item not in
            // the list gives -1 and changes nothing.
            if (position >= 0 && position < selectedProductCoverImageUris.size) {
                selectedProductCoverImageUris.removeAt(position)
                selectedProductCoverImageUrls.removeAt(position)
                productCoverAdapter.setImages(selectedProductCoverImageUris)
            }
        }).also { productCoverAdapter = it }

    }

    /**
     * Same wiring as the cover previews, using the instruction manual lists and position.
     */
    private fun initInstructionManualPicRv() {

        binding.instructionManual.imagePreviewRecycler.adapter = ImagePreviewAdapter(requireActivity(), selectedInstructionManualImageUris,{ position->
            addImageInstructionManualPosition = position as Int
            TakePhotoBottomDialog.show(
                requireActivity(),
                {
                    // 拍照操作
                    dispatchTakePictureIntentForBitmap(IMAGE_TYPE_INSTRUCTION_MANUAL)
                },
                {
                    openImagePicker(IMAGE_TYPE_INSTRUCTION_MANUAL)
                }
            )
        } ,{ item->
            // The adapter hands back the image pair; its index is the position in both lists.
            val position = selectedInstructionManualImageUris.indexOf(item)
            if (position >= 0 && position < selectedInstructionManualImageUris.size) {
                selectedInstructionManualImageUris.removeAt(position)
                selectedInstructionManualImageUrls.removeAt(position)
                instructionManualAdapter.setImages(selectedInstructionManualImageUris)
            }
        }).also { instructionManualAdapter = it }


    }

    /**
     * Same wiring as the cover previews, using the outer package lists and position.
     */
    private fun initOuterPackagePicRv() {

        binding.outerPackaging.imagePreviewRecycler.adapter = ImagePreviewAdapter(requireActivity(), selectedOuterPackageImageUris,{ position->
            addImageOuterPackagePosition = position as Int
            TakePhotoBottomDialog.show(
                requireActivity(),
                {
                    // 拍照操作
                    dispatchTakePictureIntentForBitmap(IMAGE_TYPE_OUTER_PACKAGE)
                },
                {
                    openImagePicker(IMAGE_TYPE_OUTER_PACKAGE)
                }
            )

        } ,{ item->
            // The adapter hands back the image pair; its index is the position in both lists.
            val position = selectedOuterPackageImageUris.indexOf(item)
            if (position >= 0 && position < selectedOuterPackageImageUris.size) {
                selectedOuterPackageImageUris.removeAt(position)
                selectedOuterPackageImageUrls.removeAt(position)
                outerPackageAdapter.setImages(selectedOuterPackageImageUris)
            }
        }).also { outerPackageAdapter = it }

    }

    /**
     * 检查图片数量并申请相机权限后拍照
     */
    private fun dispatchTakePictureIntentForBitmap( imageType:Int) {

        // maxImages is the number of bitmaps already held for the type. Only 0 passes the check
        // below, so each type accepts a single image. Example: a count of 1 shows the limit toast.
        val maxImages = when(imageType) {
            IMAGE_TYPE_PRODUCT_COVER -> selectedProductCoverImageUris.size
            IMAGE_TYPE_INSTRUCTION_MANUAL -> selectedInstructionManualImageUris.size
            IMAGE_TYPE_OUTER_PACKAGE -> selectedOuterPackageImageUris.size
            else -> {
                0
            }
        }

        if (maxImages < 1) {
            // The camera permission is requested on every capture. Any denied permission stops
            // with a toast.
            XXPermissions.with(requireContext()).permission(PermissionLists.getCameraPermission()
            ).request(OnPermissionCallback { granted, denied ->
                    if (denied.isNotEmpty()) {
                        ToastUtils.showToast("请允许使用拍照权限", false)
                        return@OnPermissionCallback
                    }
                    // A fresh URI is created for each capture and must be stored before launch,
                    // because the result callback reads it from this field.
                    tempImageUri = createImageFileUri()
                    if (tempImageUri == null) {
                        ToastUtils.showToast("创建图片文件失败", false)
                        return@OnPermissionCallback
                    }
                    when(imageType) {
                        IMAGE_TYPE_PRODUCT_COVER -> takePictureProductCoverLauncher.launch(tempImageUri)
                        IMAGE_TYPE_INSTRUCTION_MANUAL -> takePictureInstructionManualLauncher.launch(tempImageUri)
                        IMAGE_TYPE_OUTER_PACKAGE -> takePictureOuterPackageLauncher.launch(tempImageUri)
                    }

            })


        } else {
            // Shown when the type already holds an image.
            ToastUtils.showToast("最多上传1张图片", false)
        }
    }


    /**
     * 打开相册选择图片（使用新的 Result API）
     */
    private fun openImagePicker(imageType:Int) {

        // Same count as in the camera path, so both entry points enforce the one-image limit.
        val maxImages = when(imageType) {
            IMAGE_TYPE_PRODUCT_COVER -> selectedProductCoverImageUris.size
            IMAGE_TYPE_INSTRUCTION_MANUAL -> selectedInstructionManualImageUris.size
            IMAGE_TYPE_OUTER_PACKAGE -> selectedOuterPackageImageUris.size
            else -> {
                0
            }
        }

        // The gallery is allowed only while this image type has no image yet. The count
        // comes from the bitmap list.
        if (maxImages < 1) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.setType("image/*")

            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                when(imageType) {
                    IMAGE_TYPE_PRODUCT_COVER -> imagePickerProductCoverLauncher.launch(intent)
                    IMAGE_TYPE_INSTRUCTION_MANUAL -> imagePickerInstructionManualLauncher.launch(intent)
                    IMAGE_TYPE_OUTER_PACKAGE -> imagePickerOuterPackageLauncher.launch(intent)
                }

            } else {
                ToastUtils.showToast("未找到可用的相册应用", false)
            }
        } else {
            ToastUtils.showToast("最多上传1张图片", false)
        }
    }


    /**
     * Only RESULT_OK with a data URI proceeds, and decoding runs in coroutineScope. A cancelled or
     * empty result does nothing.
     */
    private val imagePickerProductCoverLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                coroutineScope.launch {
                    pickProductCoverImage(uri)
                }

            }
        }
    }

    /**
     * 选择图片完成
     */
    private suspend fun pickProductCoverImage(uri: Uri) {
        // A null bitmap ends the flow silently, with no upload and no toast. The current bitmap is
        // stored before the upload so the URL handler can pair it with the result.
        val bitmap = loadBitmapFromUri(uri)
        bitmap?.let {
            bitmapProductCoverCurrent = bitmap
            viewModel.uploadImage(it, IMAGE_TYPE_PRODUCT_COVER)
        }
    }

    /**
     * A pair is appended only while fewer than two bitmaps are stored and a current bitmap exists.
     * Bitmap and URL get the same position and index. Example: with the list empty, URL "u" gives
     * (position, bitmap) and (position, "u") at index 0.
     */
    private fun onProductCoverImageUrlReady(url: String) {
        if (selectedProductCoverImageUris.size < 2 && bitmapProductCoverCurrent != null) {
            selectedProductCoverImageUris.add(Pair(addImageProductCoverPosition, bitmapProductCoverCurrent!!))
            productCoverAdapter.setImages(selectedProductCoverImageUris)
            productCoverAdapter.notifyDataSetChanged()
            selectedProductCoverImageUrls.add(Pair(addImageProductCoverPosition, url))
        }
    }

    /**
     * Instruction manual gallery result, handled like the cover result.
     */
    private val imagePickerInstructionManualLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                coroutineScope.launch {
                    pickInstructionManualImage(uri)
                }
            }
        }
    }

    /**
     * 选择说明书完成
     */
    private suspend fun pickInstructionManualImage(uri: Uri) {
        // Same as the cover pick: the stored bitmap waits for its upload URL.
        val bitmap = loadBitmapFromUri(uri)
        bitmap?.let {
            bitmapInstructionManualCurrent = bitmap
            viewModel.uploadImage(it, IMAGE_TYPE_INSTRUCTION_MANUAL)
        }
    }

    /**
     * Same pairing rule as the cover handler, using the instruction manual lists.
     */
    private fun onInstructionManualImageUrlReady(url: String) {
        if (selectedInstructionManualImageUris.size < 2 && bitmapInstructionManualCurrent != null) {
            selectedInstructionManualImageUris.add(Pair(addImageInstructionManualPosition, bitmapInstructionManualCurrent!!))
            instructionManualAdapter.setImages(selectedInstructionManualImageUris)
            instructionManualAdapter.notifyDataSetChanged()
            selectedInstructionManualImageUrls.add(Pair(addImageInstructionManualPosition, url))
        }
    }

    /**
     * Outer package gallery result, handled like the cover result.
     */
    private val imagePickerOuterPackageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                coroutineScope.launch {
                    pickOuterPackageImage(uri)
                }
            }
        }
    }


    /**
     * 选择外包装完成
     */
    private suspend fun pickOuterPackageImage(uri: Uri) {
        // Same as the cover pick, for the outer package.
        val bitmap = loadBitmapFromUri(uri)
        bitmap?.let {
            bitmapOuterPackageCurrent = bitmap
            viewModel.uploadImage(it, IMAGE_TYPE_OUTER_PACKAGE)
        }
    }

    /**
     * Same pairing rule as the cover handler, using the outer package lists.
     */
    private fun onOuterPackageImageUrlReady(url: String) {
        if (selectedOuterPackageImageUris.size < 2 && bitmapOuterPackageCurrent != null) {
            selectedOuterPackageImageUris.add(Pair(addImageOuterPackagePosition, bitmapOuterPackageCurrent!!))
            outerPackageAdapter.setImages(selectedOuterPackageImageUris)
            outerPackageAdapter.notifyDataSetChanged()
            selectedOuterPackageImageUrls.add(Pair(addImageOuterPackagePosition, url))
        }
    }

    /**
     * 在 IO 线程从 Uri 加载 Bitmap，失败时返回 null
     */
    private suspend fun loadBitmapFromUri(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher. A null stream skips use and returns null, and decodeStream
        // returns null for data it cannot decode. Any exception, including requireActivity on a
        // detached fragment, is caught and also yields null.
        try {
            requireActivity().contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
