/*
 * Completes TtsManager's startup once the TextToSpeech engine reports its init status, and records
 * the outcome in the manager's stateFlow. On success it applies the saved grammar audio speed,
 * resolves the target language's Locale, checks that the engine supports it and selects it. That
 * path ends in Ready, TargetLanguageNotSupported or UnexpectedError. A status that is neither
 * success nor error leaves the state unchanged.
 */
package app.grammar;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

import app.core.ViewModelState;
import app.core.ContentLoader;
import org.jw.jwlanguage.data.model.user.AppSettingType;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import app.content3.ValueSource;
import app.content3.LanguageRepository;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager owner;

    public TtsInitListener(TtsManager ttsManager) {
        this.owner = ttsManager;
    }

    public final void onInit(int status) {
        TtsManager ttsManager = this.owner;
        Intrinsics.checkNotNullParameter(ttsManager, "this$0");
        TtsState unexpectedError = TtsState.UnexpectedError;
        MutableStateFlow atomicStateRef = ttsManager.stateFlow;
        // -1 is TextToSpeech.ERROR and 0 is SUCCESS; any other status fails both checks and leaves
        // the state as it was, normally Bootstrapping.
        if (status != -1) {
            if (status == 0) {
                ViewModelState viewModelState = (ViewModelState)((Lazy)ttsManager.settings$delegate).getValue();
                // The stored setting is an index, which the speed repository turns into a
                // multiplier before it reaches setSpeed.
                int speedIndex = viewModelState.getIntSetting(AppSettingType.AUDIO_SPEED_GRAMMAR);
                ttsManager.setSpeed(viewModelState.getSpeedRepository().findSpeedOrDefault(speedIndex).speedMultiplier);
                Object language$delegate = ttsManager.language$delegate;
                String regionCode = ((LanguageRepository)(ValueSource)((Lazy)language$delegate).getValue()).getRegionCode();
                Locale local = ((LanguageRepository)(ValueSource)((Lazy)language$delegate).getValue()).toLocale(regionCode);
                TtsState targetLanguageNotSupported = TtsState.TargetLanguageNotSupported;
                // toLocale can give null for a region code; the target language is then reported
                // as unsupported.
                if (local == null) {
                    Timber.Forest.w("Locale for target language '" + regionCode + "' was null");
                    Object value2;
                    // The compareAndSet loop retries until the write lands. It always replaces
                    // whatever value is current, so it works as an atomic unconditional set even
                    // if another thread writes between the read and the compare.
                    do {
                         value2 = atomicStateRef.getValue();
                    } while (!atomicStateRef.compareAndSet(value2, targetLanguageNotSupported));
                } else {
                    TextToSpeech speech = ttsManager.speech;
                    Integer valueOf = null;
                    if (speech != null) {
                        valueOf = speech.isLanguageAvailable(local);
                    }
                    // -1 is LANG_MISSING_DATA and -2 is LANG_NOT_SUPPORTED; a null result, when
                    // there is no engine, counts as unsupported too.
                    if (valueOf != null && valueOf.intValue() != -1 && valueOf.intValue() != -2) {
                        try {
                            Intrinsics.checkNotNull(speech);
                            // setLanguage reports with the same codes, so it is checked again even
                            // after the availability check passed.
                            int language = speech.setLanguage(local);
                            if (language == -2 || language == -1) {
                                Timber.Forest.w("Locale '" + local + "' for target language '" + regionCode + "' is not supported by this TTS, but this should not have happened");
                                Object value2;
                                do {
                                    value2 = atomicStateRef.getValue();
                                } while (!atomicStateRef.compareAndSet(value2, targetLanguageNotSupported));
                            } else {
                                Timber.Forest.d("TTS is ready for " + local.getDisplayLanguage() + " (" + local + ")");
                                Object value2;
                                do {
                                     value2 = atomicStateRef.getValue();
                                } while (!atomicStateRef.compareAndSet(value2, TtsState.Ready));
                            }
                        } catch (Exception e) {
                            // Any exception from setLanguage becomes UnexpectedError instead of
                            // escaping the callback.
                            Object value2;
                            do {
                                value2 = atomicStateRef.getValue();
                            } while (!atomicStateRef.compareAndSet(value2, unexpectedError));
                        }
                    } else {
                        Timber.Forest.w("Locale '" + local + "' for target language '" + regionCode + "' is not supported by this TTS");
                        Object value2;
                        do {
                            value2 = atomicStateRef.getValue();
                        } while (!atomicStateRef.compareAndSet(value2, targetLanguageNotSupported));
                    }
                }
            }
        } else {
            Object value2;
            do {
                value2 = atomicStateRef.getValue();
            } while (!atomicStateRef.compareAndSet(value2, unexpectedError));
        }
    }
}
