/*
 * Builds the Concord community screens: the channel list with its top-bar actions, the members
 * list with role editing, and a single channel's messages. ConcordChannelListScreen remembers one
 * ConcordCommunitySession per address and starts it. It then passes the session and three
 * remembered booleans to ConcordChannelListActions, which opens the create, edit and invite
 * dialogs when those become true. Each dialog is composed only while its MutableState is true and
 * closes by setting it false, so its own remembered state resets every time it opens. Owner checks
 * compare the signer's key with the address's pubKeyHex. Membership means the account's kind-10004
 * list has an a tag equal to the address value.
 */
@file:JvmName("ConcordChannelListScreenKt")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.concord.*
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.*
import com.bririria.amethyst.ui.note.*
import com.bririria.amethyst.ui.note.types.*
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.send.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.*
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.relay.filters.Filter
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.model.concord.ConcordCommunitySession
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.stringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.`ComposableSingletons$ConcordChannelListScreenKt` as S

/**
 * The channel list's top-bar actions: the community's owner adds a channel and renames the
 * community, anyone copies or shares [inviteLink]. Each action opens its dialog through its state.
 */
@Composable
fun ConcordChannelListActions(
    session: ConcordCommunitySession,
    nav: INav,
    inviteLink: String,
    scope: CoroutineScope,
    account: Account,
    communityName: State<String>,
    showCreate: MutableState<Boolean>,
    showEdit: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    row: RowScope,
): Any {
    // Only the community's owner gets the create-channel and rename-community buttons.
    if (account.signer.pubKey == session.address.pubKeyHex) {
        IconButton({ showCreate.value = true }, content = S.createIcon)
        IconButton({ showEdit.value = true }, content = S.editIcon)
    }
    // The invite and members buttons are shown to everyone, owner included.
    IconButton({ showInvite.value = true }, content = S.inviteIcon)
    IconButton({ nav.nav(Route.ConcordMembers(session.address)) }, content = S.membersIcon)
    // A missing list or missing a tags counts as not joined, because null == true is false.
    val joined = account.relayList(10004).collectAsState().value?.tagValues("a")?.contains(session.address.toValue()) == true
    // Remembered here rather than passed in, because only the menu entry below opens the leave
    // dialog.
    val leave = remember { mutableStateOf(false) }
    // The leave entry is dropped by takeIf, and then by listOfNotNull, unless the account has
    // joined and is not the owner. The menu therefore always holds the invite-links entry and at
    // most one more.
    MoreOptions(
        S.moreIcon,
        *listOfNotNull(S.inviteLinksLabel to { showInvite.value = true }, (S.leaveCommunityLabel to { leave.value = true }).takeIf { joined && account.signer.pubKey != session.address.pubKeyHex }).toTypedArray(),
    )
    if (leave.value) {
        // Confirming runs the block and then hides the dialog.
        ConfirmDialog(S.leaveTitle, null, S.leaveLabel, S.confirmCancelLabel, leave) {
            // Runs on the account's scope rather than the composition scope. The screen is popped
            // on the next line, and a rememberCoroutineScope is cancelled when its composition
            // goes away.
            account.scope.launch { account.removeFromList(10004, session.address.toValue()) }
            // Leaves the screen at once, without waiting for the list removal to finish.
            nav.popBack()
        }
    }
    if (showCreate.value) {
        // Starts with an empty name. NameDialog hands over only trimmed, non-blank text.
        NameDialog(stringRes(R.string.concord_channel_create), "Create", "", showCreate, S.channelNameLabel, S.nameCancelLabel) {
            // The session call runs on the composition scope.
            scope.launch { session.createChannel(it) }
        }
    }
    if (showEdit.value) {
        // Prefills with the community name current when the dialog opens. Later changes to the
        // name do not reach the open field.
        NameDialog(stringRes(R.string.concord_edit_title), "Save", communityName.value, showEdit, { Text("Community name") }, S.editCancelLabel) {
            scope.launch { session.rename(it) }
        }
    }
    if (showInvite.value) {
        val context = LocalContext.current
        // The link shown and shared is whatever the caller passed as inviteLink; the list screen
        // passes the address value.
        AlertDialog(
            onDismissRequest = { showInvite.value = false },
            title = S.inviteTitle,
            text = { Text(inviteLink) },
            confirmButton = {
                TextButton({
                    // A null clipboard service skips the copy, and the dialog closes either way.
                    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, inviteLink))
                    showInvite.value = false
                }, content = S.copyLabel)
                TextButton({
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, inviteLink)
                    // The chooser is started with FLAG_ACTIVITY_NEW_TASK, which starting an
                    // activity from a non-activity context requires.
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    showInvite.value = false
                }, content = S.shareLabel)
            },
            dismissButton = { TextButton({ showInvite.value = false }, content = S.confirmCancelLabel) },
        )
    }
    // Returns Unit explicitly because the function is declared to return Any.
    return Unit
}

