/*
 * Draws a row of an icon, a bold label and an optional value, spaced 8dp apart and vertically
 * centred. The row is clickable only when onClick is given. IconTextRowBody forwards symbol,
 * label, value and style and ignores its two Int arguments. The JvmName and JvmMultifileClass
 * annotations put this file into the same GitKt facade as GitRepositoryNote.kt.
 */
@file:JvmName("GitKt")
@file:JvmMultifileClass

package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol

@Composable
fun IconTextRow(symbol: MaterialSymbol, label: String, value: String? = null, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current, onClick: (() -> Unit)? = null) =
    Row(modifier.clickable(onClick != null) { onClick?.invoke() }.padding(4.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        Icon(symbol, null)
        Text(label, style = style, fontWeight = FontWeight.Bold)
        if (value != null) Text(value, style = style)
    }

@Composable
fun IconTextRowBody(m: MaterialSymbol, l: String, v: String, s: TextStyle, c: Int, d: Int): Any = IconTextRow(m, l, v, style = s)
