/*
 * Suspend CoroutineScope extension that passes the stored id and the activity's view model to
 * loadScreeningProjectInfo.
 */
package com.norrovio.stroke.module.home.screening

import kotlinx.coroutines.CoroutineScope

class EventAuditActivityOnCreate12(val activity: EventAuditActivity, val id:String) {
    suspend operator fun CoroutineScope.invoke(){
        loadScreeningProjectInfo(id, activity.viewModel)
    }
}
