/*
 * Holds fixed lists that pair an integer key with a display label for the medication fields:
 * administration route, dosage form, unit, frequency, preparation and timing. Four lookup
 * functions turn a stored key back into its label by searching the list in order. Keys are not
 * always consecutive, because three lists end with key 99 for "其他". So a lookup must match on the
 * key and never use the key as a list index. The preparation and timing lists have no lookup
 * function here.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.home.OptionItem

/**
 * 用法相关常量数据
 */
object UsageConstants {
    // 给药途径
    val usageItems = listOf(
        OptionItem(1, "静脉注射"),
        OptionItem(2, "口服"),
        OptionItem(3, "外用"),
        OptionItem(4, "冲服"),
        OptionItem(5, "直肠给药"),
        OptionItem(6, "滴眼"),
        OptionItem(7, "吸入"),
        OptionItem(8, "含服"),
        OptionItem(9, "滴鼻"),
        OptionItem(10, "滴耳"),
        OptionItem(11, "口腔含漱"),
        OptionItem(12, "泡服"),
        OptionItem(13, "阴道给药"),
        OptionItem(14, "肌内注射"),
        OptionItem(15, "皮内注射"),
        OptionItem(16, "皮下注射"),
        OptionItem(17, "动脉注射"),
        OptionItem(18, "其他特殊部位注射"),
        OptionItem(19, "舌下含服"),
        OptionItem(20, "嚼服"),
        OptionItem(99, "其他")
    )

    // 剂型
    val formItems = listOf(
        OptionItem(1, "袋"),
        OptionItem(2, "盒"),
        OptionItem(3, "瓶"),
        OptionItem(4, "支"),
        OptionItem(5, "瓶/盒"),
        OptionItem(6, "支/盒"),
        OptionItem(7, "片"),
        OptionItem(8, "粒"),
        OptionItem(9, "ml"),
        OptionItem(10, "克"),
        OptionItem(11, "毫克"),
        OptionItem(12, "微克"),
        OptionItem(13, "厘米"),
        OptionItem(14, "枚"),
        OptionItem(15, "喷"),
        OptionItem(16, "揿"),
        OptionItem(17, "适量"),
        OptionItem(18, "贴"),
        OptionItem(19, "丸"),
        OptionItem(20, "滴"),
        OptionItem(21, "板"),
        OptionItem(22, "包")
    )

    // 单位
    val unitItems = listOf(
        OptionItem(1, "片"),
        OptionItem(2, "粒"),
        OptionItem(3, "袋"),
        OptionItem(4, "毫升"),
        OptionItem(5, "克"),
        OptionItem(6, "厘米"),
        OptionItem(7, "枚"),
        OptionItem(8, "喷"),
        OptionItem(9, "瓶"),
        OptionItem(10, "揿"),
        OptionItem(11, "适量"),
        OptionItem(12, "贴"),
        OptionItem(13, "丸"),
        OptionItem(14, "微克"),
        OptionItem(15, "支"),
        OptionItem(16, "滴"),
        OptionItem(17, "毫克"),
        OptionItem(18, "ml"),
        OptionItem(19, "包"),
        OptionItem(20, "单位")
    )

    // 频率
    val frequencyItems = listOf(
        OptionItem(1, "次/天"),
        OptionItem(2, "次/2天"),
        OptionItem(3, "次/周"),
        OptionItem(4, "次/2周"),
        OptionItem(5, "次/3周"),
        OptionItem(6, "次/年"),
        OptionItem(7, "次/小时"),
        OptionItem(8, "次/月"),
        OptionItem(9, "次/2月")
    )

    // 加工
    val preparationItems = listOf(
        OptionItem(1, "水煎服"),
        OptionItem(2, "酒泡"),
        OptionItem(3, "装胶囊"),
        OptionItem(4, "水煎后足浴"),
        OptionItem(5, "揉搓外敷"),
        OptionItem(6, "打粉涂敷"),
        OptionItem(7, "打粉"),
        OptionItem(8, "先煎"),
        OptionItem(9, "开水浸泡当茶饮"),
        OptionItem(10, "制作膏方"),
        OptionItem(11, "药液熏蒸"),
        OptionItem(12, "制丸"),
        OptionItem(13, "后下"),
        OptionItem(99, "其他")
    )

    // 服药时间
    val timingItems = listOf(
        OptionItem(1, "温服"),
        OptionItem(2, "饭前服"),
        OptionItem(3, "饭后服"),
        OptionItem(4, "外敷"),
        OptionItem(5, "凉服"),
        OptionItem(6, "外用"),
        OptionItem(7, "口服"),
        OptionItem(8, "少量预服"),
        OptionItem(9, "空腹服"),
        OptionItem(10, "膀胱灌注"),
        OptionItem(11, "顿服"),
        OptionItem(99, "其他")
    )

    /**
     * The parameter cannot be null. Any key missing from usageItems falls back to "未知用法": 20 gives
     * "嚼服", 21 gives "未知用法", and 99 gives "其他".
     */
    fun getUsageName(value: Int): String = usageItems.find { it.key == value }?.value ?: "未知用法"
    /**
     * A null key and an unknown key both give an empty string, with no placeholder text. For
     * example, 7 gives "片", while 23 and null both give "".
     */
    fun getFormName(value: Int?): String = value?.let { formItems.find { it.key == value }?.value } ?: ""
    /**
     * The inner elvis handles an unknown key and the outer one handles null. So 20 gives "单位", 21
     * gives "未知单位", and null gives "".
     */
    fun getUnitName(value: Int?): String = value?.let { unitItems.find { it.key == value }?.value ?: "未知单位" } ?: ""
    /**
     * This follows the same two-level fallback as the unit lookup. 9 gives "次/2月", 10 gives
     * "未知频率", and null gives "".
     */
    fun getFrequencyName(value: Int?): String = value?.let { frequencyItems.find { it.key == value }?.value ?: "未知频率" } ?: ""
}
