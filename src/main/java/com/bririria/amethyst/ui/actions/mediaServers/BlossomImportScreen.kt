/*
 * Moves a user's Blossom media from one server to another. load fetches the from server's list for
 * the account's pubkey into blobs. import then asks the to server to mirror each blob by its URL,
 * signing an upload authorization per file and counting successes in imported. Both run through
 * work on the IO dispatcher, which sets running and records any failure in error. The screen binds
 * these flows to fields and buttons.
 */
package com.bririria.amethyst.ui.actions.mediaServers

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.navigation.navs.INav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64

/** Copies the account's media list (BUD-02) from one Blossom server to another, which mirrors each file (BUD-04). */
class BlossomImportViewModel(val account: Account) : ViewModel() {
    val from = MutableStateFlow("")
    /**
     * Starts as the account's current media server, whether Blossom or not, or empty if there is
     * none.
     */
    val to = MutableStateFlow(account.mediaServer.value?.url.orEmpty())
    val blobs = MutableStateFlow<List<JSONObject>>(emptyList())
    val imported = MutableStateFlow(0)
    val error = MutableStateFlow<String?>(null)
    val running = MutableStateFlow(false)

    private fun work(block: suspend () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        running.value = true
        // Set only when the block ends: null on success, otherwise the message or the exception's
        // text.
        error.value = runCatching { block() }.exceptionOrNull()?.let { it.message ?: "$it" }
        running.value = false
    }

    /**
     * Every call uses the upload client's longer timeouts. A non-2xx reply throws with the host
     * and code, and use closes the response.
     */
    private fun call(request: Request.Builder) = request.build().let { r ->
        account.httpClientBuilder.okHttpClientForUploads(r.url.toString()).newCall(r).execute().use {
            check(it.isSuccessful) { "${r.url.host}: HTTP ${it.code}" }
            it.body!!.string()
        }
    }

    fun load() = work {
        val list = JSONArray(call(Request.Builder().url("${from.value.trimEnd('/')}/list/${account.signer.pubKey}")))
        // Replaced only on success; a failed load keeps the previous list.
        blobs.value = List(list.length()) { list.getJSONObject(it) }
    }

    fun import() = work {
        imported.value = 0
        val url = "${to.value.trimEnd('/')}/mirror"
        blobs.value.forEach {
            // A blob without sha256 or url throws and stops the run; a missing size is signed as
            // 0.
            val auth = account.createBlossomUploadAuth(url, it.optLong("size"), it.getString("sha256")).toJson().toByteArray()
            val body = JSONObject().put("url", it.getString("url")).toString().toRequestBody("application/json".toMediaType())
            call(Request.Builder().url(url).header("Authorization", "Nostr " + Base64.getEncoder().encodeToString(auth)).put(body))
            // Counted after each success, so after a failure it shows how many were mirrored.
            imported.value++
        }
    }
}

@Composable
fun BlossomImportScreenContent(
    nav: INav,
    from: State<String>,
    viewModel: BlossomImportViewModel,
    to: State<String>,
    blobs: State<List<JSONObject>>,
    imported: State<Int>,
    error: State<String?>,
    context: Context,
    running: State<Boolean>,
    padding: PaddingValues,
): Any = Column(Modifier.padding(padding)) {
    OutlinedTextField(from.value, { viewModel.from.value = it }, label = { Text("From server") })
    Button(viewModel::load, enabled = !running.value) { Text("Load media list") }
    OutlinedTextField(to.value, { viewModel.to.value = it }, label = { Text("To server") })
    // Import needs a loaded, non-empty list and no running action.
    Button(viewModel::import, enabled = !running.value && blobs.value.isNotEmpty()) { Text("Import") }
    Text("Imported ${imported.value} of ${blobs.value.size} files")
    error.value?.let { Text(it) }
}
