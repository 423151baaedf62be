/*
 * Holds one Compose state flag, initially false, whose setter is private to this view model.
 */
package com.norrovio.stroke.module.home.followupvisit

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class FollowUpVisitViewModel : ViewModel() {

    var visible by mutableStateOf(false)
        private set
}
