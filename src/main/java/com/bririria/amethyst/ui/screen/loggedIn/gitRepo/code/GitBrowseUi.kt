package com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.ui.note.types.IconTextRow

@Composable
fun `$r8$lambda$jCpKzi7TjKK0QvW2TDuW2i0YxKE`(s: MaterialSymbol, l: String, m: Modifier, f: () -> Unit, c: Int, d: Int): Any = IconTextRow(s, l, modifier = m, onClick = f)
