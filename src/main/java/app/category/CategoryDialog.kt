/*
 * Builds a bottom-sheet menu of five activity modes. Each row shows an icon, a translated title
 * and a description, and has a click listener tagged with an index from 0 to 4. onCreateDialog
 * inflates the layout, fills the rows through the injected string resolver and attaches the view
 * to the dialog. Only after that does it hook the sheet behavior to a state callback and a layout
 * listener. openMode closes the sheet and reports the chosen mode on the event bus.
 */
package app.category

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.StringResolver
import org.jw.jwlanguage.data.model.AppStringKey
import app.downloads2.ActivityMode
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import app.sheet.SheetStateCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import listeners.EventBusHolder

class CategoryDialog : BaseBottomSheetDialogFragment() {
    /**
     * The explicit JVM name keeps this property's generated getter from clashing with the
     * getStrings() method below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("resolvedStrings")
    private val strings: StringResolver by org.koin.java.KoinJavaComponent.inject(StringResolver::class.java)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout is inflated with no parent, so it has no parent or layout params until
        // setContentView attaches it further down.
        View.inflate(context, 2131558485, null).apply {
            // Shadows the fragment's nullable context with the inflated view's non-null context
            // for the drawable lookups below.
            val context: Context = this.context
            // Header for the test group, which holds the four rows that follow.
            findViewById<TextView>(2131361863).text = strings.translate(AppStringKey.ACTIVITY_CATEGORY_TEST)
            // Listener indices run 0 to 4 in the order the rows are wired: LOOK, MATCH, LISTEN,
            // FLASHCARDS, AUDIO_LESSON.
            findViewById<ViewGroup>(2131362262).setOnClickListener(ModeClickListener(this@CategoryDialog, 0))
            findViewById<ImageView>(2131362261).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, ActivityMode.LOOK.iconRes)
            )
            findViewById<TextView>(2131362264).setText(strings.translate(ActivityMode.LOOK.titleKey))
            findViewById<TextView>(2131362260).setText(strings.translate(ActivityMode.LOOK.descriptionKey))
            findViewById<ViewGroup>(2131362271).setOnClickListener(ModeClickListener(this@CategoryDialog, 1))
            findViewById<ImageView>(2131362270).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, ActivityMode.MATCH.iconRes)
            )
            findViewById<TextView>(2131362273).setText(strings.translate(ActivityMode.MATCH.titleKey))
            findViewById<TextView>(2131362269).setText(strings.translate(ActivityMode.MATCH.descriptionKey))
            findViewById<ViewGroup>(2131362256).setOnClickListener(ModeClickListener(this@CategoryDialog, 2))
            findViewById<ImageView>(2131362255).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, ActivityMode.LISTEN.iconRes)
            )
            findViewById<TextView>(2131362258).setText(strings.translate(ActivityMode.LISTEN.titleKey))
            findViewById<TextView>(2131362254).setText(strings.translate(ActivityMode.LISTEN.descriptionKey))
            findViewById<ViewGroup>(2131362177).setOnClickListener(ModeClickListener(this@CategoryDialog, 3))
            findViewById<ImageView>(2131362176).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, ActivityMode.FLASHCARDS.iconRes)
            )
            findViewById<TextView>(2131362179).setText(strings.translate(ActivityMode.FLASHCARDS.titleKey))
            findViewById<TextView>(2131362175).setText(strings.translate(ActivityMode.FLASHCARDS.descriptionKey))
            // Header for the practice group, which holds only the audio lesson row.
            findViewById<TextView>(2131361862).text = strings.translate(AppStringKey.ACTIVITY_CATEGORY_PRACTICE)
            findViewById<ViewGroup>(2131361898).setOnClickListener(ModeClickListener(this@CategoryDialog, 4))
            findViewById<ImageView>(2131361897).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(context, ActivityMode.AUDIO_LESSON.iconRes)
            )
            findViewById<TextView>(2131361904).setText(strings.translate(ActivityMode.AUDIO_LESSON.titleKey))
            findViewById<TextView>(2131361893).setText(strings.translate(ActivityMode.AUDIO_LESSON.descriptionKey))
            dialog.setContentView(this)
            // The sheet's container is the parent the dialog attached the content view to
            val behavior = BottomSheetBehavior.from(parent as View)
            // Both hooks are added only after setContentView, because the parent looked up above
            // exists only once the view is attached; BottomSheetBehavior.from throws if that
            // parent carries no bottom-sheet behavior.
            behavior.addBottomSheetCallback(SheetStateCallback(1, this@CategoryDialog))
            viewTreeObserver.addOnGlobalLayoutListener(SheetLayoutListener(this, behavior))
        }
        return dialog
    }

    /**
     * Exposes the lazily injected resolver, so the first call triggers the Koin lookup.
     */
    fun getStrings(): StringResolver = strings

    /**
     * Dismisses the sheet first, then publishes the chosen mode on the shared event bus.
     */
    fun openMode(activityMode: ActivityMode) {
        dismiss()
        EventBusHolder.bus.onActivityModeChanged(activityMode)
    }
}
