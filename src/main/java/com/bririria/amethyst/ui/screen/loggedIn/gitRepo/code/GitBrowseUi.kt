package com.bririria.amethyst.ui.screen.loggedIn.gitRepo.code

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.ui.note.types.IconTextRow

@Composable
fun ErrorBody(message: String, modifier: Modifier, changed: Int, default: Int): Any =
    Text(message, modifier, color = MaterialTheme.colorScheme.error)

/** A browse entry: its [name], with a trailing slash when [isDir]. */
@Composable
fun `$r8$lambda$LBfvNfgZkaW3HAHAI1Ihb2_C3Cs`(name: String, isDir: Boolean): Any = Text(if (isDir) "$name/" else name)

@Composable
fun `$r8$lambda$jCpKzi7TjKK0QvW2TDuW2i0YxKE`(s: MaterialSymbol, l: String, m: Modifier, f: () -> Unit, c: Int, d: Int): Any = IconTextRow(s, l, modifier = m, onClick = f)
