package com.bririria.amethyst.ui.screen.loggedIn.publicChats

import com.bririria.amethyst.commons.model.Note

fun publicChatsLambda(note: Note): Any? = note.idHex
