/*
 * Hands out the mediator for each listener type, so publishers and UI code reach every mediator
 * through one object. Most accessors return what a mediator class's getInstance() yields. The
 * GaldaRa and intent-task accessors return Kotlin objects, and the add-to-deck mediator is built
 * here as a private field. Accessors marked @JvmStatic can be called from Java as static methods
 * on the factory.
 */
package org.jw.jwlanguage.listener.mediator

import org.jw.jwlanguage.listener.GaldaRaListener
import org.jw.jwlanguage.data.model.publication.ElementPairView
import org.jw.jwlanguage.listener.AddToDeckListener
import org.jw.jwlanguage.listener.AnimationTokenListener
import org.jw.jwlanguage.listener.AppInstallationListener
import org.jw.jwlanguage.listener.CardEventListener
import org.jw.jwlanguage.listener.ChallengeListener
import org.jw.jwlanguage.listener.CellularDataTaskListener
import org.jw.jwlanguage.listener.ContentUpdateListener
import org.jw.jwlanguage.listener.DeckEventListener
import org.jw.jwlanguage.listener.ElementUiListener
import org.jw.jwlanguage.listener.FlashcardLessonListener
import org.jw.jwlanguage.listener.IntentTaskListener
import org.jw.jwlanguage.listener.LanguageContentSizeListener
import org.jw.jwlanguage.listener.LanguageSelectorProvider
import org.jw.jwlanguage.listener.LearningActivitySelectionListener
import org.jw.jwlanguage.listener.LowMemoryListener
import org.jw.jwlanguage.listener.SentenceUiListener
import org.jw.jwlanguage.listener.UserPreferenceListener
import org.jw.jwlanguage.listener.VideoResolutionListener

@Suppress("unused")
object MessageMediatorFactory {
    /**
     * An anonymous subclass of AbstractMessageMediator that also implements AddToDeckListener,
     * which is what lets the inherited forwardMessage() cast of this to the listener type succeed.
     * It is created once, when the factory object is first initialized. Each of its event methods
     * repeats the call on each live registered listener.
     */
    private val addToDeckMediator: MessageMediator<AddToDeckListener> =
        object : AbstractMessageMediator<AddToDeckListener>(), AddToDeckListener {
            override fun onAddPhrasesFromTemporaryDeck(
                temporaryDeckID: Int,
                elementIdsToKeep: List<String?>?
            ) {
                // Listeners run synchronously in registration order, and one that throws stops
                // delivery to the listeners after it.
                val listeners = listenerDelegate.getListeners()
                while (listeners.hasNext()) {
                    val listener = listeners.next().get()
                    // elementIdsToKeep is forwarded unchanged, including when it is null.
                    listener?.onAddPhrasesFromTemporaryDeck(temporaryDeckID, elementIdsToKeep)
                }
            }

            override fun onCreateNewDeck() {
                val listeners = listenerDelegate.getListeners()
                while (listeners.hasNext()) {
                    val listener = listeners.next().get()
                    listener?.onCreateNewDeck()
                }
            }

            override fun onDeckSelected(deckID: Int) {
                val listeners = listenerDelegate.getListeners()
                while (listeners.hasNext()) {
                    val listener = listeners.next().get()
                    listener?.onDeckSelected(deckID)
                }
            }

            override fun onCardsAddedToDeck(
                deckID: Int,
                newlyAddedFlashcards: Set<ElementPairView?>?
            ) {
                val listeners = listenerDelegate.getListeners()
                while (listeners.hasNext()) {
                    val listener = listeners.next().get()
                    // Every listener receives the same set reference.
                    listener?.onCardsAddedToDeck(deckID, newlyAddedFlashcards)
                }
            }
        }

    /**
     * This is the same Handler instance as
     * IntentTaskMessageMediator.intentTaskListenerProxySingleton. Reading it here initializes that
     * mediator object, and messages sent to it reach the intent-task listeners on the main thread.
     */
    @JvmStatic
    val intentTaskListenerProxy: IntentTaskListenerProxy = IntentTaskMessageMediator.intentTaskListenerProxySingleton

