package com.bririria.amethyst.ui

import androidx.compose.runtime.internal.ComposableLambda

/**
 * This lambda instance typed as [F]. A plain `as Function3<…>` fails at run time: Kotlin's
 * function-arity check counts every ComposableLambda as a two-argument function.
 */
@Suppress("UNCHECKED_CAST")
fun <F> ComposableLambda.asFunction(): F = this as F
