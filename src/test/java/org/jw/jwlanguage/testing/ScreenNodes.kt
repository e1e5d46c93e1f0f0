package org.jw.jwlanguage.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

/** What a user sees of a screen and taps on it: the texts of its views and Compose nodes (content descriptions in brackets). */
object ScreenNodes {

    private fun label(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription)?.map { "[$it]" } ?: emptyList())

    private fun nodes(v: View, out: MutableList<SemanticsNode>) {
        if (!v.isShown) return
        if (v is RootForTest) {
            fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
            add(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) nodes(v.getChildAt(i), out)
    }

    /** The screen's window and the dialogs shown over it (a modal bottom sheet is one). */
    private fun windows(a: Activity): List<View> =
        listOf(a.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun nodes(a: Activity): List<SemanticsNode> = ArrayList<SemanticsNode>().also { list -> windows(a).forEach { nodes(it, list) } }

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
        windows(a).forEach(::walk)
        return out
    }

    /** Idles until [text] is shown (at most about ten seconds); returns the texts then shown. */
    @JvmStatic
    fun awaitText(a: Activity, text: String): List<String> = awaitValue({ texts(a) }) { text in it }

    /** Taps the nearest clickable node that shows [text] (a text, or a content description in brackets); the `occurrence`th such node. */
    @JvmStatic
    @JvmOverloads
    fun click(a: Activity, text: String, occurrence: Int = 0, long: Boolean = false) {
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val hits = nodes(a).filter { text in label(it) }
        check(hits.size > occurrence) { "no node shows \"$text\" (#$occurrence) among ${texts(a)}" }
        var n: SemanticsNode? = hits[occurrence]
        while (n != null && n.config.getOrNull(key) == null) n = n.parent
        val action = checkNotNull(n?.config?.getOrNull(key)?.action) { "\"$text\" is not clickable" }
        action()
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
