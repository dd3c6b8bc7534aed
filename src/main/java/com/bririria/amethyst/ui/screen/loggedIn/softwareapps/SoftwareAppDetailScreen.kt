package com.bririria.amethyst.ui.screen.loggedIn.softwareapps

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** A software application (NIP-82 kind 32267): name, summary, description and links. */
@Composable
fun SoftwareAppDetailScreen(n: AddressableNote, nav: INav) = NoteScreen(n.tag("name"), nav) {
    TagLines(n, "summary")
    Text(n.observe()?.content.orEmpty())
    TagLines(n, "url", "repository", "license")
}

@Composable
fun `$r8$lambda$Uavt9xRGRhjxRqd0dHV6gCtlxJA`(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = SoftwareAppDetailScreen(n, nav)
