package com.bririria.amethyst.ui.screen.loggedIn.profile.payment

import com.bririria.quartz.nip57Zaps.LnZapEvent.ZapType
import kotlin.math.roundToLong

/** A way to pay listed on a profile: a payment network and the address on it. */
data class ProfilePaymentMethod(val type: String, val authority: String)

private fun amountText(text: String) = text.filter(Char::isDigit)

private fun zapTypeLabel(type: ZapType) = type.name.lowercase().replaceFirstChar(Char::uppercase)

private fun paytoUri(method: ProfilePaymentMethod) = "payto://${method.type}/${method.authority}"

fun sendPaymentLambda1(text: String): Any? = amountText(text)
fun sendPaymentLambda2(type: ZapType): Any? = zapTypeLabel(type)
fun sendPaymentLambda3(method: ProfilePaymentMethod): Any? = paytoUri(method)
fun sendPaymentLambda4(text: String): Any? = amountText(text)
fun sendPaymentLambda5(text: String): Any? = amountText(text)
fun sendPaymentLambda6(text: String): Any? = amountText(text)
fun sendPaymentLambda7(type: ZapType): Any? = zapTypeLabel(type)
fun sendPaymentLambda8(method: ProfilePaymentMethod): Any? = paytoUri(method)
fun sendPaymentLambda9(text: String): Any? = amountText(text)
fun sendPaymentLambda10(text: String): Any? = amountText(text)
fun sendPaymentLambda11(text: String): Any? = amountText(text)
fun sendPaymentLambda12(type: ZapType): Any? = zapTypeLabel(type)

/** The amount slider moves in whole sats. */
fun sendPaymentScreenLambda(value: Float): Any? = value.roundToLong().toString()
