/*
 * Checks that small composable lambdas and previews show the label, content description, toggle
 * state or height each one is expected to show. The helpers p, r and i pair a lambda with its
 * expectation. r and i wrap the lambda in a Row or a one-item LazyColumn when it needs that scope
 * as its receiver. u builds a matcher on content description and toggle state. One test swaps
 * every case through a single state-backed slot. Two more tests click the list-member checkboxes
 * and drive the key backup screen through the clipboard and NIP-49 encryption.
 */
package com.bririria.amethyst.ui.screen.loggedIn

import android.content.ClipboardManager
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.setAppContent
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.calendars.detail.ComposableSingletons.CalendarEventDetailScreenKt as C
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.`ComposableSingletons$NewGroupDMScreenKt` as G
import com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send.`ComposableSingletons$PrivateMessageEditFieldRowKt` as M
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.AccountBackupScreenContent
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.ComposableSingletons_AccountBackupScreenKt as B
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.ComposableSingletons_BackupKeysNudgeKt as K
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists.*
import com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit.*
import com.bririria.amethyst.ui.screen.loggedIn.relayauth.ComposableSingletonsRelayAuthSettingsScreen as A
import com.bririria.amethyst.ui.screen.loggedIn.settings.nip46.*
import com.bririria.quartz.nip19Bech32.toNsec
import com.bririria.quartz.nip49PrivKeyEnc.Nip49
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun p(l: @Composable () -> Unit, e: Any) = l to e
/**
 * RowScope only exists inside a Row, so the lambda is called from within one.
 */
private fun r(l: @Composable RowScope.() -> Unit, e: Any) = @Composable { Row { l() } } to e
/**
 * Matches a node whose content description is d and whose toggle state is on or off, as asked.
 */
private fun u(d: String, on: Boolean) = hasContentDescription(d) and if (on) isOn() else isOff()
/**
 * LazyItemScope only exists inside a lazy list item, hence the LazyColumn with a single item.
 */
