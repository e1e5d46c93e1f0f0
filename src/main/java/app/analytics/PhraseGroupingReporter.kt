package app.analytics

/**
 * Emits the [AnalyticsEventType.PhraseGroupingSession] event with the grouping id and type,
 * the download flag, the duration and the number of all and of distinct plays.
 *
 * Duration and play counts are read before the queued plays are cleared. A null or blank
 * grouping id is sent as "(none)".
 */
internal suspend fun reportPhraseGrouping(model: app.analytics.AnalyticsEventQueue) {
    val timer = model.pageTimer.value as PageViewTimer
    val duration = timer.getDurationSeconds().toInt()

    @Suppress("UNCHECKED_CAST")
    val plays = model.queuedEvents.value as MutableList<app.analytics2.ElementPlayedAnalytics>
    val nbrOfPlays = plays.size

    val uniqueCount = HashSet<String?>()
    // add returns false for an id already seen, so the set keeps one entry per distinct id; ids a,
    // b, a, null give 4 plays and 3 unique.
    plays.filterTo(ArrayList()) { uniqueCount.add(it.elementId) }
    val nbrOfUnique = uniqueCount.size

    // Must follow the counts above; afterwards the queue holds only plays added later.
    plays.clear()

    @Suppress("UNCHECKED_CAST")
    val isDownloaded = (model.block as suspend () -> Any?)()
    val tracker = (model.tracker as Lazy<*>).value as AnalyticsTracker
    val groupingType = model.sink.value
    val groupingId = model.name.let { if (it.isNullOrBlank()) "(none)" else it }

    tracker.track(
        AnalyticsEvent(
            AnalyticsEventType.PhraseGroupingSession,
            mapOf(
                Pair("groupingId",                groupingId),
                Pair("groupingType",              groupingType),
                Pair("isDownloaded",              isDownloaded.toString()),
                Pair("duration",                  duration.toString()),
                Pair("nbrOfPlays",                nbrOfPlays.toString()),
                Pair("nbrOfUniquePhrasesPlayed",  nbrOfUnique.toString()),
            ),
            true,
        ),
    )
}
