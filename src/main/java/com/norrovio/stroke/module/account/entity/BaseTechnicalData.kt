/*
 * Parcelable wrapper around a TechnicalData list, with the parceling code generated by @Parcelize.
 */
package com.norrovio.stroke.module.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BaseTechnicalData(val titleList: MutableList<TechnicalData>):Parcelable
