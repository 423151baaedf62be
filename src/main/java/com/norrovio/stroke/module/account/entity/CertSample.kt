/*
 * Holds certificate samples: lists for practice and qualification certificates, and single strings
 * for title and other practice.
 */
package com.norrovio.stroke.module.account.entity

data class CertSample(val practiceCertSampleList: MutableList<String>, val qualificationCertSampleList: MutableList<String>
                      , val titleCertSample: String, val otherPracticeCertSample:String)
