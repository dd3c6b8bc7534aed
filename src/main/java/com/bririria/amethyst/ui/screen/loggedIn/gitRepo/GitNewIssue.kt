/*
 * Form for a new repository issue. Subject and description are remembered state, and Submit signs
 * and sends a kind-1621 event, then pops back. GitNewIssueBody forwards its arguments.
 */
package com.bririria.amethyst.ui.screen.loggedIn.gitRepo

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.signAndSend
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** A new issue on the repository: a signed kind-1621 event sent to the outbox relays. */
@Composable
fun GitNewIssue(n: AddressableNote, m: AccountViewModel, nav: INav) = Column {
    var subject by remember { mutableStateOf("") }
    var body by remember { mutableStateOf("") }
    OutlinedTextField(subject, { subject = it }, label = { Text("Subject") })
    OutlinedTextField(body, { body = it }, label = { Text("Description") })
    // Submit stays disabled until the subject has a non-blank character; the description may be
    // empty.
    Button({
        // The a tag links the issue to the repository and the p tag to its owner, taken from the
        // repository's address. The description becomes the content.
        m.signAndSend(1621, arrayOf(arrayOf("a", n.idHex), arrayOf("p", n.address.pubKeyHex), arrayOf("subject", subject)), body)
        nav.popBack()
    }, enabled = subject.isNotBlank()) { Text("Submit issue") }
}

@Composable
fun GitNewIssueBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = GitNewIssue(n, m, nav)
