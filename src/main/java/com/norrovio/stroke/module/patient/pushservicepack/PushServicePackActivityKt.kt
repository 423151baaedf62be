package com.norrovio.stroke.module.patient.pushservicepack

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors

//一键推送语
val buttonContent: @Composable (RowScope.() -> Unit) = {
    //一键推送
    Text(
        "一键推送",
        style = TextStyle(
            color = AppColors.color01,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    )
}
