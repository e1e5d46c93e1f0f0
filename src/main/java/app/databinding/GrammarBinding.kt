package app.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of grammar_layout, bound by hand in GrammarFragment.onCreateView. */
class GrammarBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val contentContainer: LinearLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val speakerButton: ImageView,
    @JvmField val primaryLabel: TextView,
    @JvmField val sentenceTagLabel: TextView,
    @JvmField val grammarListContainer: LinearLayout,
    @JvmField val placeholder: GrammarHintBinding,
    @JvmField val viewList: RecyclerView,
    @JvmField val sentenceLabel: TextView,
    @JvmField val sentenceContainer: ConstraintLayout,
) {
    /** The speaker button also anchors the sentence's popup menu. */
    @JvmField val menuAnchor: ImageView = speakerButton
}
