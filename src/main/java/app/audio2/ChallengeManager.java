/*
 * Builds quiz sessions from a ChallengeContent. createChallenge sizes a session from recent
 * session metrics and turns a per-box question distribution into token queues. It stores those
 * queues on the content as its selector and then calls populateSession for the first batch.
 * populateSession fills each batch in three tiers: recently missed words, fresh words drawn by a
 * die weighted by the remaining box tokens, then similar or random elements from
 * findSimilarElements. It turns each chunk of questions into a Challenge with shuffled answers,
 * using resolveElementPairs to reload or flip pairs and resolveDistractors to filter and order
 * wrong answers. populateSession reads the selector that createChallenge installs, so
 * createChallenge must run first for a given content.
 */
package app.audio2;

import kotlin.collections.MapsKt;
import timber.log.Timber;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;

import app.analytics.AnalyticsSortComparator;
import app.analytics.PageViewTimer;
import app.analytics2.ChallengeAnalytics;
import app.analytics2.ChallengeSessionAnalytics;
import app.content2.ChallengeSessionMetric;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import app.content2.Element;
import app.content2.ElementMetric;
import app.content2.LessonElement;
import app.content3.ElementRepository;
import app.content3.ElementRepository2;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.core.LazyHolder;
import app.data.lesson.CmsFileDao;
import app.data.lesson.ElementDao;
import app.data.lesson.ElementPairDao;
import app.db.sqlite.SqliteHelpers;
import app.database.ContentDao;
import app.support.work.AppSupportKt;

import challenge.Challenge;
import challenge.ChallengeAnswer;
import challenge.ChallengeBoxDistribution;
import challenge.ChallengeContent;
import challenge.ChallengeContentSelector;
import challenge.ChallengeDistribution;
import challenge.ChallengeQuestion;
import challenge.ChallengeSession;
import challenge.ChallengeSessionConfig;
import challenge.ChallengeType;
import challenge.ElementDisplayType;
import challenge.ResponseState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

public final class ChallengeManager implements ChallengeCreator {
    /**
     * Each of these four fields holds the Koin Lazy returned by inject, typed as Object; every use
     * casts it to Lazy and calls getValue, so the dependency is resolved on first use and the same
     * instance is returned afterwards.
     */
    public final Object gsService = KoinJavaComponent.inject(LazyHolder.class);
    public final Object localeProvider = KoinJavaComponent.inject(ValueSource.class);
    public final Object elementRepository = KoinJavaComponent.inject(ElementRepository2.class);
    public final Object distributionProvider = KoinJavaComponent.inject(DatabaseHelperB.class);
    /**
     * createChallenge stores each session here under its random UUID after the session's first
     * batch of challenges has been added; no method in this class reads or removes entries.
     */
    public final LinkedHashMap sessions = new LinkedHashMap<>();

