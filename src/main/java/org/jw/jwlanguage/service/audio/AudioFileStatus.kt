package org.jw.jwlanguage.service.audio

// Enum defining the status of an Audio File
enum class AudioFileStatus {
    INSTALLED,   // file is installed locally on this device
    STREAMABLE, // file can be streamed
    MISSING   // file is missing and can't be played
}