@Composable
private fun NameDialog(
    title: String,
    confirm: String,
    initial: String,
    show: MutableState<Boolean>,
    label: @Composable () -> Unit,
    cancel: @Composable RowScope.() -> Unit,
    onDone: (String) -> Unit,
) {
    // Reads initial only when the dialog enters composition. Each opening starts from the caller's
    // current value, and edits are lost on close.
    var name by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = { show.value = false },
        title = { Text(title) },
        text = { OutlinedTextField(name, { name = it }, label = label, singleLine = true) },
        confirmButton = {
            TextButton({
                // The button is enabled only for non-blank text, so onDone always receives a
                // non-empty trimmed name. For example, "  general " becomes "general".
                onDone(name.trim())
                show.value = false
            }, enabled = name.isNotBlank()) { Text(confirm) }
        },
        dismissButton = { TextButton({ show.value = false }, content = cancel) },
    )
}

/** A more-options [icon] whose menu lists [entries], each a label and what it does. */
@Composable
fun MoreOptions(icon: @Composable () -> Unit, vararg entries: Pair<@Composable () -> Unit, () -> Unit>) = Box {
    // The menu's open state belongs to this Box. Each MoreOptions call keeps its own.
    var open by remember { mutableStateOf(false) }
    IconButton({ open = true }, content = icon)
    // Each item closes the menu before running its action, so the action can open a dialog without
    // the menu still showing.
    DropdownMenu(open, { open = false }) { entries.forEach { (label, onClick) -> DropdownMenuItem(label, { open = false; onClick() }) } }
}

/**
 * Confirm runs onConfirm and then hides the dialog. Dismissing or cancelling only hides it. A null
 * text leaves the dialog with a title and buttons alone.
 */
@Composable
private fun ConfirmDialog(
    title: @Composable () -> Unit,
    text: (@Composable () -> Unit)?,
    confirm: @Composable RowScope.() -> Unit,
    cancel: @Composable RowScope.() -> Unit,
    show: MutableState<Boolean>,
    onConfirm: () -> Unit,
) = AlertDialog({ show.value = false }, { TextButton({ onConfirm(); show.value = false }, content = confirm) }, dismissButton = { TextButton({ show.value = false }, content = cancel) }, title = title, text = text)

/** A channel row: `# name`, with a dot when it has [unread] messages. */
@Composable
fun channelLabel(name: String, unread: Boolean): Any = Text(if (unread) "# $name •" else "# $name")

/** The community at [address]: top bar, join and retry while needed, channels. */
@Composable
fun ConcordChannelListScreen(address: Address, accountViewModel: AccountViewModel, nav: INav) = Column {
    // All owner and membership checks below use this account's signer key.
    val account = accountViewModel.account
    // Creates and starts one session per address. A new address replaces it, while recompositions
    // with the same address reuse it.
    val session = remember(address) { ConcordCommunitySession(account, address).apply { start() } }
    val name = session.name.collectAsState()
    // Fixed to three states, always called in the same order: create, edit, invite. They are
    // passed below as show[0], show[1] and show[2].
    val show = List(3) { remember { mutableStateOf(false) } }
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(nav::popBack, content = S.backIcon)
        Text(name.value, Modifier.weight(1f))
        // Passes the address value as the invite link, and this Row as the scope the actions are
        // laid out in.
        ConcordChannelListActions(session, nav, address.toValue(), scope, account, name, show[0], show[1], show[2], this)
    }
    // Shows the join button only to a non-owner whose kind-10004 list lacks the address. A missing
    // list counts as not joined, since null != true.
    if (account.signer.pubKey != address.pubKeyHex && account.relayList(10004).collectAsState().value?.tagValues("a")?.contains(address.toValue()) != true) {
        // Adds an a tag with the address value to the account's kind-10004 list through the
        // account view model's signer launch.
        Button({ accountViewModel.launchSigner { account.addToList(10004, arrayOf("a", address.toValue())) } }, content = joinCardTextLambda)
    }
    // While the community's addressable note has no event, Retry calls start on the same session
    // again.
    if (LocalCache.getOrCreateAddressableNote(address).observe() == null) Button(session::start, content = retryTextLambda)
    // Lists the session's channels in the order its flow emits them. The rows recompose on every
    // emission.
    session.channels.collectAsState().value.forEach { c ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The whole row, minus the owner's menu, opens the channel. Unread is always false
            // here, so no dot is drawn.
            Box(Modifier.weight(1f).clickable { nav.nav(Route.ConcordChat(c)) }.padding(16.dp)) { channelLabel(c.name, false) }
            if (account.signer.pubKey == address.pubKeyHex) {
                // Each owner row remembers its own rename and delete flags.
                val (rename, delete) = List(2) { remember { mutableStateOf(false) } }
                MoreOptions(S.channelMoreIcon, S.renameLabel to { rename.value = true }, S.deleteLabel to { delete.value = true })
                if (rename.value) {
                    // Renames the channel, passing its address, and prefills the field with its
                    // current name.
                    NameDialog(stringRes(R.string.concord_channel_rename), "Save", c.name, rename, S.channelNameLabel, S.nameCancelLabel) { scope.launch { session.rename(it, c.address) } }
                }
                // Deletion runs on the composition scope after the owner confirms.
                if (delete.value) ConfirmDialog(S.deleteTitle, null, S.deleteConfirmLabel, S.confirmCancelLabel, delete) { scope.launch { session.deleteChannel(c) } }
            }
        }
    }
}

