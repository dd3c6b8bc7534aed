/*
 * Small text helpers for the payment screen.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.payment

import com.bririria.quartz.nip57Zaps.LnZapEvent.ZapType
import kotlin.math.roundToLong

/** A way to pay listed on a profile: a payment network and the address on it. */
data class ProfilePaymentMethod(val type: String, val authority: String)

/**
 * "1,000 sats" gives "1000"; text with no digits gives an empty string.
 */
fun amountText(text: String) = text.filter(Char::isDigit)

/**
 * The enum name lowercased, with its first letter raised.
 */
fun zapTypeLabel(type: ZapType) = type.name.lowercase().replaceFirstChar(Char::uppercase)

fun paytoUri(method: ProfilePaymentMethod) = "payto://${method.type}/${method.authority}"

/** The amount slider moves in whole sats. */
fun sliderAmountText(value: Float): Any? = value.roundToLong().toString()
