package com.bririria.amethyst.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of the string resource [id], in the context's language. */
@Composable
fun stringRes(id: Int): String = stringResource(id)
