/*
 * Lists the analytics event kinds. Each constant carries an eventName equal to its own constant
 * name; SendEventCoroutine passes that name to FirebaseAnalytics.logEvent, and
 * AnalyticsEvent.toString prints it.
 */
package app.analytics;

public enum AnalyticsEventType {
    Launched("Launched"),
    Searched("Searched"),
    CarouselTileOpened("CarouselTileOpened"),
    LinkOpened("LinkOpened"),
    Settings("Settings"),
    DownloadDocument("DownloadDocument"),
    DeleteDocument("DeleteDocument"),
    DownloadVideo("DownloadVideo"),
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
    UnsupportedDeviceLanguage("UnsupportedDeviceLanguage"),
    CmsUnreachable("CmsUnreachable");

    /**
     * Changing this string changes the name under which the event is logged, independent of the
     * constant name.
     */
    public final String eventName;

    AnalyticsEventType(String str) {
        this.eventName = str;
    }
}
