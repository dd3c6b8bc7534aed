/*
 * Holds the forms that publish podcast events. A view model keeps the typed values in an
 * observable map keyed by tag name. PodcastForm draws one text field per name in the view model's
 * tags list and writes each edit straight into that map. Publishing puts the subclass's fixedTags
 * first, adds the non-blank fields and hands the signed send to the account's signer. Episodes and
 * trailers build their fixed tags fresh on each publish, while a show edit carries over the old
 * event's tags and adds the split rows edited by V4VSplitEditor.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.podcasts.V4VSplitEditorState
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.podcastLabel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.podcastPiece
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.podcasts.PODCAST_EPISODE_KIND
import com.bririria.quartz.podcasts.PODCAST_SHOW_KIND
import com.bririria.quartz.podcasts.PodcastShow
import java.util.UUID

/** A podcast event being written: its tags and `content` in [fields]; pieces from [header] on title the form, label publish and [tags]. */
abstract class PodcastFormViewModel(private val kind: Int, val header: Int, val tags: List<String>) : ViewModel() {
    /**
     * Keys are tag names plus "content"; because Compose observes this map, each edit recomposes
     * the bound text field.
     */
    val fields = mutableStateMapOf<String, String>()

    abstract fun fixedTags(): List<Array<String>>

    fun publish(accountViewModel: AccountViewModel) {
        // Fixed tags come first, then each non-blank field except content, trimmed; e.g. title "
        // Ep 1 " with an empty season gives the fixed tags plus ["title", "Ep 1"], and season is
        // left out.
        val tags = fixedTags() + fields.filter { it.key != "content" && it.value.isNotBlank() }.map { arrayOf(it.key, it.value.trim()) }
        // Content is sent untrimmed, and it is empty when no field holds it.
        val content = fields["content"].orEmpty()
        val account = accountViewModel.account
        accountViewModel.launchSigner { account.signAndSend(kind, tags.toTypedArray(), content) }
    }
}

open class NewPodcastEpisodeViewModel(
    private val show: Address,
    private val type: String = "full",
    header: Int = 10,
    tags: List<String> = listOf("title", "enclosure", "image", "summary", "duration", "season", "episode", "language", "explicit", "content"),
) : PodcastFormViewModel(PODCAST_EPISODE_KIND, header, tags) {
    /**
     * A new random d on every call makes each publish its own addressable event; published_at is
     * whole seconds, so 5999 ms gives "5".
     */
    override fun fixedTags() =
        listOf(arrayOf("d", UUID.randomUUID().toString()), arrayOf("a", show.toValue()), arrayOf("episode_type", type), arrayOf("published_at", "${System.currentTimeMillis() / 1000}"))
}

/**
 * A trailer is an episode with episode_type "trailer" and only the title, enclosure and content
 * fields.
 */
class NewPodcastTrailerViewModel(show: Address) : NewPodcastEpisodeViewModel(show, "trailer", 22, listOf("title", "enclosure", "content"))

/** The show's next version: new title and splits, other tags kept. */
class EditPodcastShowViewModel(private val show: PodcastShow) : PodcastFormViewModel(PODCAST_SHOW_KIND, 7, listOf("title")) {
    /**
     * Split rows start from the show's current value.
     */
    val splits = V4VSplitEditorState(show.value)

    /**
     * Seeding puts the title and content keys into fields, and fixedTags then drops the old title
     * because of it. Content is not in tags, so no field shows it, but publish resends it.
     */
    init {
        fields["title"] = show.title
        fields["content"] = show.event.content
    }

    /**
     * Keeps each old tag whose name is not a field key and drops old value_recipient tags so the
     * splits replace them. E.g. d, title "Old" and one value_recipient become d plus the split
     * tags, and publish then adds the new title. Empty tags are skipped before it[0] is read. A
     * cleared title sends no title tag, since its key stays in fields.
     */
    override fun fixedTags() = show.event.tags.filter { it.isNotEmpty() && it[0] !in fields && it[0] != "value_recipient" } + splits.value().toTags()
}

