package com.norrovio.stroke.module.academic

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class AcademicViewModel : ViewModel() {
    // Compose 页面使用 State，状态变化会自动触发重组。
    val isLoading = mutableStateOf(false)

    /**
     * Initial list comes from emptyList(). Assign a new list to update it, since changing a list in
     * place does not trigger recomposition.
     */
    val items = mutableStateOf<List<String>>(emptyList())

}
