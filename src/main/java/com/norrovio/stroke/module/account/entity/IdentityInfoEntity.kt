package com.norrovio.stroke.module.account.entity

/**
 * 专家中心 - 身份信息变量
 */


data class IdentityInfoEntity(
    var doctorCert: List<PractisingCert>,
    var doctorId: String,
    var expertise: String,
    var introduction: String,
    var electronicSignatureFileUrl: String,
    var electronicSignatureFileId: String,
    var headImgFileUrl: String,
    var headImgFileId: String,
    var idCardFileUrl: String,
    var idCardFileId: String,
    var idCardReverseFileUrl: String,
    var idCardReverseFileId: String,
    var practisingCert: List<PractisingCert>,
    val title: String,
    var titleCert: String,
    var titleCertList: List<PractisingCert>,
    var titleCertId: String,
    var workCert: String,
    var workCertId: String,
    var doctorName: String,
    var idCardNum: String?,
    val showEsign: Boolean,
    val isRequireRecord: Boolean,// 是否需要备案
    val filingStatus: Int, // 资质信息备案状态 0：未备案，1：已备案
    val certSample: CertSample,
    var isSaveText: Int,
    var needFiling: Boolean,
    val needFilingForOnlyCheckTitle: Boolean = false, //身份证、性别、姓名备案 true-需要 false-不需要
    var isCheckIdCartNum : Int = 0, //是否校验身份证号码 1是 0否
    var needCommitAudit: Int = 0, //是否提交审核  1是 0否 默认为0
)
