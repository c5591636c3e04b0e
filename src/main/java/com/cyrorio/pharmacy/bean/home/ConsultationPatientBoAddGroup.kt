package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

/**
 * Every field may stay null except patientAllergyHistoryList, which is non-null and starts empty,
 * so readers need no null check there. Java serialization also writes every list assigned here, so
 * those lists must be serializable.
 */
data class ConsultationPatientBoAddGroup(
    var name: String? = null,//	string
    var mobile: String? = null,//	string
    var idcard: String? = null,//	string
    var age: Int? = null,//	integer($int32)
    var gender: Int? = null,//	integer($int32) 性别
    var chronicDiseaseFlag: Int? = null,//	integer($int32) 是否慢病
    var followUpFlag: Int? = null,//	integer($int32) 是否复诊
    var pregnancyLactation: Int? = null,//	integer($int32) 怀孕哺乳
    var feeType: Int? = null,//	integer($int32) 挂号费方式
    var patientAllergyHistoryList: List<String> = emptyList(),//	过敏药物
    var liverKidneyAbnormalList: List<Int>? = null,
    var diseaseCaseList: List<String>? = null,//	病症选项
    var diseaseSymptomList: List<String>? = null,
    var diseaseDescList: List<String>? = null,
    var diseaseDiagnosisList: List<String>? = null,//	诊断选项
    var buyerPatientRelation: Int? = null,//	integer($int32) 就诊人与代问诊关系
    var proxyConsultantName: String? = null,//	string 代问诊姓名

    var proxyConsultantIdcard: String? = null,//	string 代问诊人身份证
) : Serializable
