package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of the grammar placeholder (grammar_placeholder): its root, subtitle and title. */
class GrammarHintBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val subtitle: TextView,
    @JvmField val title: TextView,
)
