/*
 * Shows a draft's expiration as one line, naming the day it expires or saying it never does when
 * the date is null.
 */
package com.bririria.amethyst.ui.note.creators.expiration

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import java.time.LocalDate

/** A draft that can expire (NIP-40): the day it does, or null. */
interface IExpiration {
    val expirationDate: LocalDate?
}

@Composable
fun content(expiration: IExpiration, changed: Int): Any = Text(expiration.expirationDate?.let { "Expires $it" } ?: "Never expires")
