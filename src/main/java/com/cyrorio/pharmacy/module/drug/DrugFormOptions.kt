/*
 * Holds the option lists for the drug form. Gson fills each list from the JSON key named in its
 * SerializedName annotation.
 */
package com.cyrorio.pharmacy.module.drug

import com.google.gson.annotations.SerializedName
import com.cyrorio.pharmacy.bean.home.SelectionItem

data class DrugFormOptions(
    @SerializedName("EnumWesternMedicinePackUnit")
    val packagingUnits: List<SelectionItem>,

    @SerializedName("EnumWesternMedicineUsage")
    val usageMethods: List<SelectionItem>,

    @SerializedName("EnumWesternMedicineUsageUnit")
    val dosageUnits: List<SelectionItem>,

    @SerializedName("EnumWesternMedicineFrequencyUnit")
    val frequencyUnits: List<SelectionItem>
)
