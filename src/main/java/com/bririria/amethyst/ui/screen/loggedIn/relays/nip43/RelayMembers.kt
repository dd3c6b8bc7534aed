/*
 * Turns a member pubkey into a user via LocalCache.getOrCreateUser.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip43

import com.bririria.amethyst.commons.model.LocalCache

fun relayMemberUser(pubkey: String): Any? = LocalCache.getOrCreateUser(pubkey)
