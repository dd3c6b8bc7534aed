/*
 * Renders the settings and membership screen of an encrypted group and turns member actions into
 * view-model calls after the user confirms them. MarmotGroupInfoScreen reads state flows (admins,
 * members, picture, name, blurhash) and flags (canEdit, isLegacyGroup, appDefinedGroup,
 * myKeyPackagesMissing) from MarmotGroupInfoViewModel to decide which buttons and list items
 * appear. The remove, admin, leave and disband buttons only store a pubkey or a flag in local
 * state. The dialogs drawn after the Scaffold then clear that state and call the view model, and
 * show any error message as a toast. NpubRoster offers a compact variant that writes into state
 * objects owned by the caller.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.marmot_add_member
import com.bririria.amethyst.commons.resources.marmot_add_member_placeholder
import com.bririria.amethyst.commons.resources.marmot_add_to_group
import com.bririria.amethyst.commons.resources.marmot_disband_group
import com.bririria.amethyst.commons.resources.marmot_disband_group_action
import com.bririria.amethyst.commons.resources.marmot_edit_group_info
import com.bririria.amethyst.commons.resources.marmot_enable_encrypted_media
import com.bririria.amethyst.commons.resources.marmot_grant
import com.bririria.amethyst.commons.resources.marmot_grant_admin_privileges
import com.bririria.amethyst.commons.resources.marmot_grant_admin_title
import com.bririria.amethyst.commons.resources.marmot_group_info_title
import com.bririria.amethyst.commons.resources.marmot_keypackage_required
import com.bririria.amethyst.commons.resources.marmot_legacy_group_no_disband
import com.bririria.amethyst.commons.resources.marmot_leave_group
import com.bririria.amethyst.commons.resources.marmot_remove_member
import com.bririria.amethyst.commons.resources.marmot_revoke
import com.bririria.amethyst.commons.resources.marmot_revoke_admin_privileges
import com.bririria.amethyst.commons.resources.marmot_revoke_admin_title
import com.bririria.amethyst.commons.resources.members
import com.bririria.amethyst.ui.components.RobohashFallbackAsyncImage
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.stringRes
import com.bririria.quartz.nip01Core.core.HexKey

/**
 * Group info screen for a Marmot (MLS) encrypted group.
 * Shows group membership, group name, and allows adding/removing members.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MarmotGroupInfoScreen(
    groupId: HexKey,
    viewModel: MarmotGroupInfoViewModel,
    accountViewModel: AccountViewModel,
    nav: INav,
) {
    // Holds the pubkey pending confirmation for an admin change or a removal.
    var pendingAdmin by remember { mutableStateOf<String?>(null) }
    // While null, no removal dialog is shown; a non-null pubkey opens the confirmation dialog
    // further down until it is confirmed or dismissed.
    var pendingRemoval by remember { mutableStateOf<String?>(null) }
    // Set by the top-bar exit icon, which every user sees, and cleared by either dialog button or
    // by dismissing the dialog.
    var showLeaveDialog by remember { mutableStateOf(false) }
    // Only the disband icon sets this, and that icon is only composed for editors of non-legacy
    // groups.
    var showDisbandDialog by remember { mutableStateOf(false) }

    // Legacy groups cannot be disbanded; they can only be left.
    val legacyGroup = viewModel.isLegacyGroup
    // Both conditions must hold, so a non-editor of an app-defined group never sees the button.
    val showEncryptedMediaButton = viewModel.appDefinedGroup && viewModel.canEdit
    // Collected once here and shared by the member rows, the leave dialog text and the admin
    // dialog, so all of them recompose from the same snapshot of the admin set.
    val admins by viewModel.admins.collectAsState()

    // System back repeats the top-bar arrow's two steps in the same order, so photo assets are
    // reset whichever way the screen is left.
    BackHandler {
        viewModel.resetPhotoAssets()
        nav.popBack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringRes(Res.string.marmot_group_info_title)) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            viewModel.resetPhotoAssets()
                            nav.popBack()
                        },
                    ) {
                        Icon(
                            symbol = MaterialSymbols.AutoMirrored.ArrowBack,
                            contentDescription = stringRes(R.string.back),
                        )
                    }
                },
                actions = {
                    if (viewModel.canEdit) {
                        // Navigates to the edit route for the same groupId, without a confirmation
                        // step.
                        IconButton(onClick = { nav.nav(Route.EditMarmotGroup(groupId)) }) {
                            Icon(
                                symbol = MaterialSymbols.Edit,
                                contentDescription = stringRes(Res.string.marmot_edit_group_info),
                            )
                        }
                    }
                    if (viewModel.canEdit && !legacyGroup) {
                        // Only opens the confirmation dialog; disbandGroup is called from that
                        // dialog's confirm button.
                        IconButton(onClick = { showDisbandDialog = true }) {
                            Icon(
                                symbol = MaterialSymbols.DeleteForever,
                                contentDescription = stringRes(Res.string.marmot_disband_group),
                                tint = MaterialTheme.colorScheme.error,
                            )
                        }
                    }
                    IconButton(onClick = { showLeaveDialog = true }) {
                        // The leave icon is composed for every user, admin or not, and only opens
                        // the confirmation dialog.
                        Icon(
                            symbol = MaterialSymbols.AutoMirrored.ExitToApp,
                            contentDescription = stringRes(Res.string.marmot_leave_group),
                            tint = MaterialTheme.colorScheme.error,
                        )
                    }
                },
            )
        },
        bottomBar = {
            // Lets an admin of an app-defined group opt in to encrypted media.
            if (showEncryptedMediaButton) {
                // Called directly with no confirmation dialog, and its result is not inspected
                // here.
                Button(
                    onClick = { viewModel.enableEncryptedMedia() },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    Text(stringRes(Res.string.marmot_enable_encrypted_media))
                }
            }
        },
    ) { padding ->
        val users by viewModel.members.collectAsState()
        // The Scaffold padding is applied so the list does not run under the top bar or the
        // encrypted-media button.
        LazyColumn(Modifier.padding(padding)) {
            // Pinned at the top while the member list scrolls beneath it.
            stickyHeader {
                GroupPhotoHeader(viewModel)
            }

            // Items are emitted in order: legacy notice, "Members" heading, key-package warning,
            // add-member row, then one row per member.
            if (legacyGroup) {
                item {
                    Text(
                        stringRes(Res.string.marmot_legacy_group_no_disband),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            item {
                Text(
                    stringRes(Res.string.members),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // Warning shown while none of the user's key packages is known.
            if (viewModel.myKeyPackagesMissing) {
                // Informational only; the rows below are still built and the add row still appears
                // for editors.
                item {
                    Text(
                        stringRes(Res.string.marmot_keypackage_required),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // Only editors get the add-member field, matching the per-row actions that MemberRow
            // also gates on canEdit.
            if (viewModel.canEdit) {
                item {
                    AddMarmotMemberRow(viewModel)
                }
            }

            // Keying on pubkeyHex keeps each row's identity when the list changes order;
            // LazyColumn rejects duplicate keys, so users must not repeat a pubkey.
            itemsIndexed(users, key = { _, user -> user.pubkeyHex }) { _, user ->
                val pubkey = user.pubkeyHex
                // Example: admins = {A, B}; row A gets isAdmin true and a filled star, row C gets
                // false and an outlined star.
                val isAdmin = pubkey in admins
                // Grant and revoke both only set pendingAdmin; the dialog decides which one
                // applies by checking the current admin set when it is shown.
                MemberRow(
                    pubkey = pubkey,
                    isMe = pubkey == viewModel.myPubkeyHex,
                    isAdmin = isAdmin,
                    canManageGroup = viewModel.canEdit,
                    accountViewModel = accountViewModel,
                    nav = nav,
                    onGrantAdmin = { pendingAdmin = pubkey },
                    onRevokeAdmin = { pendingAdmin = pubkey },
                    onRemove = { pendingRemoval = pubkey },
                )
            }
        }
    }

    // Counted from the collected admin set; the leave dialog uses it for its sole-admin check.
    val leaveAdminCount = admins.size
    // Confirming hides the dialog before leaveGroup runs, so a failure appears as a toast rather
    // than keeping the dialog open.
    if (showLeaveDialog) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showLeaveDialog = false
                        viewModel
                            .leaveGroup()
                            .onError { error ->
                                accountViewModel.toastManager.toast(title = error.message)
                            }
                    },
                ) { Text(stringRes(R.string.leave), color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveDialog = false }) {
                    Text(stringRes(R.string.cancel))
                }
            },
            title = { Text(stringRes(Res.string.marmot_leave_group)) },
            text = {
                Text(
                    when {
                        // A group must always keep at least one admin, so the
                        // last admin cannot leave without first promoting someone else.
                        viewModel.myPubkeyHex in admins && leaveAdminCount <= 1 ->
                            "You are the only admin of this Marmot group. Promote another member to admin before you leave."
                        // The first matching branch wins: with admins = {me}, the count is 1 and
                        // the promote-first text is shown even for a legacy group.
                        legacyGroup ->
                            "You will be removed from this group and can no longer read new messages. " +
                                "The group itself cannot be deleted: messages you sent stay readable by its other members."
                        else ->
                            "You will be removed from this group and can no longer read new messages."
                    },
                )
            },
        )
    }

    // This dialog has no body text, only a title and the two buttons; confirming clears the flag
    // and then calls disbandGroup.
    if (showDisbandDialog) {
        AlertDialog(
            onDismissRequest = { showDisbandDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDisbandDialog = false
                        viewModel
                            .disbandGroup()
                            .onError { error ->
                                accountViewModel.toastManager.toast(title = error.message)
                            }
                    },
                ) {
                    Text(
                        stringRes(Res.string.marmot_disband_group_action),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showDisbandDialog = false }) {
                    Text(stringRes(R.string.cancel))
                }
            },
            title = { Text(stringRes(Res.string.marmot_disband_group)) },
        )
    }

    // grant is recomputed on each recomposition from the live admin set. Example: admins = {A, B}
    // and pending C gives grant = true and setAdmin(C, true); pending A gives setAdmin(A, false).
    pendingAdmin?.let { pubkey ->
        val grant = pubkey !in admins
        // Confirming clears pendingAdmin before calling setAdmin, so the dialog closes whether or
        // not the call succeeds.
        AlertDialog(
            onDismissRequest = { pendingAdmin = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingAdmin = null
                        viewModel
                            .setAdmin(pubkey, grant)
                            .onError { error ->
                                accountViewModel.toastManager.toast(title = error.message)
                            }
                    },
                ) {
                    // Granting uses the default colour; revoking is shown in the error colour as a
                    // destructive action.
                    if (grant) {
                        Text(stringRes(Res.string.marmot_grant))
                    } else {
                        Text(stringRes(Res.string.marmot_revoke), color = MaterialTheme.colorScheme.error)
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingAdmin = null }) { Text(stringRes(R.string.cancel)) }
            },
            title = {
                Text(
                    if (grant) {
                        // Title, button label and body all switch on the same grant value, so they
                        // always agree.
                        stringRes(Res.string.marmot_grant_admin_title)
                    } else {
                        stringRes(Res.string.marmot_revoke_admin_title)
                    },
                )
            },
            text = {
                Text(
                    if (grant) {
                        "Make ${
                            pubkey.truncate().escapeMarkdown()
                        } an admin of this group? Admins can remove members and rotate " +
                            "the group keys."
                    } else {
                        "Revoke admin privileges from " +
                            "${pubkey.truncate().escapeMarkdown()}?"
                    },
                )
            },
        )
    }

    // The pubkey is captured by the let block, so the confirm button still passes the right key
    // after pendingRemoval is set back to null.
    pendingRemoval?.let { pubkey ->
        AlertDialog(
            onDismissRequest = { pendingRemoval = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        pendingRemoval = null
                        viewModel
                            .removeMember(pubkey)
                            .onError { error ->
                                accountViewModel.toastManager.toast(title = error.message)
                            }
                    },
                ) {
                    // Clearing pendingRemoval before the call removes the dialog on the next
                    // recomposition; errors are reported only through the toast.
                    Text(stringRes(R.string.remove), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingRemoval = null }) { Text(stringRes(R.string.cancel)) }
            },
            title = { Text(stringRes(Res.string.marmot_remove_member)) },
            text = {
                Text(
                    "Remove ${pubkey.truncate().escapeMarkdown()} from this group?",
                )
            },
        )
    }
}

/**
 * Header showing the group name and image.
 */
