/*
 * Shows an empty-state message as a title and a description inside a ConstraintLayout. Every
 * constructor inflates R.layout.empty_state_view into this view and then looks up the two text
 * views, so the lookups depend on the inflate having attached the layout first. Callers pass an
 * EmptyStateTopic to refresh, which translates each text through LanguageState and restyles both
 * views.
 */
package org.jw.jwlanguage.view.util

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.jw.jwlanguage.R
import org.jw.jwlanguage.adjustLineSpacing
import org.jw.jwlanguage.showOrHideBasedOnText
import org.jw.jwlanguage.supportRtlTextDirection
import org.jw.jwlanguage.data.model.ui.EmptyStateTopic
import org.jw.jwlanguage.data.model.ui.LanguageState

class EmptyStateView : ConstraintLayout {
    /**
     * Both views are vals, so each constructor must assign them; a new constructor has to repeat
     * the inflate and both lookups.
     */
    private val titleTextView: TextView
    private val descriptionTextView: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.empty_state_view, this)
        titleTextView = findViewById(R.id.emptyStateTitleText)
        descriptionTextView = findViewById(R.id.emptyStateDescriptionText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.empty_state_view, this)
        titleTextView = findViewById(R.id.emptyStateTitleText)
        descriptionTextView = findViewById(R.id.emptyStateDescriptionText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.empty_state_view, this)
        titleTextView = findViewById(R.id.emptyStateTitleText)
        descriptionTextView = findViewById(R.id.emptyStateDescriptionText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflate(context, R.layout.empty_state_view, this)
        titleTextView = findViewById(R.id.emptyStateTitleText)
        descriptionTextView = findViewById(R.id.emptyStateDescriptionText)
    }

    /**
     * A null titleText or descriptionText becomes an empty string instead of a translation, and
     * showOrHideBasedOnText then runs on that empty text. The two views are handled independently,
     * so a topic can fill one and leave the other empty.
     */
    fun refresh(emptyStateTopic: EmptyStateTopic) {
        titleTextView.apply {
            text = emptyStateTopic.titleText?.let { LanguageState.getTranslatedString(it) } ?: ""
            showOrHideBasedOnText()
            supportRtlTextDirection()
            adjustLineSpacing()
        }
        descriptionTextView.apply {
            text = emptyStateTopic.descriptionText?.let {
                LanguageState.getTranslatedString(
                    it
                )
            } ?: ""
            showOrHideBasedOnText()
            supportRtlTextDirection()
            adjustLineSpacing()
        }
    }
}
