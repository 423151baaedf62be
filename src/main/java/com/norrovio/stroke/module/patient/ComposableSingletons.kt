/*
 * Holds two composable lambdas for a patient search field: the hint text and a leading search
 * icon.
 */
package com.norrovio.stroke.module.patient

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zettayotta.doctorcamp.R
import app.theme.AppColors

object ComposableSingletons {
    /**
     * Because this is a val on an object, every caller reuses one lambda instance rather than
     * creating a new one.
     */
    val searchHintTextLambda: @Composable () -> Unit = {
        Text(
            text = "请输入患者姓名或备注名", style = TextStyle(
                fontSize = 15.sp,
                color = AppColors.color24,
            )
        )
    }
    /**
     * The icon is drawn at 16dp square, whatever size the drawable has itself.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "输入框前的搜索框",
            modifier = Modifier.size(16.dp)
        )
    }
}
