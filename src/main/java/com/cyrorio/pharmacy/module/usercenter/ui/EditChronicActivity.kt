/*
 * Lets the user edit a chronic-disease patient's archive: diagnosed tags, lifestyle tags, family
 * history, phone and check readings, plus an uploaded image. The screen gets a patient either as a
 * serialized ChronicPatientVo (when the fromList extra is true) or as a serialized
 * ChronicPatientDetailVo. initView decodes that object, fills the views, copies the identity
 * fields into the shared request, and loads two tag adapters with their saved selections.
 * ViewModel toast and error events, and the three click targets, go to ChronicEditHandler
 * instances with codes 0 to 4. A picked image is decoded on the IO dispatcher in a MainScope that
 * onDestroy cancels, then passed to viewModel.uploadImage.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientReq
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.databinding.ActivityChronicEditBinding
import com.cyrorio.pharmacy.module.main.adapter.ChronicTagsAdapter
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class EditChronicActivity : BaseActivity() {

    /**
     * initView fills exactly one of patientVo and detailVo, chosen by the fromList extra; the
     * other stays null.
     */
    private var patientVo: ChronicPatientVo? = null
    private var detailVo: ChronicPatientDetailVo? = null

    /**
     * initView reads this, so inflateContentView must assign it before initView runs.
     */
    lateinit var binding: ActivityChronicEditBinding

    lateinit var viewModel: ChronicManagerModel

    var chronicTagsAdapter: ChronicTagsAdapter? = null
    var lifestyleTagsAdapter: ChronicTagsAdapter? = null

    var bitmap: Bitmap? = null
    /**
     * initView writes the identity fields (id, name, gender, mobile, idcard) here, whichever
     * source the patient came from.
     */
    val request = ChronicPatientReq()

    /**
     * The check-tips visibility treats null and an empty string the same, so either one counts as
     * no image.
     */
    var imagePath: String? = ""

    /**
     * Runs on the main dispatcher, so code after a withContext block resumes on the UI thread;
     * onDestroy cancels it.
     */
    private val scope = MainScope()

    companion object {

        // The patient is passed as JSON text because the extra holds a String. fromList = true
        // tells initView to decode it with ChronicPatientVo's serializer rather than the detail
        // serializer.
        fun startFromList(context: Context, mChronicPatientVo: ChronicPatientVo) {
            val intent = Intent(context, EditChronicActivity::class.java)
            intent.putExtra(
                "chronicPatientVo",
                Json.encodeToString(
                    ChronicPatientVo.serializer(),
                    mChronicPatientVo
                )
            )
            intent.putExtra("fromList", true)
            context.startActivity(intent)
        }

    }

    override fun initView() {

        // Scoped to this activity, so the same model instance survives configuration changes.
        viewModel = ViewModelProvider(this)[ChronicManagerModel::class]

        // Each RecyclerView needs its own layout manager, so a second manager is built for the
        // lifestyle list.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection =
            FlexDirection.ROW     //设置主轴排列方式
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP      //设置是否换行

        //慢性病标签适配器
        chronicTagsAdapter = ChronicTagsAdapter().apply {
            setOnItemClickListener(ListItemClickHandler(1, this, this@EditChronicActivity))
        }
        binding.rlvChronicTags.apply {
            layoutManager = flexboxLayoutManager
            adapter = chronicTagsAdapter
        }

        val flexboxLayoutManager1 = FlexboxLayoutManager(this)
        flexboxLayoutManager1.flexDirection =
            FlexDirection.ROW     //设置主轴排列方式
        flexboxLayoutManager1.flexWrap = FlexWrap.WRAP      //设置是否换行

        //生活方式标签适配器
        lifestyleTagsAdapter = ChronicTagsAdapter().apply {
            setOnItemClickListener(UiCallbackHandler(1, this))
        }
        binding.rlvChronicShxgTags.apply {
            layoutManager = flexboxLayoutManager1
            adapter = lifestyleTagsAdapter
        }

        // The == true comparison turns a null intent into false, so any launch other than
        // startFromList must supply the chronicPatientDetail extra.
        val fromList = intent?.getBooleanExtra("fromList", false) == true
        if (fromList) {
            val string = intent?.getStringExtra("chronicPatientVo") ?: ""
            patientVo = Json.decodeFromString(ChronicPatientVo.serializer(), string)
        } else {
            val string = intent?.getStringExtra("chronicPatientDetail") ?: ""
            detailVo = Json.decodeFromString(ChronicPatientDetailVo.serializer(), string)
        }

        if (fromList) {
            binding.tvName.text = patientVo?.name
            // The phone field is only overwritten when a mobile exists, so otherwise it keeps the
            // layout's initial content.
            if (patientVo?.mobile.isNullOrEmpty().not()) {
                binding.edtPhone.setText(patientVo?.mobile)
            }
            binding.tvIdCard.text = patientVo?.idcard
            // Only gender 1 gets the male label; any other value, including null, gets the female
            // label.
            binding.tvGender.text = if (patientVo?.gender == 1) {
                "男"
            } else {
                "女"
            }

            // Null source fields become "" and a missing gender becomes -1, so the request never
            // holds nulls.
            request.id = patientVo?.id ?: ""
            request.name = patientVo?.name ?: ""
            request.gender = patientVo?.gender ?: -1
            request.mobile = patientVo?.mobile ?: ""
            request.idcard = patientVo?.idcard ?: ""
        } else {
            binding.tvName.text = detailVo?.name
            if (detailVo?.mobile.isNullOrEmpty().not()) {
                binding.edtPhone.setText(detailVo?.mobile)
            }
            binding.tvIdCard.text = detailVo?.idcard
            binding.tvGender.text = if (detailVo?.gender == 1) {
                "男"
            } else {
                "女"
            }

            request.id = detailVo?.id ?: ""
            request.name = detailVo?.name ?: ""
            request.gender = detailVo?.gender ?: -1
            request.mobile = detailVo?.mobile ?: ""
            request.idcard = detailVo?.idcard ?: ""
        }

        if (fromList) {
            // takeIf skips empty text because "".split(",") gives [""], one blank tag. "A,B" gives
            // [A, B]; null or "" gives an empty list.
            val selectchronics: List<String> = patientVo?.chronicTags?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()
            // With 5 or more saved chronic tags the add button is hidden; with 4 it stays visible.
            binding.tvAddChronicTags.visibility = if (selectchronics.size >= 5) View.GONE else View.VISIBLE
            //慢病标签
            val otherchronics: List<String> = resources.getStringArray(R.array.chronic_tags).toList()
            // Saved tags come first so that custom tags missing from the resource array are still
            // listed. toSet keeps first-seen order: saved [X, H] plus resource [H, D] gives [X, H,
            // D].
            val totalchronics = (selectchronics + otherchronics).toSet().toList()
            chronicTagsAdapter?.let {
                // The selection is replaced before submitList, so the rows already see the right
                // selected state when they bind.
                it.selectedTags.clear()
                it.selectedTags.addAll(selectchronics)
            }

            chronicTagsAdapter?.submitList(totalchronics)

            //家族病史
            binding.etFamilyHistory.setText(patientVo?.familyHistory ?: "")

            //生活方式标签
            val lifestylechronics: List<String> = patientVo?.lifestyleTags?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()
            lifestyleTagsAdapter?.let {
                it.selectedTags.clear()
                it.selectedTags.addAll(lifestylechronics)
            }
            val lifestyletags: List<String> = resources.getStringArray(R.array.lifestyle_tags).toList()
            // Unlike the chronic list, this list is not merged with the saved selection; it shows
            // only the resource array.
            lifestyleTagsAdapter?.submitList(lifestyletags)
        } else {
            // Same steps as the list branch, reading from detailVo instead.
            val selectchronics: List<String> = detailVo?.chronicTags?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()
            binding.tvAddChronicTags.visibility = if (selectchronics.size >= 5) View.GONE else View.VISIBLE
            //慢病标签
            val otherchronics: List<String> = resources.getStringArray(R.array.chronic_tags).toList()
            val totalchronics = (selectchronics + otherchronics).toSet().toList()
            chronicTagsAdapter?.let {
                it.selectedTags.clear()
                it.selectedTags.addAll(selectchronics)
            }

            chronicTagsAdapter?.submitList(totalchronics)

            //家族病史
            binding.etFamilyHistory.setText(detailVo?.familyHistory ?: "")

            //生活方式标签
            val lifestylechronics: List<String> = detailVo?.lifestyleTags?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf()
            lifestyleTagsAdapter?.let {
                it.selectedTags.clear()
                it.selectedTags.addAll(lifestylechronics)
            }
            val lifestyletags: List<String> = resources.getStringArray(R.array.lifestyle_tags).toList()
            lifestyleTagsAdapter?.submitList(lifestyletags)
        }

        // Both observers stop with this activity's lifecycle; the integer passed to each
        // ChronicEditHandler tells it which event or control it serves (0 toast, 1 error, 2 add
        // tag, 3 ECG upload, 4 save).
        viewModel.toastEvent.observe(this, Observer(ChronicEditHandler(this, 0)))

        viewModel.errorMessage.observe(this, Observer(ChronicEditHandler(this, 1)))

        //添加慢病标签
        binding.tvAddChronicTags.setThrottledClickListener(ChronicEditHandler(this, 2))

        //上传心电图
        binding.llEcgUpload.setThrottledClickListener(ChronicEditHandler(this, 3))

        //保存
        binding.btnSaveArchive.setThrottledClickListener(ChronicEditHandler(this, 4))

        // The same watcher logic is attached to all seven check fields, so an edit in any one of
        // them re-evaluates the tips.
        listOf(
            binding.etCheckSystolic,
            binding.etCheckDiastolic,
            binding.etCheckHeart,
            binding.etCheckFastingGlucose,
            binding.etCheckPostprandialGlucose,
            binding.etCheckRandomGlucose,
            binding.etBloodLipid
        ).forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // All seven fields are reread instead of using s, so the result depends on the
                // whole form and not only on the field just edited.
                override fun afterTextChanged(s: Editable?) {

                    //血压
                    val systolic = binding.etCheckSystolic.text.toString().trim()
                    val diastolic = binding.etCheckDiastolic.text.toString().trim()
                    //心率
                    val heart = binding.etCheckHeart.text.toString().trim()
                    //血糖
                    val fastingGlucose = binding.etCheckFastingGlucose.text.toString().trim()
                    val postprandialGlucose = binding.etCheckPostprandialGlucose.text.toString().trim()
                    val randomGlucose = binding.etCheckRandomGlucose.text.toString().trim()
                    //血脂
                    val bloodLipid = binding.etBloodLipid.text.toString().trim()

                    // Trimming means text made only of spaces counts as empty. The tips appear as
                    // soon as any one field or the image has content, e.g. a single "1" typed in
                    // heart rate.
                    binding.viewCheckTips.visibility = if (
                        systolic.isEmpty()
                        && diastolic.isEmpty()
                        && heart.isEmpty()
                        && fastingGlucose.isEmpty()
                        && postprandialGlucose.isEmpty()
                        && randomGlucose.isEmpty()
                        && bloodLipid.isEmpty()
                        && imagePath.isNullOrEmpty()
                    ) {
                        // INVISIBLE rather than GONE keeps the tips' space in the layout, so the
                        // content below does not jump as the user types.
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }

            })
        }

    }

    override fun getUiType() = UIType.DEFAULT

    /**
     * The view is inflated without a parent and not attached, and its root is returned for
     * BaseActivity to place; storing the binding here is what makes initView's binding reads
     * valid.
     */
    override fun inflateContentView(): View {
        val binding = ActivityChronicEditBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun getPageTitle(): String = "编辑慢性病"

    /**
     * Cancelling before super stops a pending image decode from resuming and calling viewModel
     * after the activity is gone.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Created as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick, or a result with no Uri, does nothing.
            if (it.resultCode == RESULT_OK) {
                it.data?.data?.let {
                    scope.launch {
                        applyPickedImage(it)
                    }
                }
            }
        }

    /**
     * Runs the decode on Dispatchers.IO. Because the scope uses the main dispatcher, the code
     * after withContext, which sets bitmap and starts the upload, runs on the main thread.
     */
    private suspend fun applyPickedImage(uri: Uri) {
        val loadedBitmap = withContext(Dispatchers.IO) {
            // use closes the stream whether decoding succeeds or throws; if openInputStream
            // returns null the block yields null.
            try {
                // 打开输入流，解码为 Bitmap 后关闭
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            } catch (e: Exception) {
                // 捕获异常（如权限不足、URI无效、文件损坏等）
                e.printStackTrace()
                // On failure nothing is uploaded and the previous bitmap is kept.
                null // 加载失败，返回 null
            }
        }

        // decodeStream also returns null for data it cannot decode; that case is skipped the same
        // way.
        loadedBitmap?.let {
            bitmap = it
            viewModel.uploadImage(it)
        }

    }

}
