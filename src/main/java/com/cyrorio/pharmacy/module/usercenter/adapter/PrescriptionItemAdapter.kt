/*
 * Fills a RecyclerView list with prescription rows. onCreateViewHolder inflates the row layout and
 * wraps its view binding in a holder. onBindViewHolder reads the PrescriptionBean at the position
 * and writes patient, diagnosis, pharmacy, doctor, consultation kind, date, reject reasons and
 * status into that binding. Callers fill the public items list and must notify the adapter
 * themselves, since nothing here does. The status code picks the label, its colour, whether the
 * detail hint shows and which index a PrescriptionClickListener gets along with the adapter and
 * the bean.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PrescriptionBean
import com.cyrorio.pharmacy.databinding.ItemPrescriptionListBinding
import com.cyrorio.pharmacy.module.usercenter.ui.fragment.PrescriptionListCallback
import app.usercenter.click.PrescriptionClickListener
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

class PrescriptionItemAdapter(val fragment: PrescriptionListCallback) :
    RecyclerView.Adapter<PrescriptionItemAdapter.ItemPrescriptionHolder>() {
    /**
     * The element type is Any, but onBindViewHolder casts each entry to PrescriptionBean, so only
     * beans may be added; anything else throws ClassCastException on bind.
     */
    val items = ArrayList<Any>()

    inner class ItemPrescriptionHolder(val binding: ItemPrescriptionListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemPrescriptionHolder, position: Int) {
        val item = items[position] as PrescriptionBean
        holder.binding.run {
            val context = root.context
            // Only 0 and 1 have labels; any other value gives an empty label, so the name line
            // shows just the age.
            val gender = when (item.gender) {
                0 -> "女"
                1 -> "男"
                else -> ""
            }
            val name = "${item.name}（${gender}${item.age}岁）"
            tvName.text = "患者信息：${name}"
            // A null diagnosis list leaves only the prefix; entries are joined with commas, so
            // ["a","b"] becomes "a,b".
            tvDiagnosis.text = "诊断：${item.diagnosis?.joinToString(",") ?: ""}"
            tvLocation.text = "问诊药店：${item.pharmacyName ?: "暂无"}"
            // The takeIf treats null and empty names alike, so both show "-".
            tvDoctorName.text = "开方医生：${item.doctorName.takeIf { !it.isNullOrEmpty() } ?: "-"}"
            // A null kind counts as 1, so a missing kind shows as text consultation with its icon;
            // every other value shows as video.
            val videoText = if ((item.kind ?: 1) == 1) {
                ivType.setImageResource(R.mipmap.ic_text)
                "图文问诊"
            } else {
                ivType.setImageResource(R.mipmap.ic_video)
                "视频问诊"
            }
            tvType.text = videoText
            // A non-empty createTimeOutput is used as is; otherwise createTime is parsed as
            // yyyy-MM-dd HH:mm:ss and reformatted to its yyyy-MM-dd part. A null or unparseable
            // createTime leaves the text empty.
            tvTime.text = item.createTimeOutput.takeIf { !it.isNullOrEmpty() } ?: run {
                val format: DateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
                val date: Date? = try {
                    item.createTime?.let { format.parse(it) }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                date?.let { TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(it) } ?: ""
            }
            // Both branches set visibility because a recycled holder keeps the previous row's
            // state; a reject count of 1 or more shows the reason.
            tvDoctorCancelReason.apply {
                if (item.doctorAuditReject >= 1L) {
                    isVisible = true
                    text = "医生取消原因：${item.doctorAuditRejectOutput}"
                } else {
                    isVisible = false
                }
            }
            tvRejectReason.apply {
                if (item.pharmacistAuditReject >= 1L) {
                    isVisible = true
                    text = "药师驳回原因：${item.pharmacistAuditRejectOutput}"
                } else {
                    isVisible = false
                }
            }
            // For statuses 1, 3, 4 and 5 the listener index is 0, 1, 2 and 3. INVISIBLE hides the
            // hint but keeps its space in the layout.
            when (item.status) {
                1 -> {
                    tvStatus.run {
                        text = "待开方"
                        setTextColor(context.getColor(R.color.color_fda527))
                    }
                    tvGoDetail.isVisible = true
                    root.setOnClickListener(PrescriptionClickListener(this@PrescriptionItemAdapter, item, 0))
                }
                3 -> {
                    tvStatus.run {
                        text = "待审核"
                        setTextColor(context.getColor(R.color.color_fda527))
                    }
                    tvGoDetail.isVisible = true
                    root.setOnClickListener(PrescriptionClickListener(this@PrescriptionItemAdapter, item, 1))
                }
                4 -> {
                    tvStatus.run {
                        text = "审核通过"
                        setTextColor(context.getColor(R.color.color_52cd62))
                    }
                    tvGoDetail.isVisible = true
                    root.setOnClickListener(PrescriptionClickListener(this@PrescriptionItemAdapter, item, 2))
                }
                5 -> {
                    tvStatus.run {
                        text = "审核驳回"
                        setTextColor(context.getColor(R.color.color_f76d6f))
                    }
                    tvGoDetail.isVisible = true
                    root.setOnClickListener(PrescriptionClickListener(this@PrescriptionItemAdapter, item, 3))
                }
                2 -> {
                    tvStatus.run {
                        text = "已取消"
                        setTextColor(context.getColor(R.color.color_f76d6f))
                    }
                    tvGoDetail.visibility = View.INVISIBLE
                    // A cancelled prescription has no detail to open; the click does nothing.
                    root.setOnClickListener { }
                }
                else -> {
                    // An empty label and a no-op listener keep a recycled row from showing or
                    // acting on the previous item's status.
                    tvStatus.text = ""
                    tvGoDetail.visibility = View.INVISIBLE
                    root.setOnClickListener { }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPrescriptionHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prescription_list, parent, false)
        val binding = ItemPrescriptionListBinding.bind(view)
        return ItemPrescriptionHolder(binding)
    }
}
