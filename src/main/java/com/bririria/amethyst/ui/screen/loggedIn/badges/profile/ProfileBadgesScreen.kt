/*
 * Shows a badge as its image beside its name.
 */
package com.bririria.amethyst.ui.screen.loggedIn.badges.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.components.RobohashFallbackAsyncImage
import com.bririria.quartz.nip58Badges.definition.BadgeDefinitionEvent

/** A badge the profile wears: its image and name. */
@Composable
fun content(badge: BadgeDefinitionEvent, changed: Int): Any = Row {
    // Passes the badge id, along with the image and the name, to RobohashFallbackAsyncImage at
    // 40dp.
    RobohashFallbackAsyncImage(badge.id, badge.image(), badge.name(), Modifier.size(40.dp))
    Text(badge.name())
}
