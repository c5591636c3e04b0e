/*
 * Holds the type strings that tag custom chat messages: a custom tip, a consultation, its
 * cancellation and its end, an interrupted pre-consultation, a doctor introduction card and drug
 * advice.
 */
package com.tencent.qcloud.tuikit.tuichat;

public class CustomConstants {
    // 自定义 TIPS
    public static final String TYPE_CUSTOM_TIP = "TIMToggle";
    // 会诊消息
    public static final String TYPE_CONSULTATION = "consultation";
    // 取消会诊的消息
    public static final String TYPE_CONSULTATION_CANCEL = "consultation_cancel";
    // 结束会诊的消息
    public static final String TYPE_SERVER_END = "server_end";
    // 预问诊中断
    public static final String TYPE_INTERRUPT = "pre_consultation_interrupt";
    // 医生介绍信息格式
    public static final String TYPE_DOCTOR_INTRO = "doctorIntro";
    // 用药意见
    public static final String TYPE_DRUG_INFO = "DrugInfo";
}
