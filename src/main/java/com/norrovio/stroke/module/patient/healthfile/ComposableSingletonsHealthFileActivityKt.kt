/*
 * Holds composable lambdas for the health file screen's lazy list and one row label, each created
 * once in this object and reused wherever it is referenced. The record item lambdas take a row
 * index and a nullable record.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.entity.ServiceRecordEntity

/**
 * Composable singletons for [HealthFileActivity].
 */
object ComposableSingletonsHealthFileActivityKt {
    /**
     * Puts a 12 dp gap above the service info header, so the header stands apart from the item
     * before it.
     */
    val spacedNoteItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 12.dp))
        HealthFileServiceInfoTop()
    }

    val sectionTitleItemLambda: @Composable LazyItemScope.() -> Unit = {
        ServiceInfoBottom()
    }

    /**
     * Receives the item index and a record that may be null, and passes only the record to
     * ServiceInfoItem, which handles the null case.
     */
    val recordEntityItemLambda: @Composable LazyItemScope.(Int, ServiceRecordEntity?) -> Unit = { index, recordEntity ->
        ServiceInfoItem(recordEntity)
    }

    /**
     * Has the same body as the record item lambda, so loading slots also render through
     * ServiceInfoItem with whatever record, possibly null, they are given.
     */
    val recordEntityLoadingItemLambda: @Composable LazyItemScope.(Int, ServiceRecordEntity?) -> Unit = { index, recordEntity ->
        ServiceInfoItem(recordEntity)
    }

    /**
     * Declared on RowScope, so it can only be placed inside a row; it draws a fixed 14 sp centered
     * label in AppColors.color53.
     */
    val basicInfoLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "基本信息",
            style = TextStyle(
                color = AppColors.color53,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            ),
        )
    }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * Emits no UI, for a composable slot that must be filled while nothing should be drawn.
     */
    val placeholderComposeLambda: @Composable () -> Unit = {
    }

    val emptyComposeLambda: @Composable () -> Unit = {
    }
}
