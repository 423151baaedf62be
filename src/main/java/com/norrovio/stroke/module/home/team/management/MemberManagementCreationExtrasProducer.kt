/*
 * Supplies view-model creation extras: the caller's producer result when one is given, otherwise
 * the activity's default extras.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class MemberManagementCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
