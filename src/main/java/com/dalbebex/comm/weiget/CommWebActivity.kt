/*
 * Shows a web page full screen inside a Compose activity. onCreate reads the "url" and "title"
 * extras, using an empty string for either when it is missing, and renders CommWeb inside BaseView
 * with a fixed theme. CommWeb stacks three things: a top bar whose navigation button sends the
 * activity a back press, the web view, and a loading dialog driven by the page state.
 */
package com.dalbebex.comm.weiget

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.AppThemeState
import app.theme.AppColors.color01
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import view.findActivity

class CommWebActivity : ComponentActivity() {

    companion object

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    fun CommWeb(url:String, title: String) {
        // One remembered state per url survives recomposition, and both the WebView and
        // LoadingDialog read it.
        val state = rememberWebViewState(url)
        // findActivity can yield null, so the nav click uses a safe call and then does nothing.
        val act = LocalContext.current.findActivity()
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopBar(title = title, onNavClick = {
                act?.onBackPressed()
            }
            )
            WebView(state = state,
                captureBackPresses = false,
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = color01)
            )
            // Shown while the page reports loading, and removed when loading ends.
            LoadingDialog(state.isLoading)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")?:""
        val title = intent.getStringExtra("title")?:""
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(appThemeState = AppThemeState(true, ColorPalette.LESSONLIST),systemUiController) {
                CommWeb(url, title)
            }
        }
    }
}
