package app.grammar

import android.view.View

/**
 * Click on the grammar sentence: kind 2 is the target text, kind 3 its container. Both read the
 * current sentence aloud.
 */
class GrammarHelpClickListener(private val fragment: GrammarFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.speakSentence()
    }
}
