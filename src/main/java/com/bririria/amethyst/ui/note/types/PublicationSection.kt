/*
 * Renders a publication section as its title tag and content, and a publication index as the title
 * of each section it lists. Each has a Body wrapper of the shared renderer shape. This
 * PublicationSection takes a note and overloads the one taking a reference.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.quartz.nip01Core.core.Address
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A publication section (kind 30041): its title and text. */
@Composable
fun PublicationSection(n: AddressableNote) = Column {
    TagLines(n, "title")
    Text(n.observe()?.content.orEmpty())
}

/** A publication's index (kind 30040): the titles of the sections it lists. */
@Composable
fun PublicationContents(n: AddressableNote) = Column {
    // An a tag that Address.parse rejects is skipped, and each valid one is resolved through the
    // cache in tag order.
    n.tags("a").mapNotNull(Address::parse).forEach { TagLines(LocalCache.getOrCreateAddressableNote(it), "title") }
}

@Composable
fun PublicationSectionBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = PublicationSection(n)

@Composable
fun PublicationContentsBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = PublicationContents(n)
