/*
 * Bundles the text fields shown alongside a QR code so they can be passed between components as a
 * Parcelable.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every parameter defaults to an empty string, so the class can be built with no arguments.
 */
@Parcelize
data class QrCodeEntity(val department: String = "",
                        val headimg: String = "",
                        val hospitalName: String = "",
                        val invitePatientQrcode: String = "",
                        val name: String = "",
                        val title: String = "",
                        val tip: String = "") : Parcelable
