package com.bririria.amethyst.ui.screen.loggedIn.notifications

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.home.AddRelayListDialog
import com.bririria.amethyst.ui.screen.loggedIn.home.RelaysNotFoundCard

/** Asks for DM inbox relays, while the account has none. */
@Composable
fun AddInboxRelayCard(accountViewModel: AccountViewModel, nav: INav) =
    RelaysNotFoundCard("No DM inbox relays", "Nobody knows where to send you direct messages until you name your inbox relays.") { onClose ->
        AddRelayListDialog(10050, { Text("Add a relay that receives your direct messages.", Modifier.padding(16.dp)) }, onClose, accountViewModel)
    }
