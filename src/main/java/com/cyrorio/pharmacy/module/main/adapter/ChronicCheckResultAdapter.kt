/*
 * Binds chronic-disease exam results into BaseQuickAdapter rows. Each row shows the record time,
 * the sbp and dbp values, heart rate, fasting, postprandial and random glucose, and blood lipid as
 * text, and it loads the ECG image, which opens a preview when tapped. Items come from the base
 * adapter's list, so this class keeps no state of its own.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.cyrorio.pharmacy.widget.image.ImageGlideEngine
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.ChronicExamResultVo
import com.cyrorio.pharmacy.databinding.ItemChronicCheckResultBinding
import com.cyrorio.pharmacy.util.operationutil.ImageLoader

/**
 * File: ChronicCheckResultAdapter.kt
 * Description: 慢病问诊-检查结果列表
 */
class ChronicCheckResultAdapter : BaseQuickAdapter<ChronicExamResultVo, ChronicCheckResultAdapter.VH>() {

    /**
     * Inflates item_chronic_check_result into parent without attaching it, and binds the views
     * once for each holder.
     */
    class VH(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chronic_check_result, parent, false)) {
        val binding = ItemChronicCheckResultBinding.bind(itemView)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ChronicExamResultVo?) {
        with(holder.binding) {
            // A null item or a null field is shown as empty text, while bloodLipid is assigned as
            // it is.
            tvHealthTime.text = item?.createTime?:""

            tvSsyValue.text = item?.sbp?:""
            tvSzyValue.text = item?.dbp?:""
            tvXlValue.text = item?.heartRate?:""
            tvKfValue.text = item?.glucoseFasting?:""
            tvChValue.text = item?.glucosePostprandial?:""
            tvSjValue.text = item?.glucoseRandom?:""
            tvXzValue.text = item?.bloodLipid
            // context here is the base adapter's context, not a binding property.
            ImageLoader.load(context, ivXdt, item?.ecg)
            ivXdt.setOnClickListener {
                // 预览心电图
                val media = LocalMedia().apply { path = item?.ecg }
                // The preview casts that context to Activity and opens at index 0 of a one-item
                // list that holds only the ECG path.
                PictureSelector.create(context as Activity).openPreview()
                    .setImageEngine(ImageGlideEngine.getInstance())
                    .startActivityPreview(0, false, arrayListOf(media))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
