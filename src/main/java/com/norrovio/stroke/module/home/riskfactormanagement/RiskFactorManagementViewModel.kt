/*
 * Holds one Compose-observable visibility flag that starts false and lives as long as this
 * ViewModel.
 */
package com.norrovio.stroke.module.home.riskfactormanagement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class RiskFactorManagementViewModel : ViewModel(){
    val visible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reading this inside a composable subscribes it to later changes of the flag.
     */
    fun isVisible(): Boolean {
        return visible.value
    }
}
