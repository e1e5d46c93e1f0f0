/*
 * Names the analytics events. eventName is the name App Center receives, and each one here equals
 * its constant's name, so renaming a constant without keeping its string would change the reported
 * name.
 */
package org.jw.jwlanguage.analytics

enum class EventType(val eventName: String) {

    Launched("Launched"),
    Searched("Searched"),
    CarouselTileOpened("CarouselTileOpened"),
    LinkOpened("LinkOpened"),
    Help("Help"),
    Settings("Settings"),

    DownloadDocument("DownloadDocument"),
    DeleteDocument("DeleteDocument"),
    DownloadVideo("DownloadVideo"),
    /**
     * This is the only type that the service may drop, when its VIDEO_ID repeats within 10
     * seconds.
     */
    VideoOpened("VideoOpened"),
    DeleteVideo("DeleteVideo"),
    DownloadAll("DownloadAll"),
    DeleteAll("DeleteAll"),

    LanguageInstalled("LanguageInstalled"),
    LanguageTargetChanged("LanguageTargetChanged"),
    LanguagePrimaryChanged("LanguagePrimaryChanged"),

    PhraseGroupingSession("PhraseGroupingSession"),
    ChallengeSession("ChallengeSession"),
    GaldaRa("GaldaRa"),
    GrammarSession("GrammarSession"),

    CreateCollection("CreateCollection"),
    DeleteCollection("DeleteCollection"),

    BackupCreated("BackupCreated"),
    BackupRestored("BackupRestored"),

    GaldaRaWarning("GaldaRaWarning"),

    UnsupportedDeviceLanguage("UnsupportedDeviceLanguage")

}
