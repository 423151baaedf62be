package com.dalbebex.comm.weiget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The spinner shown in place of a list while its first page loads.
 */
@Composable
fun pageLoader(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppColors.color37)
    }
}

/**
 * The row under a list while its next page loads.
 */
@Composable
fun loadingNextPageItem(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.color37, strokeWidth = 2.dp)
    }
}

/**
 * The row under a list whose next page failed to load: the error and a button that loads it again.
 */
@Composable
fun errorMessage(errorMessage: String, modifier: Modifier = Modifier, retry: () -> Unit) {
    Row(
        modifier.fillMaxWidth().padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(errorMessage, Modifier.weight(1f), maxLines = 2, style = TextStyle(color = AppColors.color05, fontSize = 14.sp))
        OutlinedButton(onClick = retry) {
            Text("重试", style = TextStyle(color = AppColors.color37, fontSize = 14.sp))
        }
    }
}
