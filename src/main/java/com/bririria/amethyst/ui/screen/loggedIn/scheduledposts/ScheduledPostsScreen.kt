package com.bririria.amethyst.ui.screen.loggedIn.scheduledposts

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then [brush] over it. */
fun `$r8$lambda$eiFB5JOzn3wj_gZtkoTp70GY_Ic`(brush: Brush, scope: ContentDrawScope): Any {
    scope.drawContent()
    scope.drawRect(brush)
    return Unit
}
