/*
 * Supplies Material shapes that round small and medium components by 4 dp and leave large ones
 * square-cornered.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes =
    Shapes(
        RoundedCornerShape(4.dp),
        RoundedCornerShape(4.dp),
        RoundedCornerShape(0.dp)
    )
