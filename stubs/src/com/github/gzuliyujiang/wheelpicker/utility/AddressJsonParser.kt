// Stand-in for AndroidPicker (JitPack only): reads a province/city/county tree from JSON whose
// field names are configurable.
package com.github.gzuliyujiang.wheelpicker.utility

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import org.json.JSONArray
import org.json.JSONObject

class AddressJsonParser private constructor(private val builder: Builder) {

    fun parseData(text: String): List<ProvinceEntity> {
        val provinces = JSONArray(text)
        return (0 until provinces.length()).map { i ->
            val p = provinces.getJSONObject(i)
            ProvinceEntity(p.optString(builder.provinceCodeField), p.optString(builder.provinceNameField)).apply {
                children(p, builder.provinceChildField).forEach { c ->
                    cityList.add(CityEntity(c.optString(builder.cityCodeField), c.optString(builder.cityNameField)).apply {
                        children(c, builder.cityChildField).forEach { d ->
                            countyList.add(CountyEntity(d.optString(builder.countyCodeField), d.optString(builder.countyNameField)))
                        }
                    })
                }
            }
        }
    }

    private fun children(obj: JSONObject, field: String): List<JSONObject> {
        val array = obj.optJSONArray(field) ?: return emptyList()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    class Builder {
        var provinceCodeField = "code"
        var provinceNameField = "name"
        var provinceChildField = "city"
        var cityCodeField = "code"
        var cityNameField = "name"
        var cityChildField = "area"
        var countyCodeField = "code"
        var countyNameField = "name"

        fun provinceCodeField(field: String) = apply { if (field.isNotEmpty()) provinceCodeField = field }
        fun provinceNameField(field: String) = apply { if (field.isNotEmpty()) provinceNameField = field }
        fun provinceChildField(field: String) = apply { if (field.isNotEmpty()) provinceChildField = field }
        fun cityCodeField(field: String) = apply { if (field.isNotEmpty()) cityCodeField = field }
        fun cityNameField(field: String) = apply { if (field.isNotEmpty()) cityNameField = field }
        fun cityChildField(field: String) = apply { if (field.isNotEmpty()) cityChildField = field }
        fun countyCodeField(field: String) = apply { if (field.isNotEmpty()) countyCodeField = field }
        fun countyNameField(field: String) = apply { if (field.isNotEmpty()) countyNameField = field }

        fun build(): AddressJsonParser = AddressJsonParser(this)
    }
}
