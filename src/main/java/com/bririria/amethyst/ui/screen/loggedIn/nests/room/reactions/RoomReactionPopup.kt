/*
 * Hides the reaction dropdown by setting its transition's target state to false.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.reactions

import androidx.compose.animation.core.MutableTransitionState

fun `ReactionEmojiDropdown$lambda$0`(visible: MutableTransitionState<Boolean>): Any = visible.run { targetState = false }