@Composable
fun PodcastForm(vm: PodcastFormViewModel, accountViewModel: AccountViewModel, onDone: () -> Unit) = Column {
    Row {
        podcastPiece(vm.header)()
        TextButton(onDone) { Text("Cancel") }
        // Starts the send, then calls onDone; the button shows piece header + 1.
        TextButton({ vm.publish(accountViewModel); onDone() }) { podcastPiece(vm.header + 1)() }
    }
    // Field i takes label piece header + 2 + i, so an episode form with header 10 and ten tags
    // uses pieces 12 to 21.
    vm.tags.forEachIndexed { i, tag -> OutlinedTextField(vm.fields[tag].orEmpty(), { vm.fields[tag] = it }, label = podcastPiece(vm.header + 2 + i)) }
    // Only show edits get the split editor.
    if (vm is EditPodcastShowViewModel) V4VSplitEditor(vm.splits)
}

@Composable
fun V4VSplitEditor(state: V4VSplitEditorState) = Column {
    podcastPiece(27)()
    state.rows.forEachIndexed { i, row ->
        Row {
            // The row is replaced by a copy at its index, so the state list registers a change.
            OutlinedTextField(row.address, { state.rows[i] = row.copy(address = it) }, label = { Text("Lightning address") })
            // Text that is not a whole number, such as "" or "12a", stores a split of 0.
            OutlinedTextField("${row.split}", { state.rows[i] = row.copy(split = it.toIntOrNull() ?: 0) }, label = { Text("Split") })
            TextButton({ state.rows.removeAt(i) }, content = { podcastPiece(29)() })
        }
    }
    TextButton(state::add) { podcastPiece(28)() }
}

fun editShowTitle(c: Composer, i: Int) = podcastLabel(c, i, "Edit show")

fun showSaveLabel(c: Composer, i: Int) = podcastLabel(c, i, "Save")

fun showTitleLabel(c: Composer, i: Int) = podcastLabel(c, i, "Show title")

fun newEpisodeTitle(c: Composer, i: Int) = podcastLabel(c, i, "New episode")

fun episodePublishLabel(c: Composer, i: Int) = podcastLabel(c, i, "Publish")

fun episodeTitleLabel(c: Composer, i: Int) = podcastLabel(c, i, "Title")

fun episodeAudioLabel(c: Composer, i: Int) = podcastLabel(c, i, "Audio URL")

fun episodeImageLabel(c: Composer, i: Int) = podcastLabel(c, i, "Image URL")

fun episodeSummaryLabel(c: Composer, i: Int) = podcastLabel(c, i, "Summary")

fun episodeDurationLabel(c: Composer, i: Int) = podcastLabel(c, i, "Duration")

fun episodeSeasonLabel(c: Composer, i: Int) = podcastLabel(c, i, "Season")

fun episodeNumberLabel(c: Composer, i: Int) = podcastLabel(c, i, "Episode number")

fun episodeLanguageLabel(c: Composer, i: Int) = podcastLabel(c, i, "Language")

fun episodeExplicitLabel(c: Composer, i: Int) = podcastLabel(c, i, "Explicit")

fun episodeDescriptionLabel(c: Composer, i: Int) = podcastLabel(c, i, "Description")

fun newTrailerTitle(c: Composer, i: Int) = podcastLabel(c, i, "New trailer")

fun trailerPublishLabel(c: Composer, i: Int) = podcastLabel(c, i, "Publish")

fun trailerTitleLabel(c: Composer, i: Int) = podcastLabel(c, i, "Title")

fun trailerAudioLabel(c: Composer, i: Int) = podcastLabel(c, i, "Audio URL")

fun trailerDescriptionLabel(c: Composer, i: Int) = podcastLabel(c, i, "Description")

fun splitsTitle(c: Composer, i: Int) = podcastLabel(c, i, "Value splits")

fun addRecipientLabel(c: Composer, i: Int) = podcastLabel(c, i, "Add recipient")

/**
 * Unlike the text labels, this draws a close icon whose description is "Remove".
 */
fun removeRecipientIcon(c: Composer, i: Int) = composeWith(c, i) { Icon(MaterialSymbols.Close, "Remove") }
