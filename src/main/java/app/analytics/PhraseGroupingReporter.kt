package app.analytics

/**
 * Emits the [AnalyticsEventType.PhraseGroupingSession] event with the grouping id and type,
 * the download flag, the duration and the number of all and of distinct plays.
 *
 * Duration and play counts are read before the queued plays are cleared. A null or blank
 * grouping id is sent as "(none)".
 */
internal suspend fun reportPhraseGrouping(model: app.analytics.AnalyticsEventQueue) {
    val timer = model.pageTimer.value
    val duration = timer.getDurationSeconds().toInt()

    val plays = model.queuedEvents.value
    val nbrOfPlays = plays.size

    val uniqueCount = HashSet<String?>()
    // add returns false for an id already seen, so the set keeps one entry per distinct id; ids a,
    // b, a, null give 4 plays and 3 unique.
    plays.filterTo(ArrayList()) { uniqueCount.add(it.elementId) }
    val nbrOfUnique = uniqueCount.size

    // Must follow the counts above; afterwards the queue holds only plays added later.
    plays.clear()

    val isDownloaded = model.block()
    val tracker = model.tracker.value
    val groupingType = model.sink.value
    val groupingId = model.name.let { if (it.isNullOrBlank()) "(none)" else it }

    tracker.track(
        event = AnalyticsEvent(
            type = AnalyticsEventType.PhraseGroupingSession,
            attributes = mapOf(
                Pair("groupingId",                groupingId),
                Pair("groupingType",              groupingType),
                Pair("isDownloaded",              isDownloaded.toString()),
                Pair("duration",                  duration.toString()),
                Pair("nbrOfPlays",                nbrOfPlays.toString()),
                Pair("nbrOfUniquePhrasesPlayed",  nbrOfUnique.toString()),
            ),
        ),
    )
}
