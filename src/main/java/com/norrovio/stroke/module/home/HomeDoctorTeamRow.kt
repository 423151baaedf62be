/*
 * Adds one lazy-list item per entry in the home view model's activeDoctorTeams, each a column with
 * a circular avatar loaded from the entry's avatar value above the doctor's name. Because the
 * object is itself a function of LazyListScope, a caller applies it inside a lazy list's content
 * builder. It reads the shared homeViewModel when invoked, so that property must already be set.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil.compose.AsyncImage
import com.zettayotta.doctorcamp.R

internal object HomeDoctorTeamRow : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The !! throws a NullPointerException during list building if homeViewModel has not been
        // assigned yet.
        val viewModel = homeViewModel!!
        val list = viewModel.activeDoctorTeams
        scope.itemsIndexed(
            list,
            itemContent = { index, entity ->
                Column(
                    Modifier
                        .padding(vertical = 16.dp)
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null avatar is mapped to a string so AsyncImage always gets a non-null
                    // model.
                    val avatar = entity.avatar ?: ""
                    // The same default drawable serves as the placeholder while loading and as the
                    // error image if the load fails.
                    val painter = painterResource(R.drawable.ic_avatar_default)
                    val painter2 = painterResource(R.drawable.ic_avatar_default)
                    val crop = ContentScale.Crop
                    AsyncImage(
                        model = avatar,
                        contentDescription = "团队成员头像",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(46.dp),
                        placeholder = painter,
                        error = painter2,
                        contentScale = crop
                    )
                    // A null name renders as empty text instead of failing.
                    val doctorName = entity.doctorName
                    Text(
                        text = doctorName ?: "",
                        modifier = Modifier
                            .padding(top = 6.dp),
                        style = TextStyle(
                            color = AppColors.color09,
                            fontSize = 14.sp
                        )
                    )
                }
            }
        )
    }
}
