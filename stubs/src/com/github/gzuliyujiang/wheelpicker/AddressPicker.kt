// Stand-in for AndroidPicker (JitPack only): picks province, city and county from an address JSON
// asset. One list row per county; the confirm button reports the selected row.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout

class AddressPicker(private val activity: Activity) {
    private var listener: OnAddressPickedListener? = null
    private var assetName: String? = null
    private var parser: AddressJsonParser = AddressJsonParser.Builder().build()
    private var defaultValue: Triple<String, String, String>? = null
    private var title: CharSequence = ""
    private var dialog: Dialog? = null

    val titleView: TextView = TextView(activity).apply { gravity = Gravity.CENTER }
    val cancelView: TextView = TextView(activity).apply { text = "取消"; gravity = Gravity.CENTER }
    val okView: TextView = TextView(activity).apply { text = "确定"; gravity = Gravity.CENTER }
    val wheelLayout = LinkageWheelLayout(activity)

    fun setOnAddressPickedListener(listener: OnAddressPickedListener) {
        this.listener = listener
    }

    /**
     * The mode argument is ignored in this stub, so the list always goes down to county level. In
     * the library, the mode can limit the picker to province and city, or to city and county.
     */
    fun setAddressMode(assetName: String, mode: Int, parser: AddressJsonParser) {
        this.assetName = assetName
        this.parser = parser
    }

    fun setDefaultValue(province: String, city: String, county: String) {
        defaultValue = Triple(province, city, county)
    }

    fun setTitle(title: CharSequence) {
        this.title = title
        titleView.text = title
    }

    /**
     * This stub shows a single-choice list with one row per county, or per province or city that
     * has no children, instead of the library's three linked wheels. wheelLayout is never added to
     * the dialog, so styling set on it has no visible effect.
     */
    fun show() {
        val rows = ArrayList<Triple<ProvinceEntity, CityEntity?, CountyEntity?>>()
        val provinces = assetName?.let { name ->
            runCatching { parser.parseData(activity.assets.open(name).bufferedReader().use { it.readText() }) }.getOrDefault(emptyList())
        }.orEmpty()
        provinces.forEach { p ->
            if (p.cityList.isEmpty()) rows.add(Triple(p, null, null))
            p.cityList.forEach { c ->
                if (c.countyList.isEmpty()) rows.add(Triple(p, c, null))
                c.countyList.forEach { d -> rows.add(Triple(p, c, d)) }
            }
        }
        val labels = rows.map { (p, c, d) -> listOfNotNull(p.name, c?.name, d?.name).joinToString(" ") }
        val list = ListView(activity).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice, labels)
        }
        defaultValue?.let { (p, c, d) ->
            val index = rows.indexOfFirst { it.first.name == p && it.second?.name.orEmpty() == c && it.third?.name.orEmpty() == d }
            if (index >= 0) list.setItemChecked(index, true)
        }
        
        val header = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(cancelView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f))
            addView(okView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val shown = Dialog(activity).apply { setContentView(content) }
        cancelView.setOnClickListener { shown.dismiss() }
        okView.setOnClickListener {
            val index = list.checkedItemPosition
            if (index in rows.indices) {
                val (p, c, d) = rows[index]
                listener?.onAddressPicked(p, c, d)
            }
            shown.dismiss()
        }
        dialog = shown
        shown.show()
    }
}
