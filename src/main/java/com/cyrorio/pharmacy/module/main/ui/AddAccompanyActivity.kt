/*
 * Shows one accompany service passed in as JSON and collects what is needed to book it into a
 * single AddMineBookReq. initView decodes the "accompanyDetail" extra, fills the title,
 * description and cover image, and stores the service id on the request. onAddressPicked later
 * writes the chosen province, city and district onto the same request. That request lives as long
 * as the activity, so the submit handler wired in initView sees every field set before the tap.
 * binding must be assigned by inflateContentView before initView runs, because it is lateinit.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.AddMineBookReq
import com.cyrorio.pharmacy.databinding.ActivityAddAccompanyBinding
import com.cyrorio.pharmacy.module.main.vm.AccompanyViewModel
import com.cyrorio.pharmacy.util.operationutil.ImageLoader
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class AddAccompanyActivity : BaseActivity(), OnAddressPickedListener {

    lateinit var binding: ActivityAddAccompanyBinding
    /**
     * Shared by initView, onAddressPicked and the click handlers. It is never replaced; only its
     * fields are overwritten, so a second pick simply overwrites the first.
     */
    val addMineBookReq: AddMineBookReq = AddMineBookReq()
    lateinit var viewModel: AccompanyViewModel

    override fun initView() {
        viewModel = ViewModelProvider(this)[AccompanyViewModel::class.java]
        val data = intent?.getStringExtra("accompanyDetail") ?: ""
        val accompanyVo = Json.decodeFromString<AccompanyVo>(data)
        binding.serviceTitleTv.setText(accompanyVo.name ?: "")
        binding.serviceDescTv.setText(accompanyVo.brief ?: "")
        ImageLoader.load(this, binding.serviceIconIv, accompanyVo.coverPic)
        addMineBookReq.accompanyId = accompanyVo.id ?: ""
        // 选择所在城市
        binding.tvSelectCity.setThrottledClickListener(AddAccompanyHandler(this, 2))
        // A successful booking closes the screen with RESULT_OK.
        viewModel.loadingState.observe(this) { AddAccompanyHandler(this, 0)(it) }
        // 提交订单: name and phone are read at tap time, so later edits count. The address fields
        // keep whatever the last pick set.
        binding.btnAddAccompany.setThrottledClickListener(AddAccompanyHandler(this, 1))
    }

    override fun initData() {
    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        binding = ActivityAddAccompanyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageTitle(): String? {
        return "提交订单"
    }

    /**
     * Null levels become empty strings, so a pick of 广东省, 广州市 and no county shows "广东省广州市" and
     * leaves district and districtName empty.
     */
    override fun onAddressPicked(province: ProvinceEntity?, city: CityEntity?, county: CountyEntity?) {
        with(binding.tvSelectCity){
            setTextColor(context.getColor(R.color.black))
        }

        val proName = province?.name ?: ""
        val cityName = city?.name ?: ""
        val districtName = county?.name ?: ""
        binding.tvSelectCity.text = "$proName$cityName$districtName"

        // Codes and names are stored in pairs, so the request carries both the identifier and the
        // text shown on screen.
        addMineBookReq.provice = province?.code ?: ""
        addMineBookReq.proviceName = proName
        addMineBookReq.city = city?.code ?: ""
        addMineBookReq.cityName = cityName
        addMineBookReq.district = county?.code ?: ""
        addMineBookReq.districtName = districtName
    }

    companion object
}
