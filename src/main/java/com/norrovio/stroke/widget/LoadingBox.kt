/*
 * Overlays a spinning loading icon, tinted with the theme's primary colour, on arbitrary content
 * while a flag is set. LoadingBox fills the available space and centres its children.
 * LoadingCompose runs its own endless rotation and is only composed while loading is true.
 */
package com.norrovio.stroke.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zettayotta.doctorcamp.R

@Composable
fun LoadingBox(loading:Boolean,content:@Composable BoxScope.() -> Unit){
    Box(Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {
        // Box stacks its children in order, so content drawn first stays visible beneath the
        // spinner.
        content()
        if(loading) LoadingCompose()
    }
}

@Composable
fun LoadingCompose(){
    val anim = rememberInfiniteTransition()
    // The angle runs linearly from 0 to 360 every 1000 ms and then restarts, giving 90 degrees at
    // 250 ms. Because 360 and 0 look identical, the wrap is seamless.
    val angle by anim.animateFloat(
        initialValue = 0f,targetValue = 360f,
        animationSpec = infiniteRepeatable(
            tween(1000,0, LinearEasing)
        )
    )
    // Rotation turns the image about the centre of its fixed 34 dp box, so the layout never moves.
    Image(
        painterResource(R.drawable.ic_loading),"加载中",Modifier.size(34.dp)
            .rotate(angle),
        colorFilter = ColorFilter.tint(
            MaterialTheme.colors.primary
        )
    )
}
