/*
 * Adds IconTextRowBody to the shared GitRepositoryHomeUiKt class; it passes the icon, label, value
 * and modifier to IconTextRow.
 */
@file:JvmName("GitRepositoryHomeUiKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.screen.loggedIn.gitRepo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.ui.note.types.IconTextRow

@Composable
fun IconTextRowBody(s: MaterialSymbol, l: String, v: String, m: Modifier, c: Int, d: Int): Any = IconTextRow(s, l, v, m)
