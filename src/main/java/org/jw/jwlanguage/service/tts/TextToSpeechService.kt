/*
 * Wraps one Android TextToSpeech engine in a bound foreground service and tracks whether it can
 * speak the target language. Starting the service subscribes to target-language changes on an io
 * thread. Each new language rebuilds the engine through initTextToSpeech, whose init callback
 * applies the saved grammar speech rate and sets textToSpeechState to READY or
 * TARGET_LANGUAGE_UNSUPPORTED. speak does nothing until that state is READY.
 */
package org.jw.jwlanguage.service.tts

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.min
import org.jw.jwlanguage.App
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.user.AppSettingType
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.util.NotificationUtil
import timber.log.Timber

class TextToSpeechService : Service()
{
    //region // Fields
    private val serviceBinder = TextToSpeechServiceBinder()
    /**
     * Replaced on each initTextToSpeech; the init callback compares against it to detect that a
     * newer engine has taken over.
     */
    private var textToSpeech: TextToSpeech? = null
    private val disposables = CompositeDisposable()
    var textToSpeechState =  TextToSpeechState.UNINITIALIZED
        private set
    //endregion

    //region // Event implementations
    override fun onBind(intent: Intent): IBinder =
        serviceBinder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        startForeground(104, NotificationUtil.createGenericNotificationForForegroundService(this))

        // Blank codes are skipped and repeats of the same code are ignored, so the engine is
        // rebuilt only when the language actually changes.
        disposables.add(
            LanguageState.observeTargetLanguage()
                .filter { it.isNotBlank() }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    initTextToSpeech()
                })

        return START_STICKY
    }

    override fun onDestroy() {
        textToSpeech?.shutdown()
        disposables.clear()
        super.onDestroy()
    }
    //endregion

    //region // Methods
    fun initTextToSpeech() {
        // The state is reset before the old engine shuts down, so speak refuses to run while the
        // new engine initializes.
        textToSpeechState = TextToSpeechState.UNINITIALIZED
        textToSpeech?.shutdown()
        // engine is a var so the init callback, which can run later, can check whether its own
        // engine is still the current textToSpeech.
        var engine: TextToSpeech? = null
        engine = TextToSpeech(App.appContext) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // A callback from an engine that is no longer textToSpeech, such as one replaced
                // by a later language change, returns without touching the state.
                if (engine == null || engine !== textToSpeech) {
                    return@TextToSpeech
                }
                (RepositoryFactory.lookupRepository.allAudioSpeedsByID[RepositoryFactory.appSettingRepository.getAppSettingValue(
                    AppSettingType.AUDIO_SPEED_GRAMMAR
                )])?.let {
                    // The saved grammar speed ID is looked up in allAudioSpeedsByID; if nothing
                    // matches, the engine keeps its default rate.
                    setSpeechRate(it.speedValue)
                }

                val locale = RepositoryFactory.languageRepository.getLocaleFor(LanguageState.getTargetLanguageCode())
                if (locale == null) {
                    textToSpeechState = TextToSpeechState.TARGET_LANGUAGE_UNSUPPORTED
                    return@TextToSpeech
                }
                // LANG_NOT_SUPPORTED and LANG_MISSING_DATA both mean the locale cannot be spoken,
                // and any other result goes on to setLanguage.
                val availabilityStatus = engine!!.isLanguageAvailable(locale)
                if (availabilityStatus == TextToSpeech.LANG_NOT_SUPPORTED || availabilityStatus == TextToSpeech.LANG_MISSING_DATA) {
                    textToSpeechState = TextToSpeechState.TARGET_LANGUAGE_UNSUPPORTED
                    return@TextToSpeech
                }
                else {
                    try {
                        val setLanguageStatus = engine!!.setLanguage(locale)
                        textToSpeechState =
                            if (setLanguageStatus == TextToSpeech.LANG_NOT_SUPPORTED || setLanguageStatus == TextToSpeech.LANG_MISSING_DATA)
                                TextToSpeechState.TARGET_LANGUAGE_UNSUPPORTED
                            else {
                                Timber.d("TTS is ready for ${locale.displayLanguage} ($locale)")
                                TextToSpeechState.READY
                            }
                    } catch (e: Exception) {
                        // An exception from setLanguage counts as an unsupported language rather
                        // than leaving the state UNINITIALIZED.
                        textToSpeechState = TextToSpeechState.TARGET_LANGUAGE_UNSUPPORTED
                    }
                }
            }
        }
        textToSpeech = engine
    }

    fun setSpeechRate(newSpeechRate: Float) {
        var speechRate = newSpeechRate
        textToSpeech?.let {
            // A zero or negative rate falls back to 0.75, so 0f becomes 0.75f; with no engine the
            // whole call does nothing.
            if (speechRate <= 0) {
                speechRate = 0.75f
            }
            try {
                val result = it.setSpeechRate(speechRate)
                if (result == TextToSpeech.SUCCESS) {
                    Timber.i("Set TTS speech rate to $speechRate")
                }
                else {
                    Timber.e(RuntimeException("Error when setting TTS speech rate to $speechRate"))
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception when setting TTS speech rate to $speechRate")
            }
        }
    }

    fun speak(text: String?, utteranceProgressListener: UtteranceProgressListener? = null) {
        if (textToSpeechState != TextToSpeechState.READY || text.isNullOrBlank()) {
            return
        }

        textToSpeech?.let {
            // A null listener leaves in place whatever listener an earlier call set.
            if (utteranceProgressListener != null) {
                it.setOnUtteranceProgressListener(utteranceProgressListener)
            }
            // Text is cut to the engine's maximum input length: if the limit were 4000, a
            // 5000-character text would keep indexes 0..3999. QUEUE_FLUSH drops anything still
            // queued, and the full original text serves as the utterance ID.
            @Suppress("DEPRECATION")
            it.speak(text.substring(0..min(text.length - 1, TextToSpeech.getMaxSpeechInputLength() - 1)), TextToSpeech.QUEUE_FLUSH, null, text)
        }
    }

    fun stopSpeaking() {
        // Stops the current utterance and discards queued ones, while the engine and its state
        // stay as they are.
        textToSpeech?.stop()
    }
    //endregion

    //region // Companion object
    companion object {
        fun createIntent(packageContext: Context) =
            Intent(packageContext, TextToSpeechService::class.java)
    }
    //endregion

    //region // Binder class
    inner class TextToSpeechServiceBinder : Binder()
    {
        fun getService(): TextToSpeechService {
            // Return this service instance so clients can call public methods
            return this@TextToSpeechService
        }
    }
    // endregion

    //region // Enum
    enum class TextToSpeechState
    {
        UNINITIALIZED,
        TARGET_LANGUAGE_UNSUPPORTED,
        READY
    }
    //endregion
}
