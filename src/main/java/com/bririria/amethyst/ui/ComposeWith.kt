/*
 * Calls a composable lambda directly with a given composer and change flags, by casting it to its
 * two-parameter function form.
 */
package com.bririria.amethyst.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs [content] on an explicit [composer], for plain functions that restart a composable. */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, content: @Composable () -> Unit): Any {
    (content as (Composer, Int) -> Unit)(composer, changed)
    return Unit
}
