/*
 * Draws a gallery card as a Box whose whole area calls onClick when tapped, with the given content
 * inside. The untyped onClick and content are cast to a no-argument action and a no-argument
 * composable before use.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

@Suppress("UNCHECKED_CAST")
fun galleryCardRestart(note: Note, modifier: Modifier, accountViewModel: AccountViewModel, onClick: Function0<*>, nav: INav, content: Function2<*, *, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) { Box(modifier.clickable(onClick = onClick as () -> Unit)) { (content as @Composable () -> Unit)() } }
