/*
 * Shows forum posts and workflow definitions as text lists with action buttons. Each is also
 * reachable through a plain function that takes nullable arguments and runs it inside composeWith.
 * The suppression covers the unchecked casts of function arguments in those functions.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.nip98HttpAuth.HttpMethod
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.buzz.forum.ForumPostEvent

/** A workflow definition the agent can be asked to run. */
class WorkflowDefOption(val name: String)

/** A post in [forum]: its title, text and author. */
@Composable
fun ForumPostCard(post: ForumPostEvent, forum: String) =
    TextActions(listOfNotNull(forum, post.title(), post.content, LocalCache.getOrCreateUser(post.pubKey).toBestDisplayName()))

/** Picks how [option] runs: a button per HTTP method of [methods], each handing it to [onPick], and Cancel. */
@Composable
fun WorkflowDefPicker(methods: List<HttpMethod?>, option: WorkflowDefOption, onPick: (HttpMethod) -> Unit, onCancel: () -> Unit) =
    TextActions(listOf(option.name), *methods.filterNotNull().map { it.name to { onPick(it) } }.toTypedArray(), "Cancel" to onCancel)

/**
 * Throws NullPointerException when composer or p is null. A null f is passed on as an empty forum
 * name, and c goes on with its lowest bit set.
 */
fun r8lambdaXxgrW34PiVnI6_C00Th2lhiYiwg(p: ForumPostEvent?, f: String?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ForumPostCard(p!!, f.orEmpty()) }

/**
 * A null m gives a picker with only Cancel; a null o or composer throws NullPointerException.
 */
fun r8lambdaK8xzPyD62tPRSogB9lmS26UwgIY(m: List<HttpMethod?>?, o: WorkflowDefOption?, p: Function1<*, *>?, x: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { WorkflowDefPicker(m.orEmpty(), o!!, p as (HttpMethod) -> Unit, x as () -> Unit) }
