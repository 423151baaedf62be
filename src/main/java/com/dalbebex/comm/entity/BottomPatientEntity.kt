/*
 * Patient fields that implementing types must expose as read-only properties.
 */
package com.dalbebex.comm.entity

interface BottomPatientEntity {
    val age: Int
    val avatar: String?
    val gender: Int
    val id: String?
    val mainDiagnosis: String?
    val name: String?
}
