/*
 * Shows a modal spinner that back presses and outside taps cannot close, so only the caller's show
 * flag removes it.
 */
package com.dalbebex.comm.weiget

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 显示加载 dialog
 */
@Composable
fun LoadingDialog(show: Boolean) {
    // When show is false nothing is composed, so the dialog disappears on the next recomposition.
    if(show) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            content = {
                CircularProgressIndicator()
            }
        )
    }
}