/** The community's owner and each key whose kind-10004 list names it, with their roles; the owner sets a member's roles or removes them. */
@Composable
fun ConcordMembersScreen(address: Address, accountViewModel: AccountViewModel, nav: INav) = Column {
    // Remembers and starts a session per address, used here only to set or clear members.
    val session = remember(address) { ConcordCommunitySession(accountViewModel.account, address).apply { start() } }
    // Reads the community event's tags. With no event yet, the list is empty and only the owner
    // and joined keys appear.
    val tags = LocalCache.getOrCreateAddressableNote(address).observe()?.tags.orEmpty()
    // Collects the authors of kind-10004 events whose a tag names this community. The rows are
    // then built in order: owner, p-tagged keys and these authors, minus every key in a removed
    // tag, without repeats. For example, owner A, p tags B and C, joined C and D, and removed D
    // give A, B, C.
    val joined = relayNotes(accountViewModel, Filter(kinds = listOf(10004), tags = mapOf("a" to listOf(address.toValue())))).mapNotNull { it.author()?.pubkeyHex }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(nav::popBack, content = backIconLambda)
        Text(stringRes(R.string.concord_members_title))
    }
    (listOf(address.pubKeyHex) + tags.filter { it[0] == "p" }.map { it[1] } + joined - tags.filter { it[0] == "removed" }.map { it[1] }.toSet()).distinct().forEach { key ->
        val roles = if (key == address.pubKeyHex) listOf("owner") else tags.firstOrNull { it[0] == "p" && it[1] == key }?.drop(3).orEmpty()
        // The owner row always reads "owner". Another key's roles are the entries after index 2 of
        // its first p tag. For example, ["p", B, x, "admin"] shows B's name · admin, and a joined
        // key without a p tag shows its name alone.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text((listOf(LocalCache.getOrCreateUser(key).toBestDisplayName()) + roles).joinToString(" · "), Modifier.weight(1f).padding(16.dp))
            // Only the owner gets a menu, and never on the owner's own row.
            if (accountViewModel.account.signer.pubKey == address.pubKeyHex && key != address.pubKeyHex) {
                val (edit, remove) = List(2) { remember { mutableStateOf(false) } }
                // Hands setMember either a role list or null. The remove dialog below uses null
                // and the roles dialog uses the picked roles.
                val launch = { r: List<String>? -> accountViewModel.launchSigner { session.setMember(key, r) } }
                MoreOptions(moreOptionsIconLambda, rolesTitleTextLambda to { edit.value = true }, removeTextLambda to { remove.value = true })
                if (edit.value) {
                    // Starts from the member's current roles each time the dialog opens, because
                    // this state leaves composition with the dialog.
                    var picked by remember { mutableStateOf(roles.toSet()) }
                    ConfirmDialog(rolesTitleTextLambda, {
                        // Offers only moderator and admin. Checking adds the role to the set and
                        // unchecking removes it, so toggling twice is a no-op.
                        Column { listOf("moderator", "admin").forEach { r -> Row(verticalAlignment = Alignment.CenterVertically) { Checkbox(r in picked, { picked = if (it) picked + r else picked - r }); Text(r) } } }
                    }, saveTextLambda, cancelTextLambda, edit) { launch(picked.toList()) }
                }
                // Confirming removal calls setMember with null.
                if (remove.value) ConfirmDialog(removeTitleTextLambda, removeMessageTextLambda, removeConfirmTextLambda, cancelConfirmTextLambda, remove) { launch(null) }
            }
        }
    }
}

/** [channel]'s messages, newest first, under its send row. */
@Composable
fun ConcordChannelScreen(channel: ConcordChannel, accountViewModel: AccountViewModel, nav: INav) = Column {
    // Titles the screen with the channel name after a "# " prefix.
    TopBarWithBackButton("# ${channel.name}", nav)
    // Remembers one send view model for the channel. The empty block means nothing extra happens
    // after a send.
    ChatSendRow(remember { ConcordNewMessageViewModel(channel) }, accountViewModel) {}
    // Lists kind-9 notes whose a tag equals the channel's address value.
    NoteList(relayNotes(accountViewModel, Filter(kinds = listOf(9), tags = mapOf("a" to listOf(channel.address.toValue())))))
}
