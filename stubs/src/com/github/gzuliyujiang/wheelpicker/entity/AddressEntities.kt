// Stand-in for AndroidPicker (JitPack only): the three levels of an address.
package com.github.gzuliyujiang.wheelpicker.entity

open class ProvinceEntity(var code: String = "", var name: String = "") {
    val cityList = ArrayList<CityEntity>()
}

open class CityEntity(var code: String = "", var name: String = "") {
    val countyList = ArrayList<CountyEntity>()
}

open class CountyEntity(var code: String = "", var name: String = "")
