/*
 * Composable function object that draws a grid item as one bold text line showing the type name
 * given at construction.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

class  EventAuditActivityAuditPhotoLayout2(private val typeName:String) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope) {
        // The top padding of 26 dp against 2 dp at the bottom puts the label farther from the
        // items above it than from those below.
        Text(
            text = typeName,
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(top = 26.dp, bottom = 2.dp)
        )
    }

}
