/*
 * Composes single lambdas taken from the chat feed singleton holders and checks what each one
 * draws. The cases are delivery tick labels, an empty-list slot with no children, a 28 dp reaction
 * icon, a zap chip with a spinner, and a following icon shown only for followed authors. Lambdas
 * that need a RowScope or BoxScope receiver are called inside a Row or Box.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.setAppContent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatFeedSingletonsTest {
    @Test
    fun deliveryTicksLabelsShowTheirStrings() = runComposeUiTest {
        setAppContent {
            Row {
                // The close and broadcast lambdas take the Row's scope as their receiver; the
                // title lambda takes none.
                ChatDeliveryTicksSingletons.closeLambda(this)
                ChatDeliveryTicksSingletons.deliveryDetailsTitleLambda()
                ChatDeliveryTicksSingletons.broadcastLambda(this)
            }
        }
        onNodeWithText("Close").assertExists()
        onNodeWithText("Delivery details").assertExists()
        onNodeWithText("Broadcast").assertExists()
    }

    @Test
    fun emptyListLambdaDrawsNothing() = runComposeUiTest {
        setAppContent { Box(Modifier.testTag("slot")) { ChatFeedViewSingletons.emptyListLambda(rememberLazyListState()) } }
        // The tag sits on the Box itself, so zero children means the lambda added no semantics
        // node.
        onNodeWithTag("slot").onChildren().assertCountEquals(0)
    }

    @Test
    fun changeReactionIconIs28dp() = runComposeUiTest {
        setAppContent { Box(Modifier.testTag("slot")) { ChatMessageActionSheetSingletons.changeReactionLambda(this) } }
        onNodeWithText("Add").assertExists()
        // The Box wraps the icon tightly, so its height is the icon's height.
        onNodeWithTag("slot").assertHeightIsEqualTo(28.dp)
    }

    @Test
    fun chipContentShowsZapAndSpinner() = runComposeUiTest {
        setAppContent { ChatReactionChipsSingletons.chipContentLambda() }
        onNodeWithText("Bolt").assertExists()
        // Indeterminate range info marks a spinner with no set progress.
        onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }

    @Test
    fun followingIconOnlyForFollowedAuthors() = runComposeUiTest {
        setAppContent {
            DrawAuthorInfoSingletons.followingLambda(true)
            DrawAuthorInfoSingletons.followingLambda(false)
        }
        // The true and false calls share one composition, so exactly one "Done" node means the
        // false call draws nothing.
        onAllNodesWithText("Done").assertCountEquals(1)
    }
}
