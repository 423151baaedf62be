/*
 * Composable function object that draws the image at a given grid position as a cropped, rounded
 * thumbnail, and opens the full preview of datas at that position when tapped.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.image.ImageLoaderHolder

import com.dalbebex.comm.exts.debouncedClickable
import com.zettayotta.doctorcamp.R

class EventAuditActivityAuditPhotoLayoutItem(val items: List<Any>, private val activity: EventAuditActivity, private val datas: List<String>) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope, pos: Int) {
        // Each entry of items must be a String, or the cast throws, and the string is handed to
        // Coil as the image model.
        val item = items[pos] as String
        // The padding comes after the fixed 105 dp size, so it eats into that box: the image drawn
        // is 105 − 14 = 91 dp wide and 105 − 28 = 77 dp tall, and the clip rounds this inner area.
        coil.compose.AsyncImage(
            modifier = Modifier
                .size( 105.dp)
                .padding( vertical = 14.dp).padding(end = 14.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .debouncedClickable(true, {
                    // pos indexes items but is also the preview index into datas, so both lists
                    // must hold the same images in the same order.
                    ImageLoaderHolder.openPreview(activity,datas, pos)
                }, 2000),
            model = item,
            contentDescription = "图片",
            placeholder = painterResource(R.drawable.ic_image_place_holder_square),
            error = painterResource(R.drawable.ic_image_place_holder_square),
            contentScale = ContentScale.Crop
        )
    }
}