    /**
     * Appends numBundles challenges' worth of questions to the session's own challenge list, or
     * does nothing once the completed count reaches the configured maximum. Example:
     * questionsPerChallenge 2 and numBundles 3 ask for 6 questions, which become up to 3
     * challenges depending on how many questions can be found.
     */
    public final void populateSession(ChallengeSession challengeSession, int numBundles) {
        ChallengeSessionAnalytics sessionAnalytics = challengeSession.sessionAnalytics;
        // A session without analytics counts as having no completed challenges, both for this
        // limit and for the recycling window below.
        int completedCount = sessionAnalytics != null ? sessionAnalytics.completedCount : 0;
        ChallengeSessionConfig config = challengeSession.challengeSessionConfig;
        if (completedCount >= config.maxNbrChallenges) {
            return;
        }
        int numQuestions = challengeSession.getChallengeType().questionsPerChallenge * numBundles;
        ArrayList recycledQuestions = new ArrayList<>();
        // selectedRecycledQuestions starts as the same list as recycledQuestions and is replaced
        // by a subList view only when more words qualify than the batch needs.
        List selectedRecycledQuestions = recycledQuestions;
        ChallengeSessionAnalytics currentAnalytics = challengeSession.sessionAnalytics;
        int nbrCompleted;
        if (currentAnalytics != null) {
            nbrCompleted = currentAnalytics.completedCount;
        } else {
            nbrCompleted = 0;
        }
        // Sort orders are 1-based, so the challenge after nbrCompleted finished ones has sort
        // order nbrCompleted + 1.
        int nextSortOrder = nbrCompleted + 1;
        ArrayList challenges = challengeSession.challenges;
        int hourglass = config.hourglass;
        // Recycling starts only once at least hourglass challenges are done. Example: 5 completed
        // and hourglass 3 give nextSortOrder 6 and recyclableCount 3; sort orders 4 and 5 form the
        // recent window, and list positions 0, 1 and 2 are the recycling candidates.
        if (nbrCompleted >= hourglass) {
            int recyclableCount = nextSortOrder - hourglass;
            // Gathers the sort orders of the hourglass - 1 challenges just before the next one;
            // every word in them is barred from recycling so a word does not come back straight
            // after it was shown.
            Set previousSortOrders = new LinkedHashSet<>();
            for (int sortOrder = recyclableCount + 1; sortOrder < nextSortOrder; sortOrder++) {
                previousSortOrders.add(sortOrder);
            }
            ArrayList previousChallenges = new ArrayList<>();
            Iterator challengeIterator = challenges.iterator();
            while (challengeIterator.hasNext()) {
                Object next = challengeIterator.next();
                if (previousSortOrders.contains(((Challenge) next).sortOrder)) {
                    previousChallenges.add(next);
                }
            }
            // Only words with a non-blank elementId enter the recent-window set; words without an
            // id cannot block anything.
            ArrayList previousWordIds = new ArrayList<>();
            for (Challenge previous : (ArrayList<Challenge>) previousChallenges) {
                ArrayList words = previous.collectWords();
                ArrayList wordsWithIds = new ArrayList<>();
                for (Object word : words) {
                    String elementId = ((LessonElement) word).elementId;
                    if (elementId != null && !StringsKt.isBlank(elementId)) {
                        wordsWithIds.add(word);
                    }
                }
                ArrayList elementIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wordsWithIds, 10));
                for (LessonElement word : (ArrayList<LessonElement>) wordsWithIds) {
                    String elementId = word.elementId;
                    elementIds.add(elementId);
                }
                CollectionsKt.addAll(previousWordIds, elementIds);
            }
            Set usedInPreviousChallenges = CollectionsKt.toSet(previousWordIds);
            // Candidates are chosen by list position, not by sort order, and only completed
            // challenges answered wrongly qualify; a position past the end of the list is skipped.
            for (int index = 0; index < recyclableCount; index++) {
                if (challenges.size() > index) {
                    Challenge candidate = (Challenge) challenges.get(index);
                    ChallengeAnalytics candidateAnalytics = candidate.challengeAnalytics;
                    if (candidateAnalytics.completed && !candidateAnalytics.correct) {
                        // Only the first word of a missed challenge is considered;
                        // CollectionsKt.first throws if collectWords returns an empty list.
                        LessonElement element = (LessonElement) CollectionsKt.first(candidate.collectWords());
                        String word;
                        if (element != null) {
                            word = element.elementId;
                        } else {
                            word = null;
                        }
                        if (word != null && !StringsKt.isBlank(word)) {
                            Timber.d("Examining '" + element.primaryTextContent + "' from challenge "
                                    + candidate.sortOrder);
                            // The most recent challenge containing the word decides whether it was answered correctly
                            Iterator recentIterator = ((Iterable) CollectionsKt.reversed(challenges)).iterator();
                            boolean answeredCorrectly;
                            // If no challenge contains the word, the search ends with
                            // answeredCorrectly false and the word stays eligible.
                            while (true) {
                                if (!recentIterator.hasNext()) {
                                    answeredCorrectly = false;
                                    break;
                                }
                                Challenge other = (Challenge) recentIterator.next();
                                if (other.containsWord(word)) {
                                    answeredCorrectly = other.challengeAnalytics.correct;
                                    break;
                                }
                            }
                            String text = element.primaryTextContent;
                            if (answeredCorrectly) {
                                Timber.d("Skipping '" + text
                                        + "' because it was answered correctly when it was last presented as a question");
                            } else {
                                if (usedInPreviousChallenges.contains(element.elementId)) {
                                    Timber.d("Skipping '" + text + "' since it was used in the previous challenge");
                                    continue;
                                }
                                // Counts how many viewed challenges contained the word, including
                                // the missed challenge itself when it was viewed.
                                Iterator usageIterator = challenges.iterator();
                                int timesUsed = 0;
                                while (usageIterator.hasNext()) {
                                    Challenge other = (Challenge) usageIterator.next();
                                    if (other.challengeAnalytics.viewed && other.containsWord(word)) {
                                        timesUsed++;
                                    }
                                }
                                // The word is recycled only if it was shown at least once but
                                // fewer than hourglass times. Example: with hourglass 3, a word
                                // seen twice is recycled and one seen three times is skipped.
                                if (1 <= timesUsed && timesUsed < hourglass) {
                                    recycledQuestions.add(element);
                                    Timber.d("Added '" + text + "' as a recycled question");
                                    continue;
                                }
                                Timber.d("Skipping '" + text + "' since it's already been used as a question "
                                        + timesUsed + " times and is not eligible to be recycled");
                            }
                        }
                    }
                }
            }
        }
        // Keeps the first numQuestions recycled words, in the order their challenges appear in the
        // list; the rest are dropped for this batch.
        if (recycledQuestions.size() > numQuestions) {
            selectedRecycledQuestions = recycledQuestions.subList(0, numQuestions);
        }
        if (!((Collection) selectedRecycledQuestions).isEmpty()) {
            StringBuilder builder = new StringBuilder("Selected recycled questions:");
            for (LessonElement question : (List<LessonElement>) selectedRecycledQuestions) {
                builder.append("\n\t");
                builder.append(question.primaryTextContent);
            }
            Timber.d(builder.toString());
        }
        int selectedCount = selectedRecycledQuestions.size();
        ChallengeContent challengeContent = config.challengeContent;
        List resolvedQuestions;
        // Enough recycled words fill the whole batch, so no fresh or filler words are looked up.
        if (selectedCount >= numQuestions) {
            resolvedQuestions = resolveElementPairs(challengeSession, selectedRecycledQuestions);
        } else {
            // freshNeeded is at least 1 here, because this branch runs only when fewer than
            // numQuestions recycled words were selected.
            int freshNeeded = numQuestions - selectedRecycledQuestions.size();
            Collection recycled = (Collection) selectedRecycledQuestions;
            List freshQuestions;
            // The labelled block lets a failed die roll end fresh selection early with whatever
            // has been picked so far.
            freshSelection: {
                if (freshNeeded >= 1) {
                    // Every element that has already been a question in this session is kept out
                    // of fresh picks; each new pick is also added to usedElementIds so it cannot
                    // be chosen twice.
                    ConcurrentSkipListSet askedIds = new ConcurrentSkipListSet<>();
                    Iterator askedIterator = challenges.iterator();
                    while (askedIterator.hasNext()) {
                        for (ChallengeQuestion question : (Iterable<ChallengeQuestion>) ((Challenge) askedIterator
                                .next()).challengeQuestions) {
                            askedIds.add(question.elementPair.elementId);
                        }
                    }
                    Set usedElementIds = CollectionsKt.toMutableSet(askedIds);
                    // scoreGroups maps a box number to the list of words in that box; the rolled
                    // box number is looked up in it.
                    Map scoreGroups = MapsKt.toMap((Map) challengeContent.scoreGroups.getValue());
                    ChallengeContentSelector selector = challengeContent.contentSelector;
                    // The selector is installed by createChallenge; populating a session whose
                    // content has no selector ends in an UninitializedPropertyAccessException.
                    if (selector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeContentSelector");
                        throw null;
                    }
                    ArrayList selected = new ArrayList<>();
                    // 1 means the previous pick was ranked, so the first fresh pick prefers an
                    // unranked word whenever one exists.
                    int lastPickRanked = 1;
                    // Each pass of this loop spends at least one token, so it ends once all box
                    // queues are empty even if some picks are rejected.
                    rolling: while (selected.size() < freshNeeded) {
                        LinkedHashMap tokens = selector.tokens;
                        Iterator queueIterator = ((Iterable) tokens.values()).iterator();
                        // Ends fresh selection as soon as every box queue is empty, before a die
                        // with no faces is built.
                        do {
                            if (!queueIterator.hasNext()) {
                                break rolling;
                            }
                        } while (((Queue) queueIterator.next()).peek() == null);
                        ArrayList candidates = new ArrayList<>();
                        // Rolls again, spending another token each time, while the rolled box has
                        // no unused words.
                        while (candidates.isEmpty()) {
                            // Each box owns a range of die faces, one face per remaining token
                            ConcurrentSkipListMap ranges = new ConcurrentSkipListMap<>();
                            StringBuilder tokensLog = new StringBuilder("Box tokens:");
                            int totalTokens = 0;
                            int rangeEnd = 0;
                            // Ranges are laid out in the token map's iteration order; a box with
                            // no tokens gets 0..0, which no roll from 1 upward can hit. Example:
                            // 2, 0 and 3 tokens for boxes 1, 2 and 3 give ranges 1..2, 0..0 and
                            // 3..5 over five faces.
                            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                                int tokenCount = ((Queue) entry.getValue()).size();
                                totalTokens += tokenCount;
                                if (tokenCount > 0) {
                                    int[] range = new int[2];
                                    int rangeStart = rangeEnd + 1;
                                    range[0] = rangeStart;
                                    rangeEnd = range[1] = rangeStart + tokenCount - 1;
                                    ranges.put(entry.getKey(), range);
                                } else {
                                    ranges.put(entry.getKey(), new int[]{0, 0});
                                }
                                Object box = entry.getKey();
                                int[] startRange = (int[]) ranges.get(entry.getKey());
                                Integer rangeFirst;
                                if (startRange != null) {
                                    if (startRange.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                    rangeFirst = startRange[0];
                                } else {
                                    rangeFirst = null;
                                }
                                int[] endRange = (int[]) ranges.get(entry.getKey());
                                Integer rangeLast;
                                if (endRange != null) {
                                    if (endRange.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                    rangeLast = endRange[endRange.length - 1];
                                } else {
                                    rangeLast = null;
                                }
                                tokensLog.append("\n\tBox " + box + " has " + tokenCount + " tokens, with a range of: "
                                        + rangeFirst + ".." + rangeLast);
                            }
                            timber.log.Timber.Tree logger = timber.log.Timber.Forest;
                            logger.d(tokensLog.toString());
                            int rolledBox;
                            // The roll is uniform over 1..totalTokens, so each box is hit with a
                            // chance equal to its share of the remaining tokens; with ranges 1..2
                            // and 3..5, a roll of 4 lands on box 3.
                            if (totalTokens >= 1) {
                                int roll = new Random().nextInt(totalTokens) + 1;
                                Set rangeEntries = ranges.entrySet();
                                Iterator rangeIterator = ((Iterable) rangeEntries).iterator();
                                Object match;
                                int low;
                                int[] bounds;
                                // Scans the ranges in ascending box-number order, the ordering of
                                // the ConcurrentSkipListMap, and stops at the first range holding
                                // the roll; no match leaves the box at -1.
                                do {
                                    if (!rangeIterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = rangeIterator.next();
                                    Map.Entry rangeEntry = (Map.Entry) match;
                                    int[] lowBounds = (int[]) rangeEntry.getValue();
                                    if (lowBounds.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                    low = lowBounds[0];
                                    bounds = (int[]) rangeEntry.getValue();
                                    if (bounds.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                } while (roll > bounds[bounds.length - 1] || low > roll);
                                Map.Entry matchedEntry = (Map.Entry) match;
                                Number matchedBox;
                                if (matchedEntry == null || (matchedBox = (Integer) matchedEntry.getKey()) == null) {
                                    matchedBox = -1;
                                }
                                rolledBox = matchedBox.intValue();
                                if (rolledBox == -1) {
                                    Timber.e(new RuntimeException("Die had " + totalTokens + " sides and its roll of "
                                            + roll + " did not land within a range for any Box!"));
                                } else {
                                    timber.log.Timber.Tree boxLogger = timber.log.Timber.Forest;
                                    boxLogger.d("Die had " + totalTokens + " sides and its roll of " + roll
                                            + " landed on Box " + rolledBox);
                                    // One token is removed from the chosen box whether or not it
                                    // yields a usable word, and this is what lowers the box's
                                    // chance on later rolls.
                                    Queue queue = (Queue) tokens.get(rolledBox);
                                    if ((queue != null ? (Integer) queue.poll() : null) == null) {
                                        boxLogger.e(new RuntimeException("No more tokens were left for Box " + rolledBox));
                                    }
                                }
                            } else {
                                logger.e(new RuntimeException("Can't roll the die when no tokens are left; check your math!"));
                                rolledBox = -1;
                            }
                            // Box numbers start at 1, so the -1 from an unmatched or impossible
                            // roll ends fresh selection with the current picks and skips the
                            // trimming and logging after the loop.
                            if (rolledBox < 1) {
                                freshQuestions = selected;
                                break freshSelection;
                            }
                            // A box missing from scoreGroups, or one whose words have all been
                            // used, leaves candidates empty and forces another roll.
                            List boxWords = (List) scoreGroups.get(rolledBox);
                            Collection boxWordCollection = (Collection) boxWords;
                            if (boxWordCollection != null && !boxWordCollection.isEmpty()) {
                                ArrayList unusedWords = new ArrayList<>();
                                for (Object word : (Iterable) boxWords) {
                                    if (!CollectionsKt.contains(usedElementIds, ((LessonElement) word).elementId)) {
                                        unusedWords.add(word);
                                    }
                                }
                                candidates.addAll(unusedWords);
                            }
                        }
                        // The latest stored metric for each candidate splits the candidates into
                        // ranked words, which have one, and unranked words, which do not.
                        DatabaseHelperB playbackState = (DatabaseHelperB) ((Lazy) distributionProvider).getValue();
                        ConcurrentSkipListSet candidateSet = new ConcurrentSkipListSet<>(candidates);
                        ElementMetricStore metricsSource = (ElementMetricStore) playbackState;
                        Map latestMetrics;
                        if (candidateSet.isEmpty()) {
                            latestMetrics = MapsKt.emptyMap();
                        } else {
                            ArrayList candidateIds = new ArrayList<>();
                            for (LessonElement candidate : (ConcurrentSkipListSet<LessonElement>) candidateSet) {
                                String elementId = candidate.elementId;
                                if (elementId != null) {
                                    candidateIds.add(elementId);
                                }
                            }
                            Set candidateIdSet = CollectionsKt.toSet(candidateIds);
                            // The language code for the metric lookup is read from the first
                            // element of the sorted candidate set and applied to every candidate
                            // id.
                            String languageCode = ((LessonElement) candidateSet.iterator().next()).targetLanguageCode;
                            latestMetrics = metricsSource.loadLatestMetrics(languageCode, candidateIdSet);
                        }
                        ArrayList rankedCandidates = new ArrayList<>();
                        for (Object candidate : candidates) {
                            if (latestMetrics.get(((LessonElement) candidate).elementId) != null) {
                                rankedCandidates.add(candidate);
                            }
                        }
                        ArrayList unrankedCandidates = new ArrayList<>();
                        for (Object candidate : candidates) {
                            if (latestMetrics.get(((LessonElement) candidate).elementId) == null) {
                                unrankedCandidates.add(candidate);
                            }
                        }
                        ArrayList unranked = (ArrayList) CollectionsKt.toMutableList(unrankedCandidates);
                        ArrayList rankedMetrics = (ArrayList) CollectionsKt.toMutableList(latestMetrics.values());
                        // The ranked pick below takes the candidate matching the earliest metric
                        // in the order set by AnalyticsSortComparator(12).
                        if (rankedMetrics.size() > 1) {
                            CollectionsKt.sortWith(rankedMetrics, new AnalyticsSortComparator(12));
                        }
                        // Ranked and unranked picks alternate while both kinds are available
                        if (!rankedMetrics.isEmpty() && (lastPickRanked == 0 || unranked.isEmpty())) {
                            Object found = null;
                            // Only the first match is kept: once found is set, the remaining
                            // metrics are passed over without searching.
                            for (ElementMetric metric : (ArrayList<ElementMetric>) rankedMetrics) {
                                if (found == null) {
                                    Iterator rankedIterator = rankedCandidates.iterator();
                                    LessonElement candidate;
                                    do {
                                        if (!rankedIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = rankedIterator.next();
                                        candidate = (LessonElement) found;
                                    } while (!Intrinsics.areEqual(metric.elementId, candidate.elementId));
                                }
                            }
                            LessonElement pick = (LessonElement) found;
                            // A pick with a blank id is not added and does not change
                            // lastPickRanked, although its token has already been spent.
                            if (pick != null) {
                                String elementId = pick.elementId;
                                if (elementId != null && !StringsKt.isBlank(elementId)) {
                                    selected.add(pick);
                                    usedElementIds.add(elementId);
                                    Timber.d("Added '" + pick.primaryTextContent + "' as a ranked fresh question");
                                    lastPickRanked = 1;
                                }
                            }
                        } else {
                            // An unranked pick is a uniformly random choice among the rolled box's
                            // unused words that have no metric.
                            Collections.shuffle(unranked);
                            LessonElement pick = (LessonElement) CollectionsKt.first(unranked);
                            if (pick != null) {
                                String elementId = pick.elementId;
                                if (elementId != null && !StringsKt.isBlank(elementId)) {
                                    selected.add(pick);
                                    usedElementIds.add(elementId);
                                    Timber.d("Added '" + pick.primaryTextContent + "' as an unranked fresh question");
                                    lastPickRanked = 0;
                                }
                            }
                        }
                    }
                    // Picks are added one per pass, so the trim only bounds the list; the result
                    // is an immutable copy.
                    freshQuestions = selected.size() > freshNeeded
                            ? CollectionsKt.toList((Iterable) selected.subList(0, freshNeeded))
                            : CollectionsKt.toList(selected);
                    if (!((Collection) freshQuestions).isEmpty()) {
                        StringBuilder builder = new StringBuilder("For the ");
                        builder.append(challengeSession.getChallengeType().name());
                        builder.append(" activity, these fresh questions were selected:");
                        for (LessonElement question : (List<LessonElement>) freshQuestions) {
                            builder.append("\n\t");
                            builder.append(question.primaryTextContent);
                        }
                        Timber.d(builder.toString());
                    }
                } else {
                    freshQuestions = CollectionsKt.emptyList();
                }
            }
            // Recycled words come first, followed by fresh ones, in one mutable list that fillers
            // are appended to.
            ArrayList questions = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(recycled, (Iterable) freshQuestions));
            int stillNeeded = numQuestions - questions.size();
            // A shortfall remains when tokens ran out, rolls failed, or boxes held too few unused
            // words.
            if (stillNeeded > 0) {
                ArrayList questionIds = new ArrayList<>();
                for (LessonElement question : (ArrayList<LessonElement>) questions) {
                    String elementId = question.elementId;
                    if (elementId != null) {
                        questionIds.add(elementId);
                    }
                }
                Set questionIdSet = CollectionsKt.toSet(questionIds);
                Set contextIds;
                // contextIds is every element of the documents the chosen questions come from,
                // minus those questions; with no questions it stays null and questionIdSet is
                // empty, so findSimilarElements returns nothing.
                if (!questions.isEmpty()) {
                    ArrayList documentElementIds = new ArrayList<>();
                    for (LessonElement question : (ArrayList<LessonElement>) questions) {
                        String documentId = question.documentId;
                        Set idsForDocument;
                        if (documentId != null && !StringsKt.isBlank(documentId)) {
                            idsForDocument = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getElementRepository()
                                    .getElementIdsForDocument(question.documentId);
                        } else {
                            idsForDocument = null;
                        }
                        if (idsForDocument != null) {
                            documentElementIds.add(idsForDocument);
                        }
                    }
                    Set mergedIds = CollectionsKt.toMutableSet(CollectionsKt.flatten(documentElementIds));
                    mergedIds.removeAll((Collection) questionIdSet);
                    contextIds = CollectionsKt.toSet(mergedIds);
                } else {
                    contextIds = null;
                }
                // questionIdSet serves both as the words to match against and as the exclusion
                // set, so a filler never repeats a question already chosen.
                questions.addAll((Collection) findSimilarElements(contextIds, questionIdSet, stillNeeded,
                        challengeContent.languageCode, challengeContent.pictures, questionIdSet));
            }
            resolvedQuestions = resolveElementPairs(challengeSession, questions);
        }
        ArrayList newChallenges = new ArrayList<>();
        ChallengeType challengeType = challengeSession.getChallengeType();
        // New sort orders continue from the current list size, so the first new challenge gets
        // size + 1, which matches the 1-based numbering the recycling window relies on.
        int sortOrder = challenges.size();
        int questionsPerChallenge = challengeType.questionsPerChallenge;
        // The last chunk can be smaller than questionsPerChallenge when fewer questions were found
        // than requested.
        for (List chunk : (ArrayList<List>) CollectionsKt.chunked((Iterable) resolvedQuestions, questionsPerChallenge)) {
            ArrayList challengeQuestions = new ArrayList<>();
            ElementDisplayType primaryText = ElementDisplayType.PRIMARY_TEXT;
            ElementDisplayType targetText = ElementDisplayType.TARGET_TEXT;
            Iterator chunkIterator = ((Iterable) chunk).iterator();
            // questionDisplay and answerDisplay are declared outside the per-question loop, so a
            // challenge type ordinal other than 0 to 3 keeps the previous question's values, or
            // the initial primary-to-target pairing for the first question.
            ElementDisplayType answerDisplay = targetText;
            ElementDisplayType questionDisplay = primaryText;
            int questionIndex = 0;
            while (chunkIterator.hasNext()) {
                LessonElement elementPair = (LessonElement) chunkIterator.next();
                boolean isPictureElement = elementPair.isPictureElement();
                int ordinal = challengeType.ordinal();
                ElementDisplayType picture = ElementDisplayType.PICTURE;
                boolean isLocked = elementPair.isLocked;
                // Ordinals 0 and 2 share the branch after this block: a locked pair is asked in
                // target text and answered with its picture or primary text, an unlocked one the
                // other way round. Ordinal 1 asks with audio and ordinal 3 always goes from
                // picture or primary text to target text.
                displaySelection: {
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            questionDisplay = ElementDisplayType.AUDIO;
                            if (isPictureElement) {
                                answerDisplay = picture;
                            } else {
                                answerDisplay = primaryText;
                            }
                            break displaySelection;
                        }
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                break displaySelection;
                            }
                            if (isPictureElement) {
                                questionDisplay = picture;
                                answerDisplay = targetText;
                                break displaySelection;
                            }
                            questionDisplay = primaryText;
                            answerDisplay = targetText;
                            break displaySelection;
                        }
                    }
                    if (isLocked) {
                        answerDisplay = isPictureElement ? picture : primaryText;
                        questionDisplay = targetText;
                    } else {
                        if (!isPictureElement) {
                            questionDisplay = primaryText;
                        } else {
                            questionDisplay = picture;
                        }
                        answerDisplay = targetText;
                    }
                }
                int usesPicture;
                if (questionDisplay != picture && answerDisplay != picture) {
                    usesPicture = 0;
                } else {
                    usesPicture = 1;
                }
                // One answer is correct, so numAnswers - 1 distractors are sought; with one answer
                // the distractor search is skipped entirely.
                int numIncorrect = challengeSession.getChallengeType().numAnswers - 1;
                String languageCode = ((LanguageRepository) (ValueSource) ((Lazy) this.localeProvider).getValue())
                        .getRegionCode();
                ArrayList answers = new ArrayList<>();
                // The correct answer is reloaded through the pair DAO and copied with the inverse
                // of the question's locked flag.
                LessonElement pair = new ElementPairDao(null, true, 1).findOne(elementPair.elementId,
                        elementPair.primaryLanguageCode, elementPair.targetLanguageCode);
                LessonElement correctAnswer = LessonElement.copy(pair, !isLocked);
                if (usesPicture != 0 && StringsKt.isBlank(correctAnswer.pictureFileLocalUrl)) {
                    Timber.w("The correct answer must be a picture: %s", correctAnswer);
                }
                answers.add(correctAnswer);
                if (numIncorrect > 0) {
                    ArrayList excluded = new ArrayList<>();
                    excluded.add(correctAnswer);
                    // Distractors are first drawn from the content's other texts, asking for twice
                    // as many as needed so resolveDistractors has room to filter. Example: 3
                    // distractors needed means 6 candidates requested.
                    LinkedHashSet contentIds = challengeContent.getTexts();
                    String correctId = correctAnswer.elementId;
                    contentIds.remove(correctId);
                    ElementRepository2 repository = getElementRepository();
                    Set poolIds = CollectionsKt.toSet(contentIds);
                    int candidateCount = numIncorrect * 2;
                    boolean pictureAnswers = answerDisplay == picture;
                    ArrayList incorrect = resolveDistractors(repository.findMatchingElements(poolIds,
                            correctId, candidateCount, languageCode, pictureAnswers, null), excluded, numIncorrect,
                            languageCode);
                    // Clamped at zero when the first pass already found enough distractors.
                    int extrasNeeded = numIncorrect - incorrect.size();
                    if (extrasNeeded <= 0) {
                        extrasNeeded = 0;
                    }
                    // Falls back to elements of the correct answer's own document, leaving out the
                    // correct answer and every distractor so far; excluded also grows so
                    // resolveDistractors rejects text clashes with them.
                    if (extrasNeeded > 0) {
                        ArrayList incorrectIds = new ArrayList<>();
                        for (LessonElement answer : (ArrayList<LessonElement>) incorrect) {
                            String elementId = answer.elementId;
                            if (elementId != null) {
                                incorrectIds.add(elementId);
                            }
                        }
                        LinkedHashSet allUsed = (LinkedHashSet) SetsKt.plus(CollectionsKt.toSet(incorrectIds), (Iterable) SetsKt.setOf(correctId));
                        Set documentIds = org.jw.jwlanguage.data.repository.RepositoryFactory.INSTANCE.getElementRepository()
                                .getElementIdsForDocument(correctAnswer.documentId);
                        documentIds.removeAll(allUsed);
                        List similar = findSimilarElements(documentIds, SetsKt.setOf(correctId), extrasNeeded * 2,
                                languageCode, answerDisplay == picture, allUsed);
                        excluded.addAll(incorrect);
                        incorrect.addAll(resolveDistractors(similar, excluded, extrasNeeded, languageCode));
                    }
                    if (incorrect.size() < numIncorrect) {
                        Timber.w("Only found " + incorrect.size() + " incorrect answers instead of " + numIncorrect);
                    }
                    StringBuilder builder = new StringBuilder("For the ");
                    builder.append(challengeSession.getChallengeType().name());
                    builder.append(" activity, the following incorrect answers were chosen for '");
                    builder.append(correctAnswer.primaryTextContent);
                    builder.append("':\n");
                    for (LessonElement answer : (ArrayList<LessonElement>) incorrect) {
                        builder.append("\t");
                        builder.append(answer.primaryTextContent);
                        builder.append("\n");
                    }
                    StringBuilder finished = builder.append("------------------------------");
                    Timber.d(finished.toString());
                    answers.addAll(incorrect);
                }
                ArrayList fileIds = new ArrayList<>();
                for (LessonElement answer : (ArrayList<LessonElement>) answers) {
                    // Collects file numbers for answers shown in a language equal to the region
                    // code whose file is not yet present: textOrder for primary text,
                    // targetTextOrder for target text; picture and audio displays collect nothing.
                    if (answerDisplay == primaryText && Intrinsics.areEqual(languageCode, answer.primaryLanguageCode)) {
                        if (!answer.hasResource(true)) {
                            fileIds.add(Integer.valueOf(answer.textOrder));
                        }
                    } else if (answerDisplay == targetText) {
                        String targetLanguage = answer.targetLanguageCode;
                        // A null-safe string equality: equal references, or both non-null with the
                        // same length and equal contents.
                        if ((languageCode == targetLanguage ? true
                                : languageCode != null && targetLanguage != null
                                        && languageCode.length() == targetLanguage.length()
                                                ? languageCode.equals(targetLanguage)
                                                : false)
                                && !answer.hasResource(false)) {
                            fileIds.add(Integer.valueOf(answer.targetTextOrder));
                        }
                    }
                }
                if (!fileIds.isEmpty()) {
                    Timber.d("Downloading " + fileIds.size() + " answer files...");
                    // The download runs as a coroutine launched on the view model from gsService;
                    // the challenge is built without waiting for it to finish.
                    BuildersKt.launch(((LazyHolder) ((Lazy) gsService).getValue()).getViewModel(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new DownloadCmsFilesContinuation(fileIds, null));
                }
                // Shuffling before numbering makes each answer's index its display position; the
                // correct flag comes from reference identity with correctAnswer, not from
                // equality.
                Collections.shuffle(answers);
                ArrayList challengeAnswers = new ArrayList<>();
                ResponseState unanswered = ResponseState.UNANSWERED;
                for (int answerIndex = 0; answerIndex < answers.size(); answerIndex++) {
                    LessonElement answer = (LessonElement) answers.get(answerIndex);
                    if (answerDisplay == picture && StringsKt.isBlank(answer.pictureFileLocalUrl)) {
                        Timber.w("Non-picture answer should have been excluded: %s", answer);
                    }
                    boolean isCorrect = answer == correctAnswer;
                    ChallengeAnswer challengeAnswer = new ChallengeAnswer(answer, answerIndex, isCorrect, answerDisplay,
                            -1, unanswered, false);
                    challengeAnswers.add(challengeAnswer);
                }
                challengeQuestions.add(new ChallengeQuestion(elementPair, questionDisplay, challengeAnswers, questionIndex,
                        -1, unanswered, false, -1));
                questionIndex++;
            }
            newChallenges.add(new Challenge(challengeType, challengeQuestions, ++sortOrder,
                    new ChallengeAnalytics(challengeType), new PageViewTimer()));
        }
        // New challenges are appended to the session's own list in place, which is how later calls
        // see them as history.
        challenges.addAll(newChallenges);
    }

    /**
     * Returns the elements with locked ones reloaded from the pair DAO, then replaces a
     * type-dependent number of randomly chosen unlocked pairs with a fresh copy flagged true.
     * Example for ordinals 0 and 2 with five pairs: 5 / 2 = 2.5 rounds half up to 3 replacements;
     * four pairs give 2.
     */
    public final List resolveElementPairs(ChallengeSession challengeSession, List elements) {
        Iterable iterable = (Iterable) elements;
        ArrayList resolved = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (LessonElement element : (Iterable<LessonElement>) iterable) {
            // Each locked element is swapped for the pair loaded by its elementId and both
            // language codes.
            if (element.isLocked) {
                ElementPairDao dao = new ElementPairDao(null, true, 1);
                String primaryLanguage = element.primaryLanguageCode;
                String targetLanguage = element.targetLanguageCode;
                element = dao.findOne(element.elementId, primaryLanguage, targetLanguage);
            }
            resolved.add(element);
        }
        ArrayList elementPairs = (ArrayList) CollectionsKt.toMutableList(resolved);
        ChallengeSessionAnalytics sessionAnalytics = challengeSession.sessionAnalytics;
        int nbrCompleted;
        if (sessionAnalytics != null) {
            nbrCompleted = sessionAnalytics.completedCount;
        } else {
            nbrCompleted = 0;
        }
        // Ordinal 1 replaces every pair, ordinal 3 none, and any ordinal beyond 3 throws
        // NoWhenBranchMatchedException.
        int ordinal = challengeSession.getChallengeType().ordinal();
        int replaceCount;
        counting: {
            if (ordinal != 0) {
                if (ordinal == 1) {
                    replaceCount = elementPairs.size();
                    break counting;
                }
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    replaceCount = 0;
                    break counting;
                }
            }
            Challenge previousChallenge;
            // The previous challenge is taken by completed count, so it is the one at list
            // position nbrCompleted - 1; with nothing completed there is none.
            if (nbrCompleted >= 1) {
                previousChallenge = (Challenge) challengeSession.challenges.get(nbrCompleted - 1);
            } else {
                previousChallenge = null;
            }
            // A single-pair batch alternates with the previous challenge: it is replaced only when
            // the previous challenge's first word was not locked.
            if (previousChallenge != null && elementPairs.size() == 1) {
                if (!((LessonElement) previousChallenge.collectWords().get(0)).isLocked) {
                    replaceCount = 1;
                } else {
                    replaceCount = 0;
                }
            } else if (!elementPairs.isEmpty()) {
                replaceCount = new BigDecimal(elementPairs.size()).divide(new BigDecimal(2), RoundingMode.HALF_UP)
                        .intValue();
            } else {
                replaceCount = 0;
            }
        }
        // Indices are shuffled and the first replaceCount taken, so no index is replaced twice and
        // replaceCount never exceeds the list size.
        if (replaceCount > 0) {
            // Randomly chosen pairs are shown the other way round
            List indices = CollectionsKt.toMutableList((Iterable) CollectionsKt.toList(CollectionsKt.getIndices(elementPairs)));
            Collections.shuffle(indices);
            for (Number number : (List<Number>) ((ArrayList) indices).subList(0, replaceCount)) {
                int index = number.intValue();
                LessonElement element = (LessonElement) elementPairs.get(index);
                getElementRepository().getClass();
                if (element == null) {
                    element = null;
                } else if (!element.isLocked) {
                    ElementPairDao dao = new ElementPairDao(null, true, 1);
                    String targetLanguage = element.targetLanguageCode;
                    LessonElement pair = dao.findOne(element.elementId, element.primaryLanguageCode,
                            targetLanguage);
                    element = LessonElement.copy(pair, true);
                }
                elementPairs.set(index, element);
            }
        }
        return CollectionsKt.toList(elementPairs);
    }

    /**
     * Filters candidate distractors and returns at most count of them. Candidates clashing with
     * excluded answers are dropped, repeated primary texts keep only their first copy, and the
     * rest are shuffled and taken in the order unranked, declining, unchanged, improving by their
     * latest metric's rankingChange.
     */
    public final ArrayList resolveDistractors(List candidates, ArrayList excluded, int count, String languageCode) {
        ArrayList distractors = (ArrayList) CollectionsKt.toMutableList((Collection) candidates);
        if (!excluded.isEmpty()) {
            LinkedHashMap conflicts = new LinkedHashMap<>();
            for (LessonElement used : (ArrayList<LessonElement>) excluded) {
                for (LessonElement candidate : (ArrayList<LessonElement>) distractors) {
                    // A candidate clashes with an excluded answer when its primary or target text
                    // matches or when it is in excluded itself; every clashing candidate is
                    // removed, and the grouping by primary text only serves to collect them.
                    if (!Intrinsics.areEqual(used.primaryTextContent, candidate.primaryTextContent)
                            && !Intrinsics.areEqual(used.targetTextContent, candidate.targetTextContent) && !excluded.contains(candidate)) {
                        continue;
                    }
                    String text = candidate.primaryTextContent;
                    Object group = conflicts.get(text);
                    if (group == null) {
                        group = new ArrayList<>();
                        conflicts.put(text, group);
                    }
                    ((List) group).add(candidate);
                }
            }
            if (!conflicts.isEmpty()) {
                ArrayList conflicting = (ArrayList) CollectionsKt.flatten((Iterable) CollectionsKt.toList((Iterable) conflicts.values()));
                if (!conflicting.isEmpty()) {
                    distractors.removeAll(conflicting);
                }
            }
        }
        // Groups the survivors by primary text so that only the first candidate of each text is
        // kept and an answer list never shows the same text twice.
        LinkedHashMap byText = new LinkedHashMap<>();
        for (LessonElement candidate : (ArrayList<LessonElement>) distractors) {
            String text = candidate.primaryTextContent;
            Object group = byText.get(text);
            if (group == null) {
                group = new ArrayList<>();
                byText.put(text, group);
            }
            ((List) group).add(candidate);
        }
        if (!byText.isEmpty()) {
            ArrayList duplicates = new ArrayList<>();
            for (List group : (Collection<List>) byText.values()) {
                if (group.size() > 1) {
                    duplicates.addAll((Collection) group.subList(1, group.size()));
                }
            }
            if (!duplicates.isEmpty()) {
                distractors.removeAll(duplicates);
            }
        }
        // Shuffling before bucketing randomizes the order within each bucket while the bucket
        // order stays fixed.
        Collections.shuffle(distractors);
        ArrayList distractorIds = new ArrayList<>();
        for (LessonElement candidate : (ArrayList<LessonElement>) distractors) {
            String elementId = candidate.elementId;
            if (elementId != null) {
                distractorIds.add(elementId);
            }
        }
        Set distractorIdSet = CollectionsKt.toSet(distractorIds);
        List shuffled = CollectionsKt.toList(distractors);
        TreeMap metrics = ((ElementMetricStore) (DatabaseHelperB) ((Lazy) distributionProvider).getValue())
                .loadLatestMetrics(languageCode, distractorIdSet);
        ArrayList unranked = new ArrayList<>();
        ArrayList declining = new ArrayList<>();
        ArrayList unchanged = new ArrayList<>();
        ArrayList improving = new ArrayList<>();
        // A NaN rankingChange fails all three comparisons, so such a candidate joins no bucket and
        // cannot be chosen.
        for (LessonElement candidate : (List<LessonElement>) shuffled) {
            ElementMetric metric = (ElementMetric) metrics.get(candidate.elementId);
            if (metric == null) {
                unranked.add(candidate);
                continue;
            }
            float change = metric.rankingChange;
            if (change < 0.0F) {
                declining.add(candidate);
                continue;
            }
            float rankingChange = metric.rankingChange;
            if (rankingChange == 0.0F) {
                unchanged.add(candidate);
                continue;
            }
            if (rankingChange > 0.0F) {
                improving.add(candidate);
            }
        }
        // Buckets are drained in order until count is reached, so words without metrics come first
        // and words whose ranking is improving come last. Example: count 3 with 1 unranked and 4
        // declining yields the unranked word and the first 2 declining ones.
        ArrayList chosen = new ArrayList<>();
        Iterator unrankedIterator = unranked.iterator();
        while (unrankedIterator.hasNext() && chosen.size() < count) {
            chosen.add(unrankedIterator.next());
        }
        Iterator decliningIterator = declining.iterator();
        while (decliningIterator.hasNext() && chosen.size() < count) {
            chosen.add(decliningIterator.next());
        }
        Iterator unchangedIterator = unchanged.iterator();
        while (unchangedIterator.hasNext() && chosen.size() < count) {
            chosen.add(unchangedIterator.next());
        }
        Iterator improvingIterator = improving.iterator();
        while (improvingIterator.hasNext() && chosen.size() < count) {
            chosen.add(improvingIterator.next());
        }
        return chosen;
    }

    /**
     * Creates and stores a new session for the content, or returns null when the content has no
     * elements or the question count would be zero. Throws a RuntimeException when
     * ChallengeDistribution.DISTRIBUTIONS has no entry for the computed question count.
     */
    public final ChallengeSession createChallenge(ChallengeContent challengeContent) {
        // The challenge count starts as the size of the content's element set and is later capped
        // by targetChallenges.
        int challengeCount = ((Set) challengeContent.contents.getValue()).size();
        Integer one = 1;
        Object found = null;
        if (challengeCount < 1) {
            timber.log.Timber.Tree logger = timber.log.Timber.Forest;
            String message = "The element pool was empty for ChallengeContent: " + challengeContent;
            logger.e(new RuntimeException(message));
            return null;
        }
        ((ElementMetricStore) (DatabaseHelperB) ((Lazy) distributionProvider).getValue()).getClass();
        // Fetches up to five session metric rows for this challenge type by its key; the sizing
        // rules below inspect the first two or three rows.
        String[] queryArgs = new String[2];
        ChallengeType challengeType = challengeContent.challengeType;
        CmsFileDao contentDao = ElementMetricStore.newQueryHelper();
        String limit = Integer.toString(5);
        String typeKey = queryArgs[0] = challengeType.key;
        queryArgs[1] = limit;
        ArrayList recentMetrics = contentDao.query(CmsFileDao.SESSIONS_BY_TYPE, queryArgs);
        int recentCount = recentMetrics.size();
        int targetChallenges = challengeType.defaultChallenges;
        sizing: {
            // With fewer than two rows the type's defaultChallenges is kept.
            if (recentCount >= 2) {
                int hasUnfinished;
                unfinishedCheck: {
                    // hasUnfinished becomes 1 when either of the first two rows completed fewer
                    // challenges than its total.
                    noneUnfinished: {
                        if (recentMetrics.size() >= 2) {
                            Iterable lastTwo = (Iterable) recentMetrics.subList(0, 2);
                            if (!(lastTwo instanceof Collection) || !((Collection) lastTwo).isEmpty()) {
                                Iterator metricIterator = lastTwo.iterator();
                                ChallengeSessionMetric metric;
                                do {
                                    if (!metricIterator.hasNext()) {
                                        break noneUnfinished;
                                    }
                                    metric = (ChallengeSessionMetric) metricIterator.next();
                                } while (metric.nbrChallengesCompleted >= metric.nbrChallengesTotal);
                                hasUnfinished = 1;
                                break unfinishedCheck;
                            }
                        }
                    }
                    hasUnfinished = 0;
                }
                // A second query limited to two rows yields the average completed count by integer
                // division. Example: 3 and 4 completed average to 3; a total of 0 gives 0.
                CmsFileDao recentDao = ElementMetricStore.newQueryHelper();
                String[] recentArgs = {typeKey, Integer.toString(2)};
                Iterator recentIterator = recentDao.query(CmsFileDao.SESSIONS_BY_TYPE, recentArgs)
                        .iterator();
                int counted = 0;
                int totalCompleted = 0;
                for (; recentIterator.hasNext() && counted < 2; counted++) {
                    totalCompleted += ((ChallengeSessionMetric) recentIterator.next()).nbrChallengesCompleted;
                }
                int averageCompleted;
                if (totalCompleted >= 1 && counted >= 1) {
                    averageCompleted = totalCompleted / counted;
                } else {
                    averageCompleted = 0;
                }
                // After an unfinished session the target drops to minChallenges, raised to the
                // recent average if that is higher. Example: average 3 with minChallenges 4 gives
                // 4.
                if (hasUnfinished != 0) {
                    targetChallenges = challengeType.minChallenges;
                    if (averageCompleted >= targetChallenges) {
                        targetChallenges = averageCompleted;
                    }
                } else if (recentMetrics.size() >= 3) {
                    // Growth needs three rows that are all fully completed; the target is then one
                    // more than the first row's total, capped at maxChallenges, while any
                    // incomplete row among the three keeps defaultChallenges through break sizing.
                    Iterable lastThree = (Iterable) recentMetrics.subList(0, 3);
                    if (!(lastThree instanceof Collection) || !((Collection) lastThree).isEmpty()) {
                        for (ChallengeSessionMetric metric : (Iterable<ChallengeSessionMetric>) lastThree) {
                            if (metric.nbrChallengesCompleted == metric.nbrChallengesTotal) {
                                continue;
                            }
                            break sizing;
                        }
                    }
                    targetChallenges = ((ChallengeSessionMetric) recentMetrics.get(0)).nbrChallengesTotal + 1;
                    int maxChallenges = challengeType.maxChallenges;
                    if (targetChallenges > maxChallenges) {
                        targetChallenges = maxChallenges;
                    }
                }
            }
        }
        if (challengeCount > targetChallenges) {
            challengeCount = targetChallenges;
        }
        int totalQuestions = challengeType.questionsPerChallenge * challengeCount;
        if (totalQuestions < 1) {
            timber.log.Timber.Tree logger = timber.log.Timber.Forest;
            String message = "The number of challenge questions was " + totalQuestions + " for ChallengeContent: "
                    + challengeContent;
            logger.e(new RuntimeException(message));
            return null;
        }
        // hourglass is 33 percent of the question count truncated to an integer, but never below
        // 2. Example: 10 questions give 3.30 and an hourglass of 3; 5 questions give 1.65, which
        // becomes 1 and is raised to 2.
        int scaledHourglass = new BigDecimal(totalQuestions).multiply(new BigDecimal("0.33"))
                .setScale(2, RoundingMode.HALF_UP).intValue();
        int hourglass = 2 < scaledHourglass ? scaledHourglass : 2;
        Map boxSizes = MapsKt.toMap((Map) challengeContent.sizesByKey.getValue());
        // The standard distribution must match the question count exactly; the first matching
        // entry is used.
        Iterator distributionIterator = ChallengeDistribution.DISTRIBUTIONS.iterator();
        while (distributionIterator.hasNext()) {
            Object next = distributionIterator.next();
            if (((ChallengeDistribution) next).numQuestions == totalQuestions) {
                found = next;
                break;
            }
        }
        ChallengeDistribution distribution = (ChallengeDistribution) found;
        if (distribution == null) {
            String message = "Can't create a distribution for " + totalQuestions + " questions";
            throw new RuntimeException(message);
        }
        timber.log.Timber.Tree logger = timber.log.Timber.Forest;
        ConcurrentSkipListMap standardPercentages = new ConcurrentSkipListMap<>();
        standardPercentages.put(one, distribution.box1Percentage);
        standardPercentages.put(2, distribution.box2Percentage);
        standardPercentages.put(3, distribution.box3Percentage);
        standardPercentages.put(4, distribution.box4Percentage);
        standardPercentages.put(5, distribution.box5Percentage);
        logger.d("Starting with standard distribution for " + totalQuestions + " questions: "
                + CollectionsKt.joinToString((Iterable) standardPercentages.values(), ", ", "", "", -1, "...", null));
        ConcurrentSkipListMap standardCounts = new ConcurrentSkipListMap<>();
        standardCounts.put(one, distribution.box1Count);
        standardCounts.put(2, distribution.box2Count);
        standardCounts.put(3, distribution.box3Count);
        standardCounts.put(4, distribution.box4Count);
        standardCounts.put(5, distribution.box5Count);
        // tokenCounts starts as a copy of the standard counts for boxes 1 to 5 and is then
        // adjusted to what each box can actually supply.
        ConcurrentSkipListMap tokenCounts = new ConcurrentSkipListMap<>((Map) standardCounts);
        ConcurrentSkipListSet boxesWithWords = new ConcurrentSkipListSet<>();
        ConcurrentLinkedQueue spareTokens = new ConcurrentLinkedQueue<>();
        // Tokens a box cannot use because it holds too few words are set aside for other boxes
        for (Number number : (List<Number>) CollectionsKt.sorted((Iterable) boxSizes.keySet())) {
            int box = number.intValue();
            Object sizeValue = boxSizes.get(box);
            int boxSize = ((Number) sizeValue).intValue();
            if (boxSize > 0) {
                boxesWithWords.add(box);
            }
            Object countValue = tokenCounts.get(box);
            int surplus = Math.max(0, ((Number) countValue).intValue() - boxSize);
            if (surplus > 0) {
                if (1 <= surplus) {
                    int added = 1;
                    while (true) {
                        spareTokens.add(one);
                        if (added == surplus) {
                            break;
                        }
                        added++;
                    }
                }
                Integer boxKey = box;
                Object currentCount = tokenCounts.get(box);
                tokenCounts.put(boxKey, Math.max(0, ((Number) currentCount).intValue() - surplus));
            }
        }
        // Each pass gives at most one spare token to every box that has words and room left, where
        // room is its word count minus its tokens. The loop stops when no box has room, leaving
        // any remaining spare tokens unused. Example: 2 spare tokens and one box with 2 tokens and
        // 10 words bring it to 4 over two passes.
        while (!spareTokens.isEmpty()) {
            int anyBandwidth = 0;
            for (Number number : (List<Number>) CollectionsKt.sorted((Iterable) boxSizes.keySet())) {
                int box = number.intValue();
                Object sizeValue = boxSizes.get(box);
                int boxSize = ((Number) sizeValue).intValue();
                if (boxSize > 0) {
                    Object countValue = tokenCounts.get(box);
                    int bandwidth = Math.max(0, boxSize - ((Number) countValue).intValue());
                    if (bandwidth > 0) {
                        timber.log.Timber.Tree boxLogger = timber.log.Timber.Forest;
                        boxLogger.d("Box " + box + " has bandwidth for " + bandwidth + " extra tokens");
                        if ((Integer) spareTokens.poll() != null) {
                            Integer boxKey = box;
                            Object currentCount = tokenCounts.get(box);
                            tokenCounts.put(boxKey, ((Number) currentCount).intValue() + 1);
                            boxLogger.d("Added 1 extra token to Box " + box + " so its token count is now "
                                    + tokenCounts.get(box));
                        }
                        anyBandwidth = 1;
                    }
                }
            }
            if (anyBandwidth == 0) {
                break;
            }
        }
        ConcurrentSkipListMap percentages = new ConcurrentSkipListMap<>();
        for (Number number : (List<Number>) CollectionsKt.sorted((Iterable) boxSizes.keySet())) {
            int box = number.intValue();
            Number count = (Integer) tokenCounts.get(box);
            if (count == null) {
                count = 0;
            }
            // Each percentage is the box's final token share of the questions, rounded half up to
            // two decimals. Example: 3 tokens out of 10 questions give 0.3; discarded spare tokens
            // leave the shares summing below 1.
            double share = (double) count.intValue() / totalQuestions;
            float percentage = new BigDecimal(share).setScale(2, RoundingMode.HALF_UP).floatValue();
            percentages.put(box, percentage);
        }
        // customDistribution pairs the rounded percentages with the adjusted counts, and its
        // counts fill the token queues below.
        ChallengeBoxDistribution customDistribution = new ChallengeBoxDistribution(percentages, tokenCounts);
        Timber.d("Customized distribution: " + customDistribution);
        Iterable boxKeys = (Iterable) boxSizes.keySet();
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(boxKeys, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map boxTokens = new LinkedHashMap<>(initialCapacity);
        // Each box's queue holds one entry per token; only the queue sizes matter, because
        // populateSession reads them to lay out die ranges and polls one entry per roll.
        for (Object key : boxKeys) {
            int box = ((Number) key).intValue();
            ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
            Integer boxKey = box;
            Integer count = (Integer) customDistribution.counts.get(boxKey);
            int tokenCount;
            if (count != null) {
                tokenCount = count;
            } else {
                tokenCount = 0;
            }
            if (tokenCount > 0) {
                for (int token = 1; token <= tokenCount; token++) {
                    queue.add(one);
                }
            }
            boxTokens.put(key, queue);
        }
        LinkedHashMap tokens = (LinkedHashMap) MapsKt.toMutableMap(boxTokens);
        // The selector is stored on the content itself, so its queues are shared by every
        // populateSession call for this content and shrink as fresh words are drawn.
        challengeContent.contentSelector = new ChallengeContentSelector(customDistribution, tokens);
        // The config carries the content, the capped challenge count and the hourglass that
        // populateSession uses for its recycling window.
        ChallengeSessionConfig config = new ChallengeSessionConfig(challengeContent, challengeCount, hourglass);
        UUID uuid = UUID.randomUUID();
        ArrayList challenges = new ArrayList<>();
        ChallengeSession session = new ChallengeSession(uuid, config, challenges, null, null);
        // The first batch is one challenge's worth of questions; later batches come from further
        // populateSession calls.
        populateSession(session, 1);
        sessions.put(uuid, session);
        return session;
    }

    /**
     * Resolves the lazily injected ElementRepository2 on first call; later calls return the same
     * instance.
     */
    public final ElementRepository2 getElementRepository() {
        return (ElementRepository2) ((Lazy) elementRepository).getValue();
    }

    /**
     * Returns up to about count elements resembling a randomly chosen word from wordIds, or an
     * empty list when wordIds is empty, count is below 1, or none of the ids load. Random elements
     * from other documents cover a shortfall only when no context ids were given.
     */
    public final List findSimilarElements(Set contextIds, Set wordIds, int count, String languageCode, boolean pictures,
            Set excludedIds) {
        boolean empty = wordIds.isEmpty();
        List emptyList = CollectionsKt.emptyList();
        if (!empty && count >= 1) {
            int similarCount;
            int randomCount;
            // Without context ids, half of count rounded down is sought as similar and the rest is
            // reserved for random fill. Example: count 5 gives 2 similar and 3 random; with
            // context ids, or with count 1, all are sought as similar.
            if (count > 1) {
                Collection context = (Collection) contextIds;
                if (context == null || context.isEmpty()) {
                    similarCount = count / 2;
                    randomCount = count - similarCount;
                } else {
                    similarCount = count;
                    randomCount = 0;
                }
            } else {
                similarCount = count;
                randomCount = 0;
            }
            Iterable wordIdIterable = (Iterable) wordIds;
            ArrayList words = new ArrayList<>();
            Iterator wordIterator = wordIdIterable.iterator();
            while (true) {
                boolean hasNext = wordIterator.hasNext();
                Element element = null;
                if (!hasNext) {
                    break;
                }
                String wordId = (String) wordIterator.next();
                getElementRepository().getClass();
                if (wordId != null && !StringsKt.isBlank(wordId)) {
                    element = new ElementDao(null, true, 1).findById(wordId);
                }
                if (element != null) {
                    words.add(element);
                }
            }
            // One loaded word is picked at random as the reference for the similarity search;
            // blank or unknown ids are skipped.
            List shuffledWords = CollectionsKt.toMutableList((Iterable) CollectionsKt.toList(words));
            Collections.shuffle(shuffledWords);
            Element word = (Element) CollectionsKt.firstOrNull(shuffledWords);
            if (word == null) {
                return emptyList;
            }
            List similar = getElementRepository().findMatchingElements(contextIds, word.elementId,
                    similarCount, languageCode, pictures, excludedIds);
            timber.log.Timber.Tree logger = timber.log.Timber.Forest;
            logger.d("Found " + similar.size() + " visually similar elements");
            ArrayList results = new ArrayList<>();
            Collection similarCollection = (Collection) similar;
            if (!similarCollection.isEmpty()) {
                results.addAll(similarCollection);
            }
            // randomCount is lowered to the number still missing but never raised, so a similar
            // search that falls short is not made up beyond the reserved share. Example: count 5
            // with 1 similar found leaves 4 missing and randomCount at 3.
            int missing = count - results.size();
            if (missing < 1) {
                return results;
            }
            if (missing <= randomCount) {
                randomCount = missing;
            }
            if (randomCount > 0) {
                logger.d("Came up " + randomCount
                        + " short on visually similar elements; adding random elements to the shopping list");
                ArrayList resultIds = new ArrayList<>();
                for (LessonElement result : (ArrayList<LessonElement>) results) {
                    String elementId = result.elementId;
                    if (elementId != null) {
                        resultIds.add(elementId);
                    }
                }
                // Random picks must avoid the excluded ids and everything already in the results;
                // exclusions grows after each document so later documents return new elements.
                LinkedHashSet usedIds = (LinkedHashSet) SetsKt.plus(excludedIds, (Iterable) CollectionsKt.toSet(resultIds));
                // The reference word's wordCount sets how many pairs are asked from each document,
                // at least one.
                int perDocument = word.wordCount;
                if (perDocument < 1) {
                    perDocument = 1;
                }
                ElementRepository2 repository = getElementRepository();
                Set exclusions = CollectionsKt.toMutableSet(usedIds);
                ArrayList randomElements = new ArrayList<>();
                ConcurrentSkipListSet documentIds = ContentDao.findDocumentIds(pictures);
                ((Lazy) repository.settingsLazy).getValue();
                ContentDao contentDao = new ContentDao(null, true);
                ArrayList documents = new ArrayList<>();
                // Documents are loaded only when there are document ids and a non-empty language
                // code; otherwise documents stays empty and no random elements are found.
                if (!documentIds.isEmpty() && !org.apache.commons.lang3.StringUtils.isEmpty(languageCode)) {
                    // Query in chunks to stay below SQLite's bound parameter limit
                    Iterator chunkIterator = CollectionsKt.chunked(new ArrayList<>(documentIds), 998).iterator();
                    String baseQuery = ContentDao.DOCUMENT_LANGUAGE_QUERY;
                    while (chunkIterator.hasNext()) {
                        List chunk = (List) chunkIterator.next();
                        // Each query binds the chunk's ids plus the language code, so a full chunk
                        // of 998 ids uses 999 parameters.
                        String query = baseQuery + SqliteHelpers.buildStringInClause("documentId", chunk) + " and languageCode = ?";
                        ArrayList args = new ArrayList<>(chunk);
                        args.add(languageCode);
                        documents.addAll(contentDao.queryDocuments(query, (String[]) args.toArray(new String[0])));
                    }
                }
                List shuffledDocuments = CollectionsKt.toMutableList((Iterable) CollectionsKt.toList(CollectionsKt.toMutableList(documents)));
                Collections.shuffle(shuffledDocuments);
                ArrayList documentList = (ArrayList) shuffledDocuments;
                Iterator documentIterator = documentList.iterator();
                // Whole batches are added, so the last batch can push randomElements past
                // randomCount.
                while (randomElements.size() < randomCount && documentIterator.hasNext()) {
                    List picked = repository.findRandomElementPairs((DocumentLanguage) documentIterator.next(), exclusions,
                            perDocument);
                    Collection pickedCollection = (Collection) picked;
                    if (!pickedCollection.isEmpty()) {
                        randomElements.addAll(pickedCollection);
                        ArrayList pickedIds = new ArrayList<>();
                        for (LessonElement element : (Iterable<LessonElement>) picked) {
                            String elementId = element.elementId;
                            if (elementId != null) {
                                pickedIds.add(elementId);
                            }
                        }
                        exclusions.addAll((Collection) CollectionsKt.toSet(pickedIds));
                    }
                }
                int stillMissing = randomCount - randomElements.size();
                // A second pass over the same shuffled documents retries them with the grown
                // exclusion set, which can yield elements the first pass did not return.
                if (stillMissing > 0) {
                    Iterator secondPass = documentList.iterator();
                    while (randomElements.size() < randomCount && secondPass.hasNext()) {
                        List picked = repository.findRandomElementPairs((DocumentLanguage) secondPass.next(), exclusions,
                                perDocument);
                        Collection pickedCollection = (Collection) picked;
                        if (!pickedCollection.isEmpty()) {
                            randomElements.addAll(pickedCollection);
                            ArrayList pickedIds = new ArrayList<>();
                            for (LessonElement element : (Iterable<LessonElement>) picked) {
                                String elementId = element.elementId;
                                if (elementId != null) {
                                    pickedIds.add(elementId);
                                }
                            }
                            exclusions.addAll((Collection) CollectionsKt.toSet(pickedIds));
                        }
                    }
                }
                Collections.shuffle(randomElements);
                if (randomElements.size() < randomCount) {
                    Timber.w("Only found " + randomElements.size() + " random elements instead of " + randomCount);
                }
                List randomList = CollectionsKt.toList(randomElements);
                Collection randomCollection = (Collection) randomList;
                if (!randomCollection.isEmpty()) {
                    results.addAll(randomCollection);
                    Timber.d("Added " + randomList.size() + " random elements");
                }
            }
            // The shortfall is logged as an error but the list is still returned, so callers can
            // receive fewer than count elements.
            if (count - results.size() > 0) {
                Timber.e(new RuntimeException(
                        "Needed " + count + " elements but only was able to find " + results.size()));
            }
            return results;
        }
        return emptyList;
    }
}
