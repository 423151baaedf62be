/*
 * Holds one patient's detail record as an immutable value: identity and demographic fields,
 * medical histories as nullable strings or string lists, bound entries as BindInfo items, and
 * Boolean flags for record categories.
 */
package com.norrovio.stroke.entity

/**
 * As a data class it compares by value and offers copy; height, weight, diseaseDate and
 * dischargeDate are the only non-null Strings, so callers must supply them, while other text and
 * list fields need null checks.
 */
data class PatientDetailEntity(
	val age: Int,
	/**
	 * 认证状态
	 */
	val approveStatus: Int,
	val avatar: String?,
	val cardNumber: String?,
	val cardType: Int,
	val diseaseHistoryList: List<String>?,
	/**
	 * 饮酒史
	 */
	val drinkingHistory: String?,
	/**
	 * 日常能力自理量表ADL
	 */
	val dysfunctionList: List<String>?,
	/**
	 * 家族疾病史
	 */
	val familyHistoryList: List<String>?,
	val gender: Int,
	/**
	 * 身高
	 */
	val height: String,
	val id: String?,
	val initials: String?,
	val list: List<BindInfo>?,
	/**
	 * 肝功能情况
	 */
	val liverFunction: String?,
	val mainDiagnosisList: List<String>?,
	val mainDiagnosis: String?,
	/**
	 * 婚姻状况
	 */
	val maritalStatus: String?,
	val medicationDate: String?,
	val name: String?,
	val otherPatientStatus: Boolean,
	val patientNum: Boolean,
	val relationDesc: Boolean,
	/**
	 * 肾功能情况
	 */
	val renalFunction: String?,
	/**
	 * 吸烟史
	 */
	val smokingHistory: String?,
	/**
	 * 体重
	 */
	val weight: String,
	/**
	 * 用药管理
	 */
	val medication: Boolean,
	/**
	 * 就医情况
	 */
	val hospitalVisit: Boolean,
	/**
	 * 检测检验
	 */
	val inspection: Boolean,
	/**
	 * 体格检查
	 */
	val physicalExamination: Boolean,
	/**
	 * 血压记录
	 */
	val bloodPressure: Boolean,
	/**
	 * 血糖记录
	 */
	val bloodSugar: Boolean,
	/**
	 * 血脂记录
	 */
	val bloodLipids: Boolean,
	/**
	 * 用药记录
	 */
	val medicationRecord: Boolean,
	/**
	 * 血氧记录
	 */
	val bloodOxygen: Boolean,
	/**
	 * 心率记录
	 */
	val heartRate: Boolean,

	val diseaseDate: String,

	val dischargeDate: String,
	val canClick: Boolean,
)
