package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * 健康档案
 */
@Route(path = "/patient/HealthFileActivity")
class HealthFileActivity : ComponentActivity() {

    private var patientId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the view model and its loading state outlive configuration
        // changes.
        val viewModel by viewModels<HealthFileViewModel>()
        // Stays null when the launching intent has no "patientId" extra. HealthFilePage receives
        // it unchanged.
        patientId = intent.getStringExtra("patientId")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appTheme = AppThemeState(
                    darkTheme = true,
                    colorPalette = ColorPalette.PROJECT
                ),
                systemUiController = systemUiController
            ) {
                // The bars get the same color as the Column background so they blend with the
                // page. This call sits in the composable body, so it runs again on every
                // recomposition.
                systemUiController.setSystemBarsColor(AppColors.color47, darkIcons = true)
                LoadingBox(loading = viewModel.isLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        TopBar(showNav = true, title = "健康档案", onNavClick = { finish() })
                        HealthFilePage(viewModel,patientId,this@HealthFileActivity)
                    }
                }
            }
        }
        // Reload the list with the current patient when a launched page returns
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A missing patient id reaches the reload as an empty string, not null.
            viewModel.loadFollowUpRecordList(patientId = patientId ?: "")
        }
    }

}
