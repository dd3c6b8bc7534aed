package com.bririria.amethyst.ui.screen.loggedIn.relays.subscriptions

fun activeSubscriptionLambda(subId: String): Any? = subId
