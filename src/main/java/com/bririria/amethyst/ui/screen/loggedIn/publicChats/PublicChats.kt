/*
 * Keys a public chat entry by its note's hex id.
 */
package com.bririria.amethyst.ui.screen.loggedIn.publicChats

import com.bririria.amethyst.commons.model.Note

fun publicChatId(note: Note): Any? = note.idHex
