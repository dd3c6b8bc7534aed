/*
 * Shows a repository announcement as the name and description tag lines of its note, and the Body
 * wrapper keeps the shared renderer signature while passing on only the note.
 */
@file:JvmName("GitKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.note.types

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A git repository (NIP-34 kind 30617) in a feed. */
@Composable
fun GitRepositoryNote(n: AddressableNote) = TagLines(n, "name", "description")

@Composable
fun GitRepositoryNoteBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitRepositoryNote(n)
