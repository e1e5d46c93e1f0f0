package org.jw.jwlanguage.testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.shadows.ShadowLooper

/** What a user sees of a screen and taps on it: the texts of its windows' views and Compose nodes (content descriptions in brackets). */
object ScreenNodes {

    private fun label(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" } ?: emptyList())

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(v: View, out: MutableList<SemanticsNode>) {
        if (!v.isShown) return
        if (v is RootForTest) {
            // Lays out what changed since the last layout, as the next frame's draw would (Robolectric draws no window).
            v.measureAndLayoutForTest()
            fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
            add(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) nodes(v.getChildAt(i), out)
    }

    /**
     * Compose keeps one main-thread dispatcher (AndroidUiDispatcher.Main) per sandbox, made with the Choreographer of
     * the test that first drew a screen. Robolectric resets the Choreographer and drops the main looper's queue
     * between tests, and with them the dispatcher's pending callbacks, whose "scheduled" flags then stay set: a later
     * test's screen would never recompose. This binds the dispatcher and its frame clock to the test's Choreographer
     * and arms its callbacks again (one more run of them does no harm).
     */
    private fun bindCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        fun set(owner: Any, name: String, value: Any) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
        // A task posts the dispatcher's callbacks anew, which run what was left queued.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** The activity's windows: its own, then those over it (dialogs, sheets, menus), as the window manager holds their views. */
    private fun roots(a: Activity): List<View> {
        bindCompose()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun activityOf(c: Context?): Context? = if (c is Activity || c !is ContextWrapper) c else activityOf(c.baseContext)
        return listOf(a.window.decorView) + views.filterIsInstance<View>().filter { it !== a.window.decorView && activityOf(it.context) === a }
    }

    private fun nodes(a: Activity): List<SemanticsNode> = ArrayList<SemanticsNode>().also { out -> roots(a).forEach { nodes(it, out) } }

    /** The texts shown, in drawing order, after the main looper has run what it holds. */
    @JvmStatic
    fun texts(a: Activity): List<String> {
        ShadowLooper.idleMainLooper()
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is RootForTest) { val list = ArrayList<SemanticsNode>(); nodes(v, list); list.forEach { out += label(it) } }
            if (v is android.widget.TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots(a).forEach(::walk)
        return out
    }

    /** Idles until [text] is shown (at most about ten seconds); returns the texts then shown. */
    @JvmStatic
    fun awaitText(a: Activity, text: String): List<String> = awaitValue({ texts(a) }) { text in it }

    /** The states of the check boxes shown, in drawing order. */
    @JvmStatic
    fun checkBoxes(a: Activity): List<androidx.compose.ui.state.ToggleableState> = nodes(a).mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    /** Taps the nearest clickable node that shows [text] (a text, or a content description in brackets); the `occurrence`th such node, once shown. */
    @JvmStatic
    @JvmOverloads
    fun click(a: Activity, text: String, occurrence: Int = 0, long: Boolean = false) {
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val hits = awaitValue({ nodes(a).filter { text in label(it) } }) { it.size > occurrence }
        check(hits.size > occurrence) { "no node shows \"$text\" (#$occurrence) among ${texts(a)}" }
        var n: SemanticsNode? = hits[occurrence]
        while (n != null && n.config.getOrNull(key) == null) n = n.parent
        val action = checkNotNull(n?.config?.getOrNull(key)?.action) { "\"$text\" is not clickable" }
        action()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the nearest clickable view around the shown TextView whose text is [text], in any of the activity's windows (views, not Compose). */
    @JvmStatic
    fun tapView(a: Activity, text: String) {
        fun find(v: View): View? = if (!v.isShown) null else if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = checkNotNull(roots(a).firstNotNullOfOrNull(::find)) { "no view shows \"$text\" among ${texts(a)}" }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Types [value] into the `occurrence`th text field shown. */
    @JvmStatic
    @JvmOverloads
    fun type(a: Activity, value: String, occurrence: Int = 0) {
        val fields = nodes(a).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        check(fields.size > occurrence) { "no text field #$occurrence among ${texts(a)}" }
        fields[occurrence].config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(value))
        ShadowLooper.idleMainLooper()
    }
}
