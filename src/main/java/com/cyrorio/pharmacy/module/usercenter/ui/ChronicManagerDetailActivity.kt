/*
 * Shows a chronic-disease patient's archive. The patient summary arrives as a JSON string in the
 * launching intent and fills the header, while tags, health data, check results and medication
 * history appear in five RecyclerViews. initView wires the adapters and layout managers, sends the
 * first medication-history request and subscribes to three ChronicManagerModel LiveData streams.
 * onStart re-requests the full detail each time the screen becomes visible. Every click and
 * LiveData callback goes to a ChronicManagerDetailHandler built with this activity and a numeric
 * code from 0 to 6.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo
import com.cyrorio.pharmacy.databinding.ActivityChronicDetailBinding
import com.cyrorio.pharmacy.module.main.adapter.ChronicCheckResultAdapter
import com.cyrorio.pharmacy.module.main.adapter.ChronicHealthDataAdapter
import com.cyrorio.pharmacy.module.main.adapter.ChronicMedicationInfoAdapter
import com.cyrorio.pharmacy.module.main.adapter.ChronicTagsAdapter
import com.cyrorio.pharmacy.module.usercenter.vm.ChronicManagerModel
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.serialization.json.Json

//慢病管理-档案详情页
class ChronicManagerDetailActivity : BaseActivity() {

    /**
     * Assigned in inflateContentView, and initView reads it throughout, so inflation must run
     * first.
     */
    lateinit var binding: ActivityChronicDetailBinding

    var tagsAdapter: ChronicTagsAdapter? = null
    var shxgTagsAdapter: ChronicTagsAdapter? = null
    var healthDataAdapter: ChronicHealthDataAdapter? = null
    var checkResultAdapter: ChronicCheckResultAdapter? = null
    var medicationInfoAdapter: ChronicMedicationInfoAdapter? = null

    var patientDetailVo: ChronicPatientDetailVo? = null
    var patientVo: ChronicPatientVo? = null
    var tabIndex = 0
    val items = ArrayList<ConsultationMedicineHistoryVo>()
    /**
     * Page number passed to getMedicineHistory; this class requests only page 1.
     */
    var pageNum = 1

    companion object {}

    lateinit var viewModel: ChronicManagerModel

    override fun getPageTitle(): String {
        return "档案"
    }

    override fun getUiType(): BaseActivity.UIType = BaseActivity.UIType.DEFAULT

    override fun inflateContentView(): View {
        val contentView = layoutInflater.inflate(R.layout.activity_chronic_detail, null, false)
        binding = ActivityChronicDetailBinding.bind(contentView)
        return contentView
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[ChronicManagerModel::class.java]

        // The launching screen passes the whole patient as serialized JSON under the key
        // chronicPatientVo, decoded here with ChronicPatientVo's serializer.
        val chronicPatientVoStr = intent?.getStringExtra("chronicPatientVo") ?: ""
        patientVo = Json.decodeFromString(ChronicPatientVo.serializer(), chronicPatientVoStr)
        if (patientVo == null) {
            finish()
            return
        }

        binding.tvPatientName.text = patientVo?.name
        // Gender code 1 shows 男; any other value, including null, shows 女.
        val genderStr = if (patientVo?.gender == 1) "男" else "女"

        // Builds one line of fields in dark text with grey "|" separators and 6 dp gaps, for
        // example 男 | 45周岁 | mobile | ID card; a missing age, mobile or ID card shows as "-".
        val span = SpanUtils.with(binding.tvPatientBasicInfo)

        span.append(genderStr).setForegroundColor(getColor(R.color.color_333333)).appendSpace(SizeUtils.dp2px(6f))
        span.append("|").setForegroundColor(getColor(R.color.color_999999)).appendSpace(SizeUtils.dp2px(6f))
        span.append((patientVo?.age ?: "-") + "周岁").setForegroundColor(getColor(R.color.color_333333)).appendSpace(SizeUtils.dp2px(6f))
        span.append("|").setForegroundColor(getColor(R.color.color_999999)).appendSpace(SizeUtils.dp2px(6f))
        span.append(patientVo?.mobile ?: "-").setForegroundColor(getColor(R.color.color_333333)).appendSpace(SizeUtils.dp2px(6f))
        span.append("|").setForegroundColor(getColor(R.color.color_999999)).appendSpace(SizeUtils.dp2px(6f))
        span.append(patientVo?.idcard ?: "-").setForegroundColor(getColor(R.color.color_333333))

        // create() writes the assembled spans into tvPatientBasicInfo.
        span.create()

        binding.tvArchiveId.text = "档案编号：${patientVo?.id}"
        binding.tvArchiveTime.text = "建档时间：${patientVo?.createTime}"


        // A wrapping row layout lets tags flow onto new lines. Each RecyclerView gets its own
        // FlexboxLayoutManager because a layout manager can be attached to only one RecyclerView.
        FlexboxLayoutManager(this)
            .apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            .let {
                tagsAdapter = ChronicTagsAdapter()

                binding.rlvChronicTags.layoutManager = it
                binding.rlvChronicTags.adapter = tagsAdapter
            }

        FlexboxLayoutManager(this)
            .apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }.let {

                shxgTagsAdapter = ChronicTagsAdapter()

                binding.rlvChronicShxgTags.layoutManager = it
                binding.rlvChronicShxgTags.adapter = shxgTagsAdapter
            }

        healthDataAdapter = ChronicHealthDataAdapter()
        binding.rlvHealthData.layoutManager = LinearLayoutManager(this)
        binding.rlvHealthData.adapter = healthDataAdapter


        checkResultAdapter = ChronicCheckResultAdapter()
        binding.rlvCheckResult.layoutManager = LinearLayoutManager(this)
        binding.rlvCheckResult.adapter = checkResultAdapter

        medicationInfoAdapter = ChronicMedicationInfoAdapter()

        binding.rlvMedicationInfo.layoutManager = LinearLayoutManager(this)
        binding.rlvMedicationInfo.adapter = medicationInfoAdapter

        // 展开按钮点击事件（编号区分各回调）
        binding.tvExpandHealthData.setThrottledClickListener(
            ChronicManagerDetailHandler(this, 3)
        )

        binding.tvExpandCheckResult.setThrottledClickListener(
            ChronicManagerDetailHandler(this, 4)
        )

        binding.tvExpandMedicationInfo.setThrottledClickListener(
            ChronicManagerDetailHandler(this, 5)
        )
        
        // 编辑档案按钮点击事件
        binding.btnEditArchive.setThrottledClickListener(
            ChronicManagerDetailHandler(this, 6)
        )

        // Requests the first page of medication history for this patient; a missing id is sent as
        // an empty string.
        viewModel.getMedicineHistory(pageNum, patientVo?.id ?: "")


        // The observers are added after the request above, but LiveData still delivers its latest
        // value once the activity is started, so a result that arrived earlier is not lost.
        viewModel.imageUploadResult.observe(this, Observer(ChronicManagerDetailHandler(this, 0)))
        viewModel.medicineHistoryData.observe(this, Observer(ChronicManagerDetailHandler(this, 1)))
        viewModel.patientDetail.observe(this, Observer(ChronicManagerDetailHandler(this, 2)))

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, so the patient detail is re-requested on
        // every return to this screen. The !! relies on initView having already set patientVo.
        viewModel.getChronicDetail(patientVo!!.id ?: "")
    }
}