    /**
     * Calls through to getInstance() on every request and adds no caching of its own.
     */
    @JvmStatic
    fun forAppInstallationListeners(): MessageMediator<AppInstallationListener> {
        return AppInstallationMessageMediator.getInstance()
    }

    fun getAddToDeckMediator(): MessageMediator<AddToDeckListener> {
        return addToDeckMediator
    }

    /**
     * The listener type is written fully qualified because it is not among the imports.
     */
    @JvmStatic
    fun forInternetConnectivityListeners(): MessageMediator<org.jw.jwlanguage.listener.InternetConnectivityListener> {
        return InternetConnectivityMessageMediator.getInstance()
    }

    @JvmStatic
    fun forLessonSettingListeners(): MessageMediator<org.jw.jwlanguage.listener.LessonSettingListener> {
        return LessonSettingMessageMediator.getInstance()
    }

    @JvmStatic
    fun forGaldaRaListeners(): MessageMediator<GaldaRaListener> {
        // Returns the object itself, which is both mediator and GaldaRaListener, so
        // forwardMessage() on the result yields that same object.
        return GaldaRaMessageMediator
    }

    @JvmStatic
    fun forCellularDataTaskCallbacks(): MessageMediator<CellularDataTaskListener> {
        return CellularDataTaskMessageMediator.getInstance()
    }

    @JvmStatic
    fun forElementUiListeners(): MessageMediator<ElementUiListener> {
        return ElementUiMessageMediator.getInstance()
    }

    @JvmStatic
    fun forSentenceUiListeners(): MessageMediator<SentenceUiListener> {
        return SentenceUiMessageMediator.getInstance()
    }

    @JvmStatic
    fun forFlashcardLessonListeners(): MessageMediator<FlashcardLessonListener> {
        return FlashcardLessonMessageMediator.getInstance()
    }

    @JvmStatic
    fun forLanguageSelectorProviders(): MessageMediator<LanguageSelectorProvider> {
        return LanguageSelectorMessageMediator.getInstance()
    }

    @JvmStatic
    fun forLearningActivitySelectionListeners(): MessageMediator<LearningActivitySelectionListener> {
        return LearningActivitySelectionMessageMediator.getInstance()
    }

    @JvmStatic
    fun forUserPreferenceListeners(): MessageMediator<UserPreferenceListener> {
        return UserPreferenceMessageMediator.getInstance()
    }

    @JvmStatic
    fun forVideoResolutionListeners(): MessageMediator<VideoResolutionListener> {
        return VideoResolutionMessageMediator.getInstance()
    }

    @JvmStatic
    fun forDeckEventListeners(): MessageMediator<DeckEventListener> {
        return DeckEventMessageMediator.getInstance()
    }

    @JvmStatic
    fun forContentUpdateListeners(): MessageMediator<ContentUpdateListener> {
        return ContentUpdateMessageMediator.getInstance()
    }

    @JvmStatic
    fun forIntentTaskListeners(): MessageMediator<IntentTaskListener> {
        // This is the object that receives decoded messages from intentTaskListenerProxy, so
        // registering here is how a listener gets task events posted to that Handler.
        return IntentTaskMessageMediator
    }

    @JvmStatic
    fun forAnimationTokenListeners(): MessageMediator<AnimationTokenListener> {
        return AnimationTokenMessageMediator.getInstance()
    }

    @JvmStatic
    fun forLowMemoryListeners(): MessageMediator<LowMemoryListener> {
        return LowMemoryMessageMediator.getInstance()
    }

    @JvmStatic
    fun forLanguageContentSizeListeners(): MessageMediator<LanguageContentSizeListener> {
        return LanguageContentSizeMessageMediator.getInstance()
    }

    @JvmStatic
    fun forCardEventListeners(): MessageMediator<CardEventListener> {
        return CardEventMessageMediator.getInstance()
    }

    @JvmStatic
    fun forChallengeListeners(): MessageMediator<ChallengeListener> {
        // Like the other getInstance()-based accessors, this calls through on every request.
        return ChallengeMessageMediator.getInstance()
    }
}
