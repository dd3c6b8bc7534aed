/*
 * Draws a brush overlay.
 */
package com.bririria.amethyst.ui.screen.loggedIn.scheduledposts

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then [brush] over it. */
fun drawWithOverlay(brush: Brush, scope: ContentDrawScope): Any {
    scope.drawContent()
    // Drawn after the content, so it covers the content across the whole draw area.
    scope.drawRect(brush)
    return Unit
}