@Composable
private fun GroupPhotoHeader(viewModel: MarmotGroupInfoViewModel) {
    // These three flows are collected separately, so a change to any one of them recomposes the
    // header.
    val icon by viewModel.picture.collectAsState()
    val name by viewModel.displayName.collectAsState()
    val blurhash by viewModel.blurhash.collectAsState()
    // A null, empty or blank picture becomes null, so the image falls back to the robot generated
    // from the group identifier. Example: "  " becomes null.
    val resolvedIcon = if (!icon.isNullOrBlank()) icon else null
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fallback is seeded with group.identifier, so a group without a picture keeps the
        // same generated avatar on every visit.
        RobohashFallbackAsyncImage(
            robot = viewModel.group.identifier,
            model = resolvedIcon,
            contentDescription = name,
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .border(3.dp, MaterialTheme.colorScheme.background, CircleShape),
            contentScale = ContentScale.Crop,
            estimatedSize = 80,
            loadedImage = { BlurHashLoadingImage(blurhash, false, ContentScale.Crop) },
        )
        // Adds a fixed 8dp gap between the 80dp avatar and the group name.
        Spacer(Modifier.height(8.dp))
        Text(
            text = name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Text field with an add button. Clicking captures the input, clears the field and passes the
 * captured text unchanged to addMember. Unlike the dialog actions, a failure is only logged and
 * never shown to the user.
 */
@Composable
private fun AddMarmotMemberRow(viewModel: MarmotGroupInfoViewModel) {
    // Held by remember inside a lazy item, so typed text is lost if this row is scrolled far
    // enough to leave composition.
    var memberInput by remember { mutableStateOf("") }

    ListItem(
        leadingContent = {
            IconButton(
                onClick = {
                    val pubkey = memberInput
                    memberInput = ""
                    viewModel
                        .addMember(pubkey)
                        .onFailure {
                            // The pubkey is read from the value captured before the field was
                            // cleared, so the log names what was actually submitted.
                            Log.e("MarmotGroupInfoScreen", "addMember failed for $pubkey", it)
                        }
                },
                enabled = memberInput.isNotBlank(),
            ) {
                Icon(
                    symbol = MaterialSymbols.PersonAdd,
                    contentDescription = stringRes(Res.string.marmot_add_to_group),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        },
        headlineContent = {
            OutlinedTextField(
                value = memberInput,
                onValueChange = { memberInput = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(stringRes(Res.string.marmot_add_member)) },
                placeholder = { Text(stringRes(Res.string.marmot_add_member_placeholder)) },
            )
        },
    )
}

/**
 * One member row plus the admin actions it offers to group admins.
 *
 * Actions are only offered for other members, never for the current user.
 */
@Composable
private fun MemberRow(
    pubkey: HexKey,
    isMe: Boolean,
    isAdmin: Boolean,
    canManageGroup: Boolean,
    accountViewModel: AccountViewModel,
    nav: INav,
    onGrantAdmin: () -> Unit,
    onRevokeAdmin: () -> Unit,
    onRemove: () -> Unit,
) {
    // An admin sees no grant, revoke or remove icons on their own row; they must leave through the
    // top-bar action instead.
    val canActOnThem = canManageGroup && !isMe

    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight of 1f lets the user block take the remaining width, so the trailing icons
        // always keep their size.
        AdminUserCompose(
            pubkeyHex = pubkey,
            isMe = isMe,
            isAdmin = isAdmin,
            accountViewModel = accountViewModel,
            nav = nav,
            modifier = Modifier.weight(1f),
        )

        if (canActOnThem) {
            // An outlined star means the member is not yet an admin and offers a grant; a filled
            // star offers a revoke. Both go through the same pendingAdmin dialog.
            if (!isAdmin) {
                IconButton(onClick = onGrantAdmin) {
                    Icon(
                        symbol = MaterialSymbols.StarBorder,
                        contentDescription = stringRes(Res.string.marmot_grant_admin_privileges),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            } else {
                IconButton(onClick = onRevokeAdmin) {
                    Icon(
                        symbol = MaterialSymbols.Star,
                        contentDescription = stringRes(Res.string.marmot_revoke_admin_privileges),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            // Shown for admins and non-admins alike whenever the viewer can act on this row.
            IconButton(onClick = onRemove) {
                Icon(
                    symbol = MaterialSymbols.PersonRemove,
                    contentDescription = stringRes(Res.string.marmot_remove_member),
                    tint = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}

/** The members by npub: tapping one asks to change their admin rights; then remove, edit, disband and leave. */
@Composable
fun NpubRoster(
    nav: INav,
    groupId: HexKey,
    myPubkeyHex: HexKey,
    members: State<List<User>>,
    admins: State<Set<HexKey>>,
    pendingAdmin: MutableState<String?>,
    pendingRemoval: MutableState<String?>,
    showLeaveDialog: MutableState<Boolean>,
    showDisbandDialog: MutableState<Boolean>,
    row: RowScope,
): Any {
    // Edit rights are derived here from the admin set alone rather than from the view model's
    // canEdit.
    val canEdit = myPubkeyHex in admins.value
    // The current user is skipped, so they get neither an admin toggle nor a remove icon for
    // themselves.
    members.value.filter { it.pubkeyHex != myPubkeyHex }.forEach {
        // Each label is an optional star for admins, followed by the first 12 characters of the
        // npub and an ellipsis. Non-admins see the button but it is disabled.
        TextButton({ pendingAdmin.value = it.pubkeyHex }, enabled = canEdit) {
            Text((if (it.pubkeyHex in admins.value) "★ " else "") + it.pubkeyNpub().take(12) + "…")
        }
        // The remove icon only writes the pubkey into pendingRemoval; the caller must show a
        // dialog that reads it.
        if (canEdit) IconButton({ pendingRemoval.value = it.pubkeyHex }) { Icon(MaterialSymbols.PersonRemove, stringRes(Res.string.marmot_remove_member)) }
    }
    // Edit and disband icons come after all member buttons, and only for admins.
    if (canEdit) {
        IconButton({ nav.nav(Route.EditMarmotGroup(groupId)) }) { Icon(MaterialSymbols.Edit, stringRes(Res.string.marmot_edit_group_info)) }
        IconButton({ showDisbandDialog.value = true }) { Icon(MaterialSymbols.DeleteForever, stringRes(Res.string.marmot_disband_group)) }
    }
    // The leave icon is emitted last for every user, and the Unit from IconButton becomes the
    // function's return value.
    return IconButton({ showLeaveDialog.value = true }) { Icon(MaterialSymbols.AutoMirrored.ExitToApp, stringRes(Res.string.marmot_leave_group)) }
}
