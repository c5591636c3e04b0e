/*
 * Builds the western medicine selection screen, where the user searches by name or by scan, sees
 * search history and assembles a prescription list held in PrescriptionViewModel. initView reads
 * binding, so it relies on inflateContentView having set it first. It wires view events and
 * LiveData observers to SelectWestMedicineCallback, ActivityClickListener and SearchTextWatcher
 * objects that call back into this activity's public fields. Child screens report back through
 * onActivityResult, which feeds the results into the view model. refreshSearchHistory and
 * showNoResult switch which of the history, result list and no-result panels is visible.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.compose.foundation.lazy.grid.d
import com.google.gson.reflect.TypeToken
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ActivitySelectMedicineBinding
import com.cyrorio.pharmacy.databinding.ItemSearchHistoryBinding
import com.cyrorio.pharmacy.module.main.adapter.MedicineSearchResultAdapter
import com.cyrorio.pharmacy.module.main.dialog.MedicineUsageSettingDialog
import com.cyrorio.pharmacy.module.main.vm.PrescriptionViewModel
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.GsonUtils
import com.cyrorio.pharmacy.util.tool.gson
import com.cyrorio.pharmacy.util.tool.parseList
import com.cyrorio.pharmacy.widget.addMedineButton
import com.cyrorio.pharmacy.widget.AttachButton

class SelectWestMedicineActivity: BaseActivity() {

    lateinit var binding: ActivitySelectMedicineBinding
    lateinit var viewModel: PrescriptionViewModel
    /**
     * Read from the launching intent with a default of 0, then forwarded to the scanner and to
     * infoByNumber.
     */
    var chronicDiseaseNeed: Int = 0
    var usageSettingDialog: MedicineUsageSettingDialog? = null
    lateinit var searchResultAdapter: MedicineSearchResultAdapter
    /**
     * Holds the last non-blank query, which SearchTextWatcher stores.
     */
    var searchKeyword: String = ""

    override fun initView() {
        val rootView: FrameLayout = findViewById(android.R.id.content) //使用 android 内置用于显示的 id
        val cusButton = AttachButton(this)
        // The 40dp size set here is replaced by the 70dp by 76dp set below, so only the gravity
        // and margins from these lines take effect.
        val lpTxt = FrameLayout.LayoutParams(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40))
        lpTxt.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL// 靠右并垂直居中
        lpTxt.leftMargin = ScreenUtils.dp2px(10)
        lpTxt.rightMargin = ScreenUtils.dp2px(10)
        lpTxt.topMargin = ScreenUtils.dp2px(100)
        lpTxt.bottomMargin = ScreenUtils.dp2px(10)
        lpTxt.width= ScreenUtils.dp2px(70)
        lpTxt.height= ScreenUtils.dp2px(76)

        cusButton.spacing = ScreenUtils.dp2px(10) // 设置图片和文字的间距为 10dp

        cusButton.setBackgroundResource(R.mipmap.ic_add_med)

        cusButton.gravity = Gravity.CENTER
        // Adding the button to android.R.id.content makes it float over the whole screen rather
        // than sit inside the binding's layout.
        rootView.addView(cusButton, lpTxt)
        addMedineButton(this, cusButton)
        viewModel = ViewModelProvider(this).get(PrescriptionViewModel::class)

        // 接收数据
        chronicDiseaseNeed = intent.getIntExtra("chronicDiseaseNeed", 0)
        // JSON list of items the caller already held; when it is absent the screen starts with
        // whatever the view model has.
        val initialPrescription = intent.getStringExtra("initial_prescription_list")

        // 前端暂存的数据
        initialPrescription?.let{
            val listType = object : TypeToken<List<ConsultationWesternMedicineBoAddGroup>>() {}.type
            val items: List<ConsultationWesternMedicineBoAddGroup> = gson.parseList(it, listType)
            // An empty parsed list leaves prescriptionItems untouched instead of overwriting it.
            if(items.isNotEmpty()){
                viewModel.prescriptionItems.value = items.toMutableList()
            }
        }

        // 初始化 RecyclerView
        binding.recyclerViewSearchResult.apply {
            layoutManager = LinearLayoutManager(this@SelectWestMedicineActivity)
            searchResultAdapter = MedicineSearchResultAdapter(
                MedicineSelectHandler(this@SelectWestMedicineActivity, 1),
                SelectWestMedicineCallback(this@SelectWestMedicineActivity, 3)
            )

            // The adapter gets a new ArrayList holding the current items, or an empty one if none
            // are set yet.
            searchResultAdapter.preOrderGroups = ArrayList(viewModel.prescriptionItems.value ?: mutableListOf())
            adapter = searchResultAdapter
            addItemDecoration(RvItemDecoration(0.5f))
        }

        // 在Activity/Fragment加载时，调用这个方法
        viewModel.queryWesternMedicineHistory()

        //---初始化西药搜索历史
        viewModel.westHistory.observe(this) { SelectWestMedicineCallback(this, 10)(it) }


        // 添加药品按钮
        binding.tvAddMedicineNoResult.setOnClickListener(ActivityClickListener(this, 1))

        // 搜索框事件
        binding.etSearch.setOnEditorActionListener(MedicineSearchEditorActionListener(binding.etSearch,this, 1))

        // Typing goes to SearchTextWatcher, while the editor action and the search and cancel taps
        // use separate handlers.
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))

        binding.tvSearch.setThrottledClickListener(SelectWestMedicineCallback(this, 6))

        binding.tvCancel.setThrottledClickListener(SelectWestMedicineCallback(this, 7))

        // 购物车按钮
        binding.linCart.setThrottledClickListener(SelectWestMedicineCallback(this, 8))

        binding.tvConfirmCart.setThrottledClickListener(SelectWestMedicineCallback(this, 9))

        // 监听 ViewModel 中的数据
        viewModel.westResults.observe(this) { SelectWestMedicineCallback(this, 11)(it) }

        // Each observer builds a SelectWestMedicineCallback whose integer selects its behaviour,
        // then invokes it with the emitted value.
        viewModel.westNameResults.observe(this) { SelectWestMedicineCallback(this, 12)(it) }

        viewModel.prescriptionItems.observe(this) { SelectWestMedicineCallback(this, 0)(it) }

        viewModel.westDetail.observe(this) { SelectWestMedicineCallback(this, 1)(it) }

        viewModel.maxBuyCount.observe(this) { SelectWestMedicineCallback(this, 2)(it) }
    }

    override fun getPageTitle(): String? {
        return "选择药品"
    }

    override fun inflateContentView(): View {
        val viewBinding = ActivitySelectMedicineBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    /**
     * For request code 12, a "result" string takes precedence and is looked up through
     * infoByNumber; otherwise an "addBean" JSON object is parsed and passed to addOrReplaceItem.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 12) {
            val jsonStr = data?.getStringExtra("result")
            if (jsonStr != null) {
                viewModel.infoByNumber(chronicDiseaseNeed, jsonStr)
                // Returning here means that when both extras are present, the addBean extra is
                // ignored.
                return
            }

            val jsonAddBean = data?.getStringExtra("addBean")

            if (jsonAddBean != null) {
                val bean = GsonUtils.getGson().fromJson(
                    jsonAddBean,
                    ConsultationWesternMedicineBoAddGroup::class.java
                )
                viewModel.addOrReplaceItem(bean)

                return
            }
        }

        // Request code 321 accepts only an addBean payload, so a cancelled result or a missing
        // extra changes nothing.
        if (resultCode == RESULT_OK && requestCode == 321) {

            val jsonAddBean = data?.getStringExtra("addBean")
            if(jsonAddBean!= null){
                val bean = GsonUtils.getGson().fromJson(
                    jsonAddBean,
                    ConsultationWesternMedicineBoAddGroup::class.java
                )
                viewModel.addOrReplaceItem(bean)

                return
            }
        }

    }

    /**
     * Shows one tag per stored keyword when westHistory has entries and hides the history panel
     * otherwise; the result list and the no-result panel are hidden in both cases.
     */
    fun refreshSearchHistory() {
        binding.recyclerViewSearchResult.visibility = View.GONE
        binding.llNoResult.visibility = View.GONE
        if (!viewModel.westHistory.value.isNullOrEmpty()) {
            binding.llHistory.visibility = View.VISIBLE
            // Clearing first lets repeated calls rebuild the tags instead of appending duplicates.
            binding.flexHistory.removeAllViews()
            (viewModel.westHistory.value ?: arrayListOf()).forEach {
                // Passing the parent with attachToRoot false lets the item's layout params resolve
                // against the flex container before addView attaches it.
                val itemBinding = ItemSearchHistoryBinding.inflate(
                    layoutInflater,
                    binding.flexHistory,      // 传给 inflate
                    false                     // 不立刻挂到父视图
                )
                itemBinding.tvHistoryTag.text = it
                itemBinding.tvHistoryTag.setThrottledClickListener(
                    d(17,this,it))
                binding.flexHistory.addView(itemBinding.root)
            }
        } else {
            binding.llHistory.visibility = View.GONE
        }
    }


    /**
     * Switches to the empty-state panel and hides both the history and the result list.
     */
    fun showNoResult() {
        binding.llHistory.visibility = View.GONE
        binding.recyclerViewSearchResult.visibility = View.GONE
        binding.llNoResult.visibility = View.VISIBLE
    }

    companion object

}
