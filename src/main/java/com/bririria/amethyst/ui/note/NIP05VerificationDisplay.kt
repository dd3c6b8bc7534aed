/*
 * Shows the NIP-05 address in a note author's profile and whether its domain confirms it. nip05
 * reads the address from the JSON content of the cached metadata event, giving null when that is
 * absent, unparsable or blank. Nip05Status checks it on the IO dispatcher through verifyNip05. Any
 * error there, from a malformed address to a network failure or bad JSON, counts as not verified.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import com.bririria.amethyst.commons.model.LocalCache
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

private val http = OkHttpClient()

/** The NIP-05 address in the profile of the note's author. */
@Composable
fun nip05(n: AddressableNote): String? =
    LocalCache.getOrCreateUser(n.address.pubKeyHex).metadata.collectAsState().value
        ?.let { runCatching { JSONObject(it.content).optString("nip05") }.getOrNull() }?.ifBlank { null }

/** True when the domain's nostr.json names [pubKey] for the address's name. */
fun verifyNip05(nip05: String, pubKey: String): Boolean = runCatching {
    // An address without @ cannot be destructured, so it throws here and becomes false; with limit
    // 2, bob@a@b splits into bob and a@b.
    val (name, domain) = nip05.split("@", limit = 2)
    http.newCall(Request.Builder().url("https://$domain/.well-known/nostr.json?name=$name").build()).execute()
        .use { JSONObject(it.body!!.string()).getJSONObject("names").optString(name) == pubKey }
}.getOrDefault(false)

@Composable
fun DisplayNip05(n: AddressableNote) {
    nip05(n)?.let { Text(it.removePrefix("_@")) }
}

@Composable
fun Nip05Status(n: AddressableNote) {
    val nip05 = nip05(n) ?: return
    // produceState starts at null and restarts when nip05 changes, so a new address shows Checking
    // until its lookup ends.
    val verified = produceState<Boolean?>(null, nip05) { value = withContext(Dispatchers.IO) { verifyNip05(nip05, n.address.pubKeyHex) } }.value
    Text(when (verified) { null -> "Checking $nip05"; true -> "$nip05 verified"; false -> "$nip05 not verified" })
}

@Composable
fun DisplayNip05Body(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = DisplayNip05(n)

@Composable
fun Nip05StatusBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = Nip05Status(n)
