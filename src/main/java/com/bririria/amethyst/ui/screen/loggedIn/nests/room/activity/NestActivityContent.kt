/*
 * Toggles the room's raised hand by flipping handRaised on the view model.
 */
package com.bririria.amethyst.ui.screen.loggedIn.nests.room.activity

import com.bririria.amethyst.commons.viewmodels.NestViewModel

fun `NestActivityContent$lambda$21$0`(room: NestViewModel): Any = room.run { handRaised = !handRaised }
