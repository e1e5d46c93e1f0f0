/*
 * Extends the Presenter contract with one accessor that supplies a GrammarSessionAnalytics object.
 */
package org.jw.jwlanguage.view.presenter.sentences;

import org.jw.jwlanguage.analytics.model.GrammarSessionAnalytics;
import org.jw.jwlanguage.view.presenter.Presenter;

public interface SentencesPresenter extends Presenter {
    GrammarSessionAnalytics getGrammarSessionAnalytics();
}
