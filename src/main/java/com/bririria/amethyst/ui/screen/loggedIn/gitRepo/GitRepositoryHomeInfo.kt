/*
 * Shows a repository's home as its name, description, web and clone tag lines. JvmMultifileClass
 * puts it in the same GitRepositoryHomeUiKt JVM class as the other file with that name.
 * RepositoryHomeBody passes on only the note.
 */
@file:JvmName("GitRepositoryHomeUiKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.screen.loggedIn.gitRepo

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** A repository's home: name, description, web pages and clone URLs. */
@Composable
fun RepositoryHome(n: AddressableNote) = TagLines(n, "name", "description", "web", "clone")

@Composable
fun RepositoryHomeBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = RepositoryHome(n)