private fun i(l: @Composable LazyItemScope.() -> Unit, e: Any) = @Composable { LazyColumn { item { l() } } } to e

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LabelHoldersTest {
    /**
     * Expectations come in three kinds. A String must match a substring of some node's text or
     * content description. A Dp is the height of the wrapping column. Anything else must be a
     * SemanticsMatcher.
     */
    private val cases = listOf(
        p(arrowBackIconContent, "Back"), p(searchAndAddUserPlaceholder, "Search"), p(clearTextIconContent, "Cancel"),
        p(clearTextButton, "Cancel"), p({ Box { verticalDotsIconContent() } }, "More options"),
        p({ PreviewFollowPackAndUserItem() }, u("User", false)),
        p({ PreviewFollowPackAndUserItemSelected() }, u("User", true)),
        p({ PreviewPeopleListAndUserItem() }, u("User, Private", false)),
        p({ PreviewPeopleListAndUserItemSelected() }, u("User, Public", true)),
        i({ EmptyFeedMessage(this) }, "empty"), i({ EmptyFeedMessageAlt(this) }, "empty"),
        p(B.preview, hasSetTextAction()), p(B.passwordLabel, "Password"),
        r(B.copyKeyLabel, "Copy my"), r(B.encryptCopyLabel, "Encrypt"),
        p(K.dismissIcon, "Dismiss"), r(K.alreadySavedLabel, "saved"), r(K.backupNowLabel, "up now"),
        p(C.detailTitle, "Calendar"), p(C.backIcon, "Back"), p(C.editIcon, "Edit"),
        p(C.exportIcon, "Export"), p(C.shareNostrIcon, "Nostr"), p(C.phoneCalendarIcon, "phone"),
        p(C.addToCalendarIcon, "Add to"), p(C.box200, 200.dp), p(C.box200Alt, 200.dp),
        r(rotateConfirmButton, "Rotate"), r(cancelButton, "Cancel"), r(scanConnectButton, "Scan"), p(rotateConfirmTitle, "secret?"),
        r(pasteLinkButton, "Paste"), r(regenerateButton, "Regen"), r(turnOnButton, "Turn"), p(connectHint, "nostrconnect"),
        r(connectButton, "Connect"), p(refreshIcon, "Refresh"), r(copyButton, "Copy"), p(rotateConfirmMessage, "again"), p({ Column { readonlyRow() } }, "Read"),
        p(A.forgetSessionIcon, "Forget"), i(A.blockedHeader, "Blocked"), i(A.spacer16, 16.dp),
        p({ Column { A.blockedRowDesc(this) } }, "Never"), i(A.recentHeader, "Recent"), r(A.lockIcon, "Lock"),
        i(A.sessionHeader, "This session"), p(A.removeExceptionIcon, "exception"), i(A.noBlockedCard, "No blocked"),
        p({ Column { A.sessionRowDesc(this) } }, "Allowed"), i(A.noExceptionsCard, "No exc"), i(A.noRecentCard, "recent"),
        p(G.subjectLabel, "Subj"), p(G.cameraIcon, "picture"), p(G.uploadIcon, "Upload"),
        p(G.videoIcon, "video"), p(G.toLabel, "To"),
        p(M.replyPlaceholder, "Reply"), r(M.retryPlainLabel, "Retry"), r(M.cancelLabel, "Cancel"),
    )

    @Test
    fun everyLambdaShowsItsLabel() = runComposeUiTest {
        // Holding the current lambda in snapshot state lets one setAppContent serve every case.
        // Assigning `case` recomposes the slot with the next lambda.
        var case by mutableStateOf(cases[0].first)
        // Tag c marks the column whose height the Dp cases measure.
        setAppContent { Column(Modifier.testTag("c")) { case() } }
        for ((content, expected) in cases) {
            case = content
            // onFirst is used because a short substring such as "Cancel" can match several nodes;
            // the test only needs one to exist.
            when (expected) {
                is Dp -> onNodeWithTag("c").assertHeightIsEqualTo(expected)
                is String -> onAllNodes(hasText(expected, true) or hasContentDescription(expected, true)).onFirst().assertExists()
                else -> onNode(expected as SemanticsMatcher).assertExists()
            }
        }
    }

    @Test
    fun checksAddAndRemove() = runComposeUiTest {
        val m = mutableStateListOf<String>()
        setAppContent {
            Column {
                // Each item reads its checked state from m, and its callbacks add to or remove
                // from m. A click therefore shows up as a state change only if the item calls the
                // right callback.
                FollowPackAndUserItem(Modifier, "P", "Bob", "p" in m, m.size, { m += "p" }, { m -= "p" }, {})
                PeopleListAndUserItem(Modifier, "L", "Bob", "false" in m, "true" in m, 0, 0, { m += "$it" }, { m -= "$it" }, {})
            }
        }
        onNodeWithContentDescription("Bob").performClick().assertIsOn()
        onNodeWithContentDescription("Bob, Private").performClick().assertIsOn()
        onNodeWithContentDescription("Bob").performClick().assertIsOff()
        // The two clicks on "Bob" added "p" and then removed it. Only the entry added by the
        // people-list toggle remains.
        assertEquals(listOf("true"), m)
    }

    @Test
    fun backupCopiesNsecAndNcryptsec() = runComposeUiTest {
        // The private key comes from the same mock view model whose backup screen is shown, so the
        // copied values can be compared with it.
        val key = mockAccountViewModel().let { vm -> setAppContent { AccountBackupScreenContent(vm, EmptyNav()) }; vm.account.signer.keyPair.privKey!! }
        // Reads the first item of the system clipboard's primary clip as text. It throws if
        // nothing has been copied.
        val clip = { Amethyst.instance.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString() }
        onNodeWithText("Copy my", true).performClick()
        assertEquals(key.toNsec(), clip())
        onNode(hasSetTextAction()).performTextInput("pw")
        onNodeWithText("Encrypt", true).performClick()
        // The encrypted copy arrives after the click, and password-based key derivation can be
        // slow. The long wait polls until the clipboard holds an ncryptsec string instead of the
        // nsec.
        waitUntil(timeoutMillis = 60000) { clip().startsWith("ncryptsec") }
        assertArrayEquals(key, Nip49.decrypt(clip(), "pw"))
        // A wrong password must throw rather than yield some other key.
        assertThrows(Exception::class.java) { Nip49.decrypt(clip(), "pass") }
        // A fixed ncryptsec string with a fixed password must decrypt to a fixed key. This checks
        // decryption against input not produced in this run.
        assertEquals("3501454135014541350145413501453fefb02227e449e57cf4d3a3ce05378683", Nip49.decrypt(
            "ncryptsec1qgg9947rlpvqu76pj5ecreduf9jxhselq2nae2kghhvd5g7dgjtcxfqtd67p9m0w57lspw8gsq6yphnm8623nsl8xn9j4jdzz84zm3frztj3z7s35vpzmqf6ksu8r89qk5z2zxfmu5gv8th8wclt0h4p", "nostr").toHexString())
    }
}
