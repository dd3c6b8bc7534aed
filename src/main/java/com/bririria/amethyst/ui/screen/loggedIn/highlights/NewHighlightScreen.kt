/*
 * The lambda pops the nav back stack and returns that call's result.
 */
package com.bririria.amethyst.ui.screen.loggedIn.highlights

import com.bririria.amethyst.ui.navigation.navs.Nav

fun `NewHighlightNotePopup$lambda$28$0`(nav: Nav): Any = nav.popBack()
