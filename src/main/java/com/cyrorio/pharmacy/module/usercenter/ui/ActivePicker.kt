package com.cyrorio.pharmacy.module.usercenter.ui

/**
 * 药师表单当前打开的选择器：三个日期字段，以及药师类型、民族、学历三个字典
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
