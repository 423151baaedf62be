package com.norrovio.stroke.module.account.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.module.account.AccountViewModel

/**
 * Six boxes show the entered characters, with an invisible text field on top that takes the
 * typing.
 */
@Composable
fun CodeInput(modifier: Modifier, viewModel: AccountViewModel, codeFocus: FocusRequester) {

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every box has weight 1, so the six share what is left of the width after the five
            // 15dp gaps.
            for (index in 0 until 6) {
                if (index != 0) {
                    Spacer(modifier = Modifier.width(15.dp))
                }
                // The caret goes on the box at index phone.length, the next free slot, so at six
                // characters no box shows it.
                CodeItem(
                    Modifier.weight(1f),
                    viewModel.phone.getOrNull(index)?.toString() ?: "",
                    index == viewModel.phone.length
                )
            }
        }

        // Declared after the row so it sits on top and a tap anywhere on the boxes focuses it.
        BasicTextField(
            value = viewModel.phone,
            onValueChange = {
                if (it.length <= 6) {
                    viewModel.phone = it
                }
            },
            // Draws nothing: the field only takes input, the digits are shown by the row above
            modifier = Modifier.drawWithContent {
            }.matchParentSize().focusRequester(codeFocus),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            cursorBrush = SolidColor(AppColors.color03)
        )

    }
}

@Composable
fun CodeItem(modifier: Modifier, text: String, focused: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {

            if (focused) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .height(22.dp)
                        .background(AppColors.color37)
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            Text(
                text = text,
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        Spacer(modifier = Modifier.height(7.dp))

        // The underline takes color43 only for an empty slot without the caret; filled slots and
        // the caret slot use color02.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(if (text.isEmpty() && !focused) AppColors.color43 else AppColors.color02)
        )
    }
}
