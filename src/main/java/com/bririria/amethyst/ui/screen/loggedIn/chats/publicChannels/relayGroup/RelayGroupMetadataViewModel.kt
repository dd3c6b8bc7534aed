/*
 * Uploads an image for a relay group and stores the URL the media server answers in picture.
 * upload picks the server and runs uploadImage as a suspending step machine. Its frame,
 * UploadImageFrame, keeps the request between signing and sending. Step 0 reads the file and signs
 * an authorization, step 1 sends the request on the IO dispatcher, and the last step reads the URL
 * from the JSON answer.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.model.MediaServer
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.sha256Hex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.Base64
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Edits a relay group's metadata. */
class RelayGroupMetadataViewModel(val account: Account) : ViewModel() {
    /**
     * Holds the most recent uploaded URL, which upload hands to onDone after a success.
     */
    val picture = MutableStateFlow("")

    /** Uploads the file at [path] to [server], the account's media server from now on; [onDone] gets its URL, a failure toasts. */
    fun upload(accountViewModel: AccountViewModel, server: String, path: String, context: Context, onDone: (String) -> Unit = {}) {
        // The server is stored first because uploadImage reads it from the account, not from an
        // argument.
        account.mediaServer.value = MediaServer(server, true)
        accountViewModel.launchSigner {
            // uploadImage receives this coroutine's continuation. A failure from any step lands in
            // onFailure, and a success hands on the URL stored in picture.
            runCatching { suspendCoroutineUninterceptedOrReturn { uploadImage(Uri.parse("file://$path"), null, context, it) } }
                .onSuccess { onDone(picture.value) }.onFailure { accountViewModel.toastManager.toast("Upload failed", it.message) }
        }
    }

    /**
     * The label is set before block starts with the frame as its completion, so a block that
     * suspends later resumes through invokeSuspend at that label. A block that finishes at once
     * returns its value here.
     */
    private fun step(frame: UploadImageFrame, label: Int, block: suspend () -> Any?): Any? {
        frame.label = label
        return block.startCoroutineUninterceptedOrReturn(frame)
    }

    /**
     * Sends the image at [uri] to the account's media server and makes the URL it answers the
     * group's picture. The state between signing and sending lives in [UploadImageFrame]:
     * 0 reads and signs, 1 sends, 2 reads the answer.
     */
    @Suppress("UNCHECKED_CAST")
    fun uploadImage(uri: Uri?, mimeType: String?, context: Context?, continuation: Continuation<Any?>): Any? {
        // A negative label marks a resume. For example, label 1 with the high bit set is
        // -2147483647, and subtracting Int.MIN_VALUE gives 1 again. Any other continuation gets a
        // fresh frame at label 0.
        val frame = (continuation as? UploadImageFrame)?.takeIf { it.label < 0 }?.apply { label -= Int.MIN_VALUE }
            ?: UploadImageFrame(this, continuation)
        // On a resume the saved Result is unwrapped, and getOrThrow rethrows a signing or network
        // failure out of this call.
        var result = if (frame.label == 0) null else (frame.result as Result<Any?>).getOrThrow()
        if (frame.label == 0) {
            val server = checkNotNull(account.mediaServer.value) { "No media server set" }
            val file = context!!.contentResolver.openInputStream(uri!!)!!.use { it.readBytes() }
            // upload passes no type, so its uploads are sent as application/octet-stream.
            val type = (mimeType ?: "application/octet-stream").toMediaType()
            val builder = account.httpClientBuilder
            if (server.blossom) {
                val url = server.url.toHttpUrl().newBuilder().addPathSegment("upload").build().toString()
                // Locals do not survive a suspension, so everything step 1 needs is kept on the
                // frame.
                frame.apply { target = url; body = file; contentType = type; clientFor = BlossomUploadClient(builder); method = "PUT" }
                val sign = BlossomUploadAuth(account)
                result = step(frame, 1) { sign(url, file.size.toLong(), sha256Hex(file)) }
            } else {
                val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "image", file.toRequestBody(type)).build()
                // The form is serialized once so the signed bytes and the sent bytes are
                // identical. form.contentType carries the boundary used in those bytes.
                val sent = Buffer().also { form.writeTo(it) }.readByteArray()
                frame.apply { target = server.url; body = sent; contentType = form.contentType(); clientFor = Nip96UploadClient(builder); method = "POST" }
                val sign = Nip96UploadAuth(account)
                result = step(frame, 1) { sign(server.url, "POST", sent) }
            }
            // When signing suspends, the marker goes back to the caller, and the frame later
            // re-enters at label 1.
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label == 1) {
            val url = frame.target as String
            val client = (frame.clientFor as (String) -> OkHttpClient)(url)
            // The signed event's JSON is Base64-encoded after the Nostr scheme.
            val request = Request.Builder().url(url)
                .header("Authorization", "Nostr " + Base64.getEncoder().encodeToString((result as Event).toJson().toByteArray()))
                .method(frame.method as String, (frame.body as ByteArray).toRequestBody(frame.contentType as MediaType))
                .build()
            result = step(frame, 2) {
                withContext(Dispatchers.IO) {
                    // A non-2xx reply throws with its status code. The blocking execute runs on
                    // Dispatchers.IO.
                    client.newCall(request).execute().use { if (it.isSuccessful) it.body!!.string() else throw IOException("Upload refused: ${it.code}") }
                }
            }
            if (result === COROUTINE_SUSPENDED) return result
        }
        val answer = JSONObject(result as String)
        val tags = answer.optJSONObject("nip94_event")?.getJSONArray("tags")
        // optString gives an empty string when url is missing, so the URL then comes from the
        // first url tag of nip94_event. If neither exists this throws, and upload reports a failed
        // upload.
        picture.value = answer.optString("url").ifEmpty { List(tags!!.length()) { tags.getJSONArray(it) }.first { it.getString(0) == "url" }.getString(1) }
        return Unit
    }
}
