/*
 * Enumerates three text-to-speech states: uninitialized, target language unsupported, or ready.
 */
package org.jw.jwlanguage.service.tts

enum class TextToSpeechState {
    UNINITIALIZED,
    TARGET_LANGUAGE_UNSUPPORTED,
    READY
}
