package com.cyrorio.pharmacy.module.usercenter.ui

/**
 * The pharmacist form's open picker: the three date fields, and the pharmacist type, ethnicity and education dictionaries.
 */
enum class ActivePicker {
    NONE,
    REG_DATE,
    REG_END_DATE,
    QUAL_DATE,
    TYPE,
    ETHNICITY,
    EDUCATION
}
