/*
 * Keys each active subscription row by its subscription id, unchanged.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.subscriptions

fun subscriptionKey(subId: String): Any? = subId
