/*
 * Asks a lightning address for an invoice on a background coroutine. The entry converts sats to
 * millisats and calls fetchInvoice, which fetches the address's pay request and then its callback.
 * Both fetches go through getJson, which fails on any reply whose status is ERROR. Every exception
 * reaches onError under the user's display name.
 */
package com.bririria.amethyst.ui.note.creators.invoice

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

private val http = OkHttpClient()

/** Asks [user]'s lightning address [lnAddress] for an invoice of [amount] sats with [message]; reports to [onSuccess] or [onError]. */
fun `InvoiceRequest$lambda$0$0`(accountViewModel: AccountViewModel, lnAddress: String, user: User, onSuccess: (String) -> Unit, onError: (String, String) -> Unit, context: Context, amount: MutableLongState, message: MutableState<String>): Any = accountViewModel.viewModelScope.launch(Dispatchers.IO) {
    // Sats become millisats here, so 21 sats asks for 21000. onSuccess receives the pr string the
    // callback returns.
    runCatching { fetchInvoice(lnAddress, amount.longValue * 1000, message.value) }
        .onSuccess(onSuccess)
        .onFailure { onError("Could not get an invoice for ${user.toBestDisplayName()}", it.message ?: it.toString()) }
}

/** LUD-16: the address's pay request, then the invoice from its callback. */
private fun fetchInvoice(lnAddress: String, msats: Long, comment: String): String {
    val parts = lnAddress.split("@")
    require(parts.size == 2) { "$lnAddress is not a lightning address" }
    // Hosts starting with localhost or 127. are fetched over plain http, and all others over
    // https.
    val scheme = if (parts[1].startsWith("localhost") || parts[1].startsWith("127.")) "http" else "https"
    val pay = getJson("$scheme://${parts[1]}/.well-known/lnurlp/${parts[0]}")
    val url = pay.getString("callback").toHttpUrl().newBuilder().addQueryParameter("amount", "$msats")
    // A comment is sent only when the service allows one, cut to the allowed length: with
    // commentAllowed 10, a 25-character comment sends its first 10.
    if (comment.isNotBlank() && pay.optInt("commentAllowed") > 0) url.addQueryParameter("comment", comment.take(pay.optInt("commentAllowed")))
    return getJson(url.build().toString()).getString("pr")
}

private fun getJson(url: String): JSONObject {
    val json = http.newCall(Request.Builder().url(url).build()).execute().use { JSONObject(it.body!!.string()) }
    check(json.optString("status") != "ERROR") { json.optString("reason") }
    return json
}
