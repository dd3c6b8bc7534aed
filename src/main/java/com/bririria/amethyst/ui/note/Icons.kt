/*
 * Small icons for note rows. The first three take localized content descriptions from string
 * resources, so screen readers can name them. The tinted ones pass null to mark themselves
 * decorative and take their modifier from the caller.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.ui.stringRes

@Composable
fun ArrowBackIcon() = Icon(MaterialSymbols.AutoMirrored.ArrowBack, stringRes(R.string.back))

@Composable
fun ClearTextIcon() = Icon(MaterialSymbols.Close, stringRes(R.string.cancel))

@Composable
fun VerticalDotsIcon() = Icon(MaterialSymbols.moreVert, stringRes(R.string.more_options))

@Composable
fun FollowingIcon(modifier: Modifier) = Icon(MaterialSymbols.CheckCircle, null, modifier, MaterialTheme.colorScheme.primary)

/**
 * The tint is one fixed color rather than a theme color, so it looks the same in light and dark
 * schemes.
 */
@Composable
fun ZappedIcon(modifier: Modifier) = Icon(MaterialSymbols.Bolt, null, modifier, Color(0xFFF7931A))

@Composable
fun ChangeReactionIcon(modifier: Modifier, color: Color) = Icon(MaterialSymbols.Add, null, modifier, color)
