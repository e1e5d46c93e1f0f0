package org.jw.jwlanguage.view.presenter

import androidx.fragment.app.Fragment

/**
 * The screens a [Presenter] can be. Conductor shows a screen by its fragment class and names its
 * back stack entry by [tag], so that popBackStackPast and isNextBackStackPresenterOf find it again.
 * The fragment class is looked up by name when a screen is shown.
 */
enum class PresenterType(private val fragmentClassName: String) {
    HOME("org.jw.jwlanguage.view.presenter.home.HomePresenterFragment"),
    LANGUAGES("org.jw.jwlanguage.view.presenter.languages.LanguagesPresenterFragment"),
    DECKS("org.jw.jwlanguage.view.presenter.decks.DecksPresenterFragment"),
    DECK("org.jw.jwlanguage.view.presenter.deck.DeckPresenterFragment"),
    PHRASES("org.jw.jwlanguage.view.presenter.phrases.PhrasesPresenterFragment"),
    PICTURES("org.jw.jwlanguage.view.presenter.pictures.PicturesPresenterFragment"),
    DOCUMENT("org.jw.jwlanguage.view.presenter.document.DocumentPresenterFragment"),
    SEARCH("org.jw.jwlanguage.view.presenter.search.SearchPresenterFragment"),
    SEARCH_DETAIL("org.jw.jwlanguage.view.presenter.search.SearchDetailPresenterFragment"),
    SETTINGS("org.jw.jwlanguage.view.presenter.settings.SettingsPresenterFragment"),
    CATEGORY("org.jw.jwlanguage.view.presenter.category.CategoryPresenterFragment"),
    SCENE("org.jw.jwlanguage.view.presenter.scene.ScenePresenterFragment"),
    VIDEO("org.jw.jwlanguage.view.presenter.video.VideoPresenterFragment"),
    SENTENCES("org.jw.jwlanguage.view.presenter.sentences.SentencesPresenterFragment"),
    AUDIO_LESSON("org.jw.jwlanguage.view.presenter.learningactivity.galdara.GaldaRaPresenterFragment"),
    AUDIO_SEQUENCES("org.jw.jwlanguage.view.presenter.zentabex.AudioSequencesPresenterFragment"),
    AUDIO_SEQUENCE_EDITOR("org.jw.jwlanguage.view.presenter.zentabex.edit.ZentaBexEditorPresenterFragment"),
    CHALLENGE_SESSION("org.jw.jwlanguage.activity.challenge.ChallengeSessionPresenterFragment"),
    CHALLENGE_SUMMARY("org.jw.jwlanguage.activity.challenge.ChallengeSummaryPresenterFragment");

    /** The back stack entry and fragment tag of this screen. */
    val tag: String
        get() = name

    /** The fragment that shows this screen. */
    val fragmentClass: Class<out Fragment>
        get() = Class.forName(fragmentClassName).asSubclass(Fragment::class.java)
}
