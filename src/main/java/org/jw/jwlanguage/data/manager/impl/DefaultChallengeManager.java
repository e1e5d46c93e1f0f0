/*
 * Builds and tracks challenge sessions for language practice: picking question elements, arranging
 * them into challenges, choosing answers for each question, and updating element rankings after
 * answers. A session is created with a sizing config and a box selector stored on its content,
 * then filled in batches through addChallengesToSession, which chains selectQuestionElements
 * (recycled, fresh, then extra questions), adjustInverseQuestions and createChallenges.
 * createChallenges calls createAnswersFor for each question, which filters wrong-answer candidates
 * in createAnswersHelper and queues installs for any missing answer audio. Sessions live in one
 * in-memory map on the singleton, and onChallengeAnswered writes a new element metric for each
 * ranked element.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.ExtensionsKt;
import org.jw.jwlanguage.analytics.model.ChallengeAnalytics;
import org.jw.jwlanguage.analytics.model.ChallengeSessionAnalytics;
import org.jw.jwlanguage.analytics.model.PageViewTimer;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.manager.ChallengeManager;
import org.jw.jwlanguage.data.model.publication.Element;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.publication.RankingScore;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.ui.challenge.Challenge;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswer;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContent;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeContentSelector;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestion;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeResponse;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSession;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeSessionConfig;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

/**
 * Process-wide challenge manager reached only through getInstance, since the constructor is
 * private; every caller therefore shares the same saved-session map.
 */
public class DefaultChallengeManager implements ChallengeManager {

    /**
     * Holder-class idiom: INSTANCE is built when the holder class is first initialised, which
     * happens on the first call to getInstance.
     */
    private static class SingletonHolder {
        public static final ChallengeManager INSTANCE = new DefaultChallengeManager();
    }

    /**
     * Sessions keyed by their random UUID; presence in this map is what isChallengeSessionValid
     * reports and what getChallengeSession returns.
     */
    private final Map<UUID, ChallengeSession> savedChallengeSessions = new HashMap<>();

    public static ChallengeManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultChallengeManager() {
    }

    @Override
    public ChallengeSession createChallengeSession(ChallengeContent challengeContent, int nbrChallenges) {
        // An empty pool makes the session impossible to build, so null is returned and the error
        // is logged instead of thrown; callers must handle a null session.
        int elementPoolSize = challengeContent.getElementPool().size();
        if (elementPoolSize < 1) {
            Timber.e(new RuntimeException("The element pool was empty for ChallengeContent: " + challengeContent));
            return null;
        }
        ChallengeType challengeType = challengeContent.getChallengeType();
        // The session size is the recommended count for this challenge type, capped by the pool
        // size. For example, a pool of 8 with a recommendation of 10 gives 8 challenges.
        int maxNbrChallenges = DataManagerFactory.INSTANCE.getMetricsManager().getRecommendedNbrChallengesPerSession(challengeType);
        maxNbrChallenges = Math.min(elementPoolSize, maxNbrChallenges);
        // Each challenge holds a fixed number of questions, so the question total is the challenge
        // count times that number; a type with zero questions per challenge lands in the null
        // return below.
        int nbrQuestions = maxNbrChallenges * challengeType.getNbrQuestionsPerChallenge();
        if (nbrQuestions < 1) {
            Timber.e(new RuntimeException("The number of challenge questions was " + nbrQuestions + " for ChallengeContent: " + challengeContent));
            return null;
        }
        // The hourglass is a third of the questions, rounded to two decimals and then truncated by
        // intValue, with a floor of 2. For example, 10 questions give 3.30, so 3; 5 questions give
        // 1.65, so 1, raised to 2. It sets the recycling window used by selectRecycledQuestions.
        int hourglass = Math.max(2, new BigDecimal(nbrQuestions).multiply(new BigDecimal("0.33")).setScale(2, BigDecimal.ROUND_HALF_UP).intValue()); // 1/3 of total questions
        Map<Integer, Integer> boxSizes = challengeContent.getOriginalBoxSizes();
        // The selector must be stored on the content before challenges are added, because
        // selectFreshQuestions reads it from the content to pick boxes.
        ChallengeContentSelector challengeContentSelector = ChallengeContentSelector.Companion.create(nbrQuestions, boxSizes);
        challengeContent.setChallengeContentSelector(challengeContentSelector);
        ChallengeSessionConfig config = new ChallengeSessionConfig(challengeContent, maxNbrChallenges, hourglass);
        // The session starts with an empty, growable challenge list that addChallenges appends to.
        ChallengeSession challengeSession = new ChallengeSession(UUID.randomUUID(), config, new ArrayList<>(), null, null);
        // At least one challenge is always requested for the first batch, even when zero or a
        // negative count is passed.
        int nbrToCreate = Math.max(1, nbrChallenges);
        addChallengesToSession(challengeSession, nbrToCreate);
        // The session is saved only after its first batch is built, so it becomes valid only once
        // it has challenges.
        savedChallengeSessions.put(challengeSession.getId(), challengeSession);

        return challengeSession;
    }

    @Override
    public boolean isChallengeSessionValid(UUID sessionID) {
        // A ChallengeSession is considered 'valid' as long as the ChallengeManager has it saved in its internal data structure.
        return savedChallengeSessions.containsKey(sessionID);
    }

    @Override
    public ChallengeSession getChallengeSession(UUID sessionID) {
        return savedChallengeSessions.get(sessionID);
    }

    @Override
    public void addChallengesToSession(ChallengeSession session, int nbrToCreate) {
        // With no analytics yet, the completed count is taken as zero, so a new session can always
        // receive challenges.
        ChallengeSessionAnalytics challengeSessionAnalytics = session.getSessionAnalytics();
        int nbrChallengesCompleted = (challengeSessionAnalytics != null) ? challengeSessionAnalytics.getNbrChallengesCompleted() : 0;
        int maxNbrChallenges = session.getChallengeSessionConfig().getMaxNbrChallenges();
        // Once the completed count reaches the session maximum, no more challenges are added and
        // the call silently does nothing.
        if (nbrChallengesCompleted >= maxNbrChallenges) {
            return;
        }
        // Questions are requested per challenge, so asking for 2 challenges of a type with 1
        // question each requests 2 questions.
        int nbrToAdd = session.getChallengeType().getNbrQuestionsPerChallenge() * nbrToCreate;
        List<ElementPairView> questionCandidates = selectQuestionElements(session, nbrToAdd);
        session.addChallenges(createChallenges(session, questionCandidates));
    }

    /**
     * Returns up to nbrExtras elements, first from a visual-similarity query and then from a
     * random query for any shortfall. When elementIdsToExclude is non-null, it is the caller's own
     * set and gains the ids of the visual extras before the random query. A count below 1 returns
     * an empty list at once.
     */
    private List<ElementPairView> getExtraElementsHelper(Set<String> restrictToElementIds, int nbrExtras, String targetLanguageCode, boolean picturesOnly, Set<String> elementIdsToExclude) {
        List<ElementPairView> extras = new ArrayList<>();
        if (nbrExtras < 1) { return extras; }
        int nbrVisualExtrasNeeded = nbrExtras;
        int nbrRandomExtrasNeeded = 0;
        // With no element ids to restrict to, half the extras come from the visual query and
        // half at random, and an odd one goes to the visual side. For example, 5 extras become 3
        // visual and 2 random. A single extra stays visual.
        if ((restrictToElementIds == null || restrictToElementIds.isEmpty()) && nbrExtras > 1) {
            nbrRandomExtrasNeeded = nbrExtras / 2;
            int remainderRandomExtrasNeeded = nbrExtras % 2;
            nbrVisualExtrasNeeded = nbrRandomExtrasNeeded;
            if (remainderRandomExtrasNeeded > 0) {
                nbrVisualExtrasNeeded += remainderRandomExtrasNeeded;
            }
        }

        // A fresh concurrent set stands in for a null exclusion set so the emptiness check and the
        // later addAll work the same way.
        Set<String> excludedIds = elementIdsToExclude;
        if (excludedIds == null) {
            excludedIds = new ConcurrentSkipListSet<>();
        }
        String randomSelectionElementId = null;
        int randomSelectionWordCount = 1;
        // One excluded id is picked at random to seed the similarity query, and its word count (at
        // least 1) is passed to the random query. When nothing is excluded, the seed stays null
        // and the word count stays 1.
        if (!excludedIds.isEmpty()) {
            List<String> shoppingList = new ArrayList<>(excludedIds);
            randomSelectionElementId = shoppingList.get(new Random().nextInt(shoppingList.size()));
            Element element = RepositoryFactory.INSTANCE.getElementRepository().getElement(randomSelectionElementId);
            if (element != null) {
                randomSelectionWordCount = Math.max(1, element.getWordCount());
            }
        }
        List<ElementPairView> alternatives = new ArrayList<>();
        // A non-empty restriction set limits the visual query to those ids; otherwise the query
        // runs over all elements with the same seed, count, language and picture filter.
        if (restrictToElementIds != null && !restrictToElementIds.isEmpty()) {
            alternatives.addAll(RepositoryFactory.INSTANCE.getElementRepository().getVisuallySimilarElements(restrictToElementIds, randomSelectionElementId, nbrVisualExtrasNeeded, targetLanguageCode, picturesOnly, excludedIds));
        } else {
            alternatives.addAll(RepositoryFactory.INSTANCE.getElementRepository().getVisuallySimilarElements(randomSelectionElementId, nbrVisualExtrasNeeded, targetLanguageCode, picturesOnly, excludedIds));
        }
        if (!alternatives.isEmpty()) {
            extras.addAll(alternatives);
            Timber.d("Added " + alternatives.size() + " visually similar elements");
        }
        // If we didn't find enough visually similar elements, then we will just select them randomly
        int nbrVisualExtrasSelected = alternatives.size();
        // Any visual shortfall is moved onto the random count. For example, with 3 visual and 2
        // random needed and only 1 visual found, the random query asks for 4.
        int nbrShortOnVisuallySimilarElements = Math.max(0, nbrVisualExtrasNeeded - nbrVisualExtrasSelected);
        if (nbrShortOnVisuallySimilarElements > 0) {
            Timber.d("Came up " + nbrShortOnVisuallySimilarElements + " short on visually similar elements; adding them to the random shopping list");
            nbrRandomExtrasNeeded += nbrShortOnVisuallySimilarElements;
        }
        if (nbrRandomExtrasNeeded > 0) {
            // The extras already chosen are excluded so the random query cannot return them a
            // second time.
            excludedIds.addAll(ElementPairView.Companion.mapToElementIds(extras));
            List<ElementPairView> randomExtras = RepositoryFactory.INSTANCE.getElementRepository().getRandomElements(nbrRandomExtrasNeeded, targetLanguageCode, excludedIds, picturesOnly, randomSelectionWordCount);
            if (!randomExtras.isEmpty()) {
                extras.addAll(randomExtras);
                Timber.d("Added " + randomExtras.size() + " random elements");
            }
        }
        // A shortfall is only logged; the caller gets the shorter list and must handle fewer
        // extras than asked.
        int missing = nbrExtras - extras.size();
        if (missing > 0) {
            Timber.e(new RuntimeException("Needed " + nbrExtras + " but only were able to select " + extras.size()));
        }
        return extras;
    }

    /**
     * Selects the questions for the challenges to create: recycled questions first, then fresh
     * questions, and finally extra elements if there are still not enough. The inverse state of
     * each question is then adjusted for the ChallengeType (see adjustInverseQuestions).
     * @param session the session context which may contain historical information about the session
     * @param nbrQuestions the total number of questions to generate
     * @return a list of ElementPairView objects that are the questions for the challenges to create
     */
    private List<ElementPairView> selectQuestionElements(ChallengeSession session, int nbrQuestions) {
        // Recycled questions take priority and fill the list first; fresh questions only fill what
        // is left.
        List<ElementPairView> recycledForces = selectRecycledQuestions(session, nbrQuestions);
        List<ElementPairView> finalSelection = new ArrayList<>(recycledForces);
        int nbrNeeded = nbrQuestions - finalSelection.size();
        if (nbrNeeded > 0) {
            List<ElementPairView> further = selectFreshQuestions(session, nbrNeeded);
            finalSelection.addAll(further);
            nbrNeeded = nbrQuestions - finalSelection.size();
            if (nbrNeeded > 0) {
                // We couldn't satisfy our requirements even by filling it out with new questions
                // so now the goal is to fill out the question pool with as many extra elements
                // as possible
                Set<String> elementIdsToSelectFrom = new HashSet<>(ElementPairView.Companion.mapToElementIds(finalSelection)); // We don't want to make "extras" from the selected questions

                Set<String> sameDoc = new HashSet<>();

                // Prefer extras from the same document as the fresh questions (if there are any)
                if (!further.isEmpty()) {
                    // Only the first fresh question's document is used; when no fresh questions
                    // were found, sameDoc stays empty and the extras helper falls back to its
                    // unrestricted visual and random split.
                    ElementPairView sampleElementPairView = further.get(0);
                    sameDoc.addAll(RepositoryFactory.INSTANCE.getElementRepository().getElementIdsForDocument(sampleElementPairView.getDocumentId()));
                    if (!elementIdsToSelectFrom.isEmpty()) {
                        sameDoc.removeAll(elementIdsToSelectFrom);
                    }
                }
                // Language code and picture filter come from the session content, so extras match
                // the session's language and, when pictures are required, are pictures.
                List<ElementPairView> extras = getExtraElementsHelper(sameDoc, nbrNeeded, session.getChallengeSessionConfig().getChallengeContent().getLanguageCode(), session.getChallengeSessionConfig().getChallengeContent().getPictures(), elementIdsToSelectFrom);
                finalSelection.addAll(extras);
            }
        }
        return adjustInverseQuestions(session, finalSelection);
    }

    /**
     * This method makes sure that each question in the finalSelection from which the challenges
     * will be created have the desired inversed value for the given ChallengeSession context.
     * For ChallengeType.LISTEN all questions are flipped. For ChallengeType.LOOK and
     * ChallengeType.FLASHCARD half of them are flipped, or, when there is a single question,
     * it is flipped only if the previous challenge's question was not inverse.
     * @param session the context of the game and session so far
     * @param finalSelection all the questions selected recently for the session
     * @return a new list of elements to use for the questions
     */
    private List<ElementPairView> adjustInverseQuestions(ChallengeSession session, List<ElementPairView> finalSelection) {
        // Entries already marked inverse are reloaded by element id and language codes, and
        // non-inverse ones are kept as they are, before the random flipping below.
        List<ElementPairView> adjusted = new ArrayList<>();
        for (ElementPairView elementPairView : finalSelection) {
            ElementPairView toUse;
            if (elementPairView.getInverse()) {
                toUse = PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(elementPairView.getElementId(), elementPairView.getPrimaryLanguageCode(), elementPairView.getTargetLanguageCode());
            } else {
                toUse = elementPairView;
            }
            adjusted.add(toUse);
        }

        ChallengeSessionAnalytics sessionAnalytics = session.getSessionAnalytics();
        // The completed count doubles as the index of the next challenge, so the previous
        // challenge sits at index nbrPrevious - 1.
        int nbrPrevious = (sessionAnalytics != null) ? session.getSessionAnalytics().getNbrChallengesCompleted() : 0;
        int nbrToFlip = 0;
        ChallengeType challengeType = session.getChallengeType();
        switch (challengeType) {
            case MATCH:
                nbrToFlip = 0;
                break;
            case LOOK:
            case FLASHCARD: {
                // The previous challenge is only looked up after at least one completion; on the
                // first batch it is null and the half rule applies.
                Challenge previousChallenge = (nbrPrevious >= 1) ? session.getChallenges().get(nbrPrevious - 1) : null;
                if (previousChallenge != null && adjusted.size() == 1) { // If there is only one question in this challenge then it needs to flip the previous value
                    boolean inverse = previousChallenge.getQuestionElements().get(0).getInverse();
                    nbrToFlip = inverse ? 0 : 1;
                    break;
                }
                if (!adjusted.isEmpty()) {
                    // Dividing with the scale of the size (zero) and HALF_UP rounds halves up. For
                    // example, 5 questions flip 3, 4 flip 2, and a lone question with no previous
                    // challenge flips 1.
                    BigDecimal half = new BigDecimal(adjusted.size()).divide(new BigDecimal(2), BigDecimal.ROUND_HALF_UP);
                    nbrToFlip = half.intValue();
                }
                break;
            }
            case LISTEN:
                nbrToFlip = adjusted.size();
                break;
        }
        if (nbrToFlip > 0) {
            List<Integer> indexes = new ArrayList<>();
            for (int i = 0; i < adjusted.size(); i++) {
                indexes.add(i);
            }
            // Random distinct positions are drawn so the flipped questions are spread
            // unpredictably across the batch.
            List<Integer> indexesToFlip = AppUtils.createRandomList(indexes, nbrToFlip, null);
            for (Integer i : indexesToFlip) {
                ElementPairView elementPairView = adjusted.get(i);
                // The entry at each chosen position is replaced in place by the inverse pair from
                // the repository, keeping the list order and size.
                ElementPairView inverse = RepositoryFactory.INSTANCE.getElementRepository().getInverseElementPair(elementPairView);
                adjusted.set(i, inverse);
            }
        }
        return adjusted;
    }

    /**
     * Selects previous questions that were missed before and need to be asked again.
     * @param session an instance of this session
     * @param maxNbrToSelect the maximum number to select
     * @return a list of elements that should definitely be part of this and future questions of this session
     */
    private List<ElementPairView> selectRecycledQuestions(ChallengeSession session, int maxNbrToSelect) {
        List<ElementPairView> forces = new ArrayList<>();
        // The next challenge's sort order is one past the completed count, matching the numbering
        // createChallenges gives.
        int nbrPrevious = (session.getSessionAnalytics() != null) ? session.getSessionAnalytics().getNbrChallengesCompleted() : 0;
        int sortOrder = nbrPrevious + 1;
        int hourglass = session.getChallengeSessionConfig().getHourglass();
        // Recycling only starts once the completed count reaches the hourglass; before that, an
        // empty list is returned.
        if (nbrPrevious >= hourglass) {
            // Challenges up to sort order "cleared" are candidates, and those after it up to the
            // current one form the recent window. For example, hourglass 3 and 5 completed give
            // sortOrder 6 and cleared 3: indexes 0 to 2 are examined and sort orders 4 and 5
            // supply the excluded ids.
            int cleared = sortOrder - hourglass;
            Set<Integer> previousSortOrders = new TreeSet<>();
            for (int i = cleared + 1; i < sortOrder; i++) {
                previousSortOrders.add(i);
            }
            List<Challenge> priorChallenges = session.getChallenges(previousSortOrders);
            // Question ids from the recent window are excluded so a missed question is not
            // repeated right after it was shown.
            Set<String> elementIdsToExclude = new ConcurrentSkipListSet<>();
            for (Challenge challenge : priorChallenges) {
                java.util.Collection<String> toAdd = challenge.getQuestionElementIds();
                elementIdsToExclude.addAll(toAdd);
            }
            for (int i = 0; i < cleared; i++) {
                // The size check guards against a cleared count larger than the number of
                // challenges in the list.
                if (session.getChallenges().size() > i) {
                    Challenge challenge = session.getChallenges().get(i);
                    if (!challenge.getChallengeAnalytics().getCompleted() || challenge.getChallengeAnalytics().getCorrect()) {
                        // The challenge was not done, or it was done correctly
                        // so either way there's nothing to "recycle" as a question
                        continue;
                    }
                    // We found a question that was missed so
                    // we should see if we are eligible to add it to our list of forces
                    ElementPairView elementPairView = challenge.getQuestionElements().get(0);
                    if (elementPairView == null || StringUtils.isBlank(elementPairView.getElementId())) {
                        continue;
                    }
                    String elementId = elementPairView.getElementId();
                    String questionText = elementPairView.getPrimaryTextContent();
                    Timber.d("Examining '" + questionText + "' from challenge " + challenge.getSortOrder());
                    // A later correct answer to the same element cancels its recycling even though
                    // an earlier challenge was missed.
                    if (session.wasQuestionAnsweredCorrectlyLastTime(elementId)) {
                        // This question was answered correctly last time it was presented and thus
                        // it should now be disqualified from this future challenge.
                        Timber.d("Skipping '" + questionText + "' because it was answered correctly when it was last presented as a question");
                        continue;
                    }
                    if (elementIdsToExclude.contains(elementPairView.getElementId())) {
                        Timber.d("Skipping '" + questionText + "' since it was used in the previous challenge");
                        continue;
                    }
                    int nbrTimesViewedAsQuestion = session.getNbrTimesViewedAsQuestion(elementPairView.getElementId());
                    // An element qualifies only if it has been shown as a question at least once
                    // and fewer times than the hourglass. With hourglass 3, counts 1 and 2 qualify
                    // and 3 does not.
                    boolean elegible = nbrTimesViewedAsQuestion > 0 && nbrTimesViewedAsQuestion < hourglass;
                    if (!elegible) {
                        Timber.d("Skipping '" + questionText + "' since it's already been used as a question " + nbrTimesViewedAsQuestion + " times and is not eligible to be recycled");
                        continue;
                    }
                    forces.add(elementPairView);
                    Timber.d("Added '" + questionText + "' as a recycled question");
                }
            }
        }
        // Extra recycled candidates beyond the requested count are dropped, keeping the earliest
        // challenges' questions.
        if (forces.size() > maxNbrToSelect) {
            forces = forces.subList(0, maxNbrToSelect);
        }
        if (!forces.isEmpty()) {
            // Report what questions will presumably appear in the challenge
            StringBuilder sb = new StringBuilder();
            sb.append("Selected recycled questions:");
            for (ElementPairView elementPairView : forces) {
                sb.append("\n");
                sb.append("\t");
                sb.append(elementPairView.getPrimaryTextContent());
            }
            Timber.d(sb.toString());
        }
        return forces;
    }

    /**
     * @param session an instance of the current challenge session
     * @param maxNbrToSelect selects the maximum number of requested fresh elements to select
     * @return the selected elements that are fresh and new
     */
    private List<ElementPairView> selectFreshQuestions(ChallengeSession session, int maxNbrToSelect) {
        List<ElementPairView> finalSelection = new ArrayList<>();

        // Every question id already in the session is excluded, and each pick below is added to
        // this set, so no element is chosen twice.
        Set<String> elementIdsToExclude = session.getAllQuestionElementIds(); // we don't want duplicate questions in the session
        Map<Integer, List<ElementPairView>> originalBoxes = session.getChallengeSessionConfig().getChallengeContent().getOriginalBoxes();
        ChallengeContentSelector selector = session.getChallengeSessionConfig().getChallengeContent().challengeContentSelector;
        // Starting true makes the first pick unranked when any unranked candidate exists; each
        // unranked pick sets it false so the next pick is ranked, and each ranked pick sets it
        // true again.
        boolean alternator = true;

        // Questions are only selected from the original boxes chosen by the ChallengeContentSelector
        while (finalSelection.size() < maxNbrToSelect && selector.canSelectABox()) {
            List<ElementPairView> elementPairViews = new ArrayList<>();
            // Boxes are drawn until one yields a candidate not yet used; a key below 1 means no
            // box is left, and the questions gathered so far are returned.
            while (elementPairViews.isEmpty()) {
                int boxKey = selector.selectBox();
                if (boxKey < 1) {
                    return finalSelection;
                }
                List<ElementPairView> elementPairViewsByBoxKey = originalBoxes.get(boxKey);
                if (elementPairViewsByBoxKey != null && !elementPairViewsByBoxKey.isEmpty()) {
                    for (ElementPairView elementPairView : elementPairViewsByBoxKey) {
                        // Skip elements already used as a question in this session
                        String elementId = elementPairView.getElementId();
                        if (!elementIdsToExclude.contains(elementId)) {
                            elementPairViews.add(elementPairView);
                        }
                    }
                }
            }
            // All candidates from the drawn box are passed as a set to fetch their latest metrics,
            // keyed by element id.
            Set<ElementPairView> shoppingList = new ConcurrentSkipListSet<>(elementPairViews);
            Map<String, ElementMetric> rankings = DataManagerFactory.INSTANCE.getMetricsManager().getLatestElementMetrics(shoppingList);
            List<ElementPairView> unranked = new ArrayList<>();
            List<ElementPairView> ranked = new ArrayList<>();
            for (ElementPairView elementPairView : elementPairViews) {
                String elementId = elementPairView.getElementId();
                // A candidate with no metric entry counts as unranked; the rest count as ranked.
                if (rankings.get(elementId) == null) {
                    unranked.add(elementPairView);
                } else {
                    ranked.add(elementPairView);
                }
            }
            List<ElementMetric> sortedRankings = new ArrayList<>(rankings.values());
            // After sorting oldest first, the ranked pick is the candidate whose metric is the
            // oldest, so elements not ranked for the longest come back first.
            ElementMetric.Companion.sortByOldestFirst(sortedRankings);
            ElementPairView selected = null;
            // The ranked branch runs when rankings exist and either the last pick was unranked or
            // no unranked candidate is left; otherwise one unranked candidate is picked at random.
            if (!sortedRankings.isEmpty() && (!alternator || unranked.isEmpty())) { // we alternate between a ranked and unranked selection
                for (ElementMetric rank : sortedRankings) {
                    for (ElementPairView potential : ranked) {
                        String rankElementId = rank.getElementId();
                        String potentialElementId = potential.getElementId();
                        if (StringUtils.equals(rankElementId, potentialElementId)) {
                            selected = potential;
                            break;
                        }
                    }
                    if (selected != null) {
                        break;
                    }
                }
                if (selected != null) {
                    finalSelection.add(selected);
                    elementIdsToExclude.add(selected.getElementId());
                    Timber.d("Added '" + selected.getPrimaryTextContent() + "' as a ranked fresh question");
                    alternator = true;
                }
            } else {
                Collections.shuffle(unranked);
                // The list cannot be empty here: the inner loop leaves a non-empty candidate list,
                // and when no candidate is unranked, rankings exist and the ranked branch runs
                // instead.
                selected = unranked.get(0);
                finalSelection.add(selected);
                elementIdsToExclude.add(selected.getElementId());
                Timber.d("Added '" + selected.getPrimaryTextContent() + "' as an unranked fresh question");
                alternator = false;
            }
        }
        // Exactly one question is added per pass and the loop stops at the maximum, so this trim
        // only guards the limit.
        if (finalSelection.size() > maxNbrToSelect) {
            finalSelection = finalSelection.subList(0, maxNbrToSelect);
        }
        if (!finalSelection.isEmpty()) {
            // Report what questions will presumably appear in the challenge
            StringBuilder sb = new StringBuilder();
            sb.append("For the ");
            sb.append(session.getChallengeType().name());
            sb.append(" activity, these fresh questions were selected:");
            for (ElementPairView elementPairView : finalSelection) {
                sb.append("\n");
                sb.append("\t");
                sb.append(elementPairView.getPrimaryTextContent());
            }
            Timber.d(sb.toString());
        }
        return finalSelection;
    }

    /**
     * Builds the challenges from the questions, grouped by the number of questions per challenge.
     * @param session the context of the game and session so far
     * @param questions the actual questions that will be used for the challenges
     * @return a list of potentially ordered current challenges for the session
     */
    private List<Challenge> createChallenges(ChallengeSession session, List<ElementPairView> questions) {
        List<Challenge> challenges = new ArrayList<>();
        ChallengeType challengeType = session.getChallengeType();
        // Sort orders continue from the current challenge count, so the first challenge of a new
        // session gets 1 and later batches follow on.
        int sortOrder = session.getChallenges().size();
        // Questions are split into consecutive groups of the per-challenge size, each group
        // becoming one challenge.
        for (List<ElementPairView> questionElementSet : ExtensionsKt.partition(questions, challengeType.getNbrQuestionsPerChallenge())) {
            List<ChallengeQuestion> challengeQuestions = new ArrayList<>();
            ChallengeElementDisplayType primaryDisplayType = ChallengeElementDisplayType.PRIMARY_TEXT;
            ChallengeElementDisplayType targetDisplayType = ChallengeElementDisplayType.TARGET_TEXT;
            int orignalIndex = 0;
            for (ElementPairView questionElement : questionElementSet) {
                // A picture question shows its picture on the question side or answer side where
                // the type allows, and the answer side of an inverse LOOK or FLASHCARD question
                // shows the primary text or picture.
                boolean picturesOnly = questionElement.isPicture();
                switch (challengeType) {
                    case MATCH:
                        // For matching, we will show pictures for the question when possible
                        if (picturesOnly) {
                            primaryDisplayType = ChallengeElementDisplayType.PICTURE;
                        } else {
                            primaryDisplayType = ChallengeElementDisplayType.PRIMARY_TEXT;
                        }
                        targetDisplayType = ChallengeElementDisplayType.TARGET_TEXT;
                        break;
                    case LOOK:
                    case FLASHCARD:
                        if (questionElement.getInverse()) {
                            // An inverse question is shown through the target text
                            primaryDisplayType = ChallengeElementDisplayType.TARGET_TEXT;
                            if (picturesOnly) {
                                targetDisplayType = ChallengeElementDisplayType.PICTURE;
                            } else {
                                targetDisplayType = ChallengeElementDisplayType.PRIMARY_TEXT;
                            }
                        } else {
                            if (picturesOnly) {
                                primaryDisplayType = ChallengeElementDisplayType.PICTURE;
                            } else {
                                primaryDisplayType = ChallengeElementDisplayType.PRIMARY_TEXT;
                            }
                            targetDisplayType = ChallengeElementDisplayType.TARGET_TEXT;
                        }
                        break;
                    case LISTEN:
                        primaryDisplayType = ChallengeElementDisplayType.AUDIO;
                        if (picturesOnly) {
                            targetDisplayType = ChallengeElementDisplayType.PICTURE;
                        } else {
                            targetDisplayType = ChallengeElementDisplayType.PRIMARY_TEXT;
                        }
                        break;
                }
                // When either side shows a picture, the correct answer is expected to have a local
                // picture; createAnswersFor only logs when it does not.
                boolean requireCorrectAnswerToHavePicture = false;
                if (primaryDisplayType == ChallengeElementDisplayType.PICTURE || targetDisplayType == ChallengeElementDisplayType.PICTURE) {
                    requireCorrectAnswerToHavePicture = true;
                }
                List<ChallengeAnswer> answers = createAnswersFor(session, questionElement, targetDisplayType, requireCorrectAnswerToHavePicture);
                // Each question keeps its position within the challenge as its original index and
                // starts unanswered, with -1 as placeholder values for the response fields.
                challengeQuestions.add(new ChallengeQuestion(questionElement, primaryDisplayType, answers, orignalIndex, -1, ChallengeItemResponseState.UNANSWERED, false, -1));
                orignalIndex++;
            }
            // Incremented before use, so numbering starts at one past the previous count.
            sortOrder++;
            challenges.add(new Challenge(challengeType, challengeQuestions, sortOrder, new ChallengeAnalytics(challengeType), new PageViewTimer()));
        }
        return challenges;
    }

    /**
     * Selects the correct and incorrect answers, validates them, and builds them into ChallengeAnswer instances.
     * @param question the question for which the answers will be created
     * @param requireCorrectAnswerToHavePicture in some cases the correct answer MUST have a picture (no matter what)!
     * @return a list of answers
     */
    private List<ChallengeAnswer> createAnswersFor(ChallengeSession session, ElementPairView question, ChallengeElementDisplayType ChallengeElementDisplayType, boolean requireCorrectAnswerToHavePicture) {
        // A type with one answer per question gets no wrong answers and skips the selection block
        // below.
        int nbrAnswers = session.getChallengeType().getNbrAnswersPerQuestion();
        int nbrWrongAnswers = nbrAnswers - 1;
        // Answers use the app-wide target language from LanguageState rather than the session
        // content's language code.
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        List<ElementPairView> answers = new ArrayList<>();
        // The correct answer is the same element as the question with the opposite inverse flag,
        // so it shows the other side of the pair.
        ElementPairView correctAnswer = getCorrectAnswerElementFor(question);
        if (requireCorrectAnswerToHavePicture) {
            String url = correctAnswer.getPictureFileLocalUrl();
            if (StringUtils.isBlank(url)) {
                Timber.e("The correct answer must be a picture: %s", correctAnswer);
            }
        }
        answers.add(correctAnswer);
        if (nbrWrongAnswers > 0) {
            List<ElementPairView> wrongAnswers;
            // The parameter named ChallengeElementDisplayType hides the enum type, so the
            // constants here are reached through the parameter; they still resolve to the enum
            // constants.
            boolean picturesOnly = ChallengeElementDisplayType == ChallengeElementDisplayType.PICTURE;
            List<ElementPairView> extras = new ArrayList<>();
            extras.add(correctAnswer);
            // The correct answer's id is removed from the pool ids so the similarity query cannot
            // offer it as a wrong answer.
            Set<String> elementPool = session.getChallengeSessionConfig().getChallengeContent().getElementPoolIds();
            elementPool.remove(correctAnswer.getElementId());
            // Twice the needed count is requested because createAnswersHelper drops candidates
            // whose text clashes with the correct answer or with each other.
            wrongAnswers = createAnswersHelper(RepositoryFactory.INSTANCE.getElementRepository().getVisuallySimilarElements(elementPool, correctAnswer.getElementId(), nbrWrongAnswers * 2, targetLanguageCode, picturesOnly, null), extras, nbrWrongAnswers, targetLanguageCode);

            int missing = nbrWrongAnswers - wrongAnswers.size();
            // For a shortfall, extras come from the correct answer's document, excluding the wrong
            // answers already chosen and the correct answer itself; twice the shortfall is again
            // requested to survive filtering.
            if (missing > 0) {
                Set<String> elementIdsToSelectFrom = ElementPairView.Companion.mapToElementIds(wrongAnswers);
                elementIdsToSelectFrom.add(correctAnswer.getElementId()); // We don't want to make "extras" from the correctAnswer for the question
                Set<String> sameDoc = new HashSet<>(RepositoryFactory.INSTANCE.getElementRepository().getElementIdsForDocument(correctAnswer.getDocumentId()));
                sameDoc.removeAll(elementIdsToSelectFrom);
                List<ElementPairView> extraWrongAnswers = getExtraElementsHelper(sameDoc, missing * 2, targetLanguageCode, picturesOnly, elementIdsToSelectFrom);
                // The wrong answers chosen so far join the preselected list so the second helper
                // pass rejects candidates whose text matches them.
                extras.addAll(wrongAnswers);
                wrongAnswers.addAll(createAnswersHelper(extraWrongAnswers, extras, missing, targetLanguageCode));
            }

            if (wrongAnswers.size() < nbrWrongAnswers) {
                Timber.e("Only found " + wrongAnswers.size() + " incorrect answers instead of " + nbrWrongAnswers);
            }

            // Report what answers will presumably appear in the challenge
            StringBuilder sb = new StringBuilder();
            sb.append("For the ");
            sb.append(session.getChallengeType().name());
            sb.append(" activity, the following incorrect answers were chosen for '");
            sb.append(correctAnswer.getPrimaryTextContent());
            sb.append("':");
            sb.append("\n");
            for (ElementPairView elementPairView : wrongAnswers) {
                sb.append("\t");
                sb.append(elementPairView.getPrimaryTextContent());
                sb.append("\n");
            }
            sb.append("------------------------------");
            Timber.d(sb.toString());

            answers.addAll(wrongAnswers);
        }

        // Make sure that the audio files for the answers are installed
        List <Integer> answerCmsFileIds = new ArrayList<>();
        // Audio is queued only for an answer whose displayed text is in the target language: the
        // primary side when showing primary text, the target side when showing target text.
        for (ElementPairView answer : answers) {
            if (ChallengeElementDisplayType == ChallengeElementDisplayType.PRIMARY_TEXT && StringUtils.equals(targetLanguageCode, answer.getPrimaryLanguageCode())) {
                if (!answer.isAudioInstalled(true)) {
                    answerCmsFileIds.add(answer.getPrimaryAudioFileCmsFileId());
                }
            } else if (ChallengeElementDisplayType == ChallengeElementDisplayType.TARGET_TEXT && StringUtils.equals(targetLanguageCode, answer.getTargetLanguageCode())) {
                if (!answer.isAudioInstalled(false)) {
                    answerCmsFileIds.add(answer.getTargetAudioFileCmsFileId());
                }
            }
        }
        if (!answerCmsFileIds.isEmpty()) {
            Timber.d("Downloading " + answerCmsFileIds.size() + " answer files...");
            // Installation runs in the background at IMMEDIATE priority, so the answers are
            // returned without waiting for the download.
            TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                @Override
                public TaskPriority getPriority() {
                    return TaskPriority.IMMEDIATE;
                }

                @Override
                public void run() {
                    // The list of file ids is captured by the runnable; it is not modified after
                    // this point, so the task sees the same ids counted above. The second argument
                    // is ten times the number of files.
                    DataManagerFactory.INSTANCE.getIntentTaskManager().installPhrases(answerCmsFileIds, answerCmsFileIds.size() * 10, true);
                }

            });
        }

        // Answers are shuffled before indexing so the correct answer's position varies; original
        // indexes follow the shuffled order.
        Collections.shuffle(answers);
        List<ChallengeAnswer> challengeAnswers = new ArrayList<>();
        int orignalIndex = 0;
        for (ElementPairView answer : answers) {
            if (ChallengeElementDisplayType == ChallengeElementDisplayType.PICTURE) {
                String url = answer.getPictureFileLocalUrl();
                if (StringUtils.isBlank(url)) {
                    Timber.e("Non-picture answer should have been excluded: %s", answer);
                }
            }
            // The correct answer is recognised by reference identity, which holds because the same
            // correctAnswer object was added to the list.
            ChallengeAnswer challengeAnswer = new ChallengeAnswer(answer, orignalIndex, answer == correctAnswer, ChallengeElementDisplayType, -1, ChallengeItemResponseState.UNANSWERED, false);
            challengeAnswers.add(challengeAnswer);
            orignalIndex++;
        }
        return challengeAnswers;
    }

    /**
     * Filters the candidate list in place and returns at most nbrRequired survivors. Candidates
     * whose primary or target text equals that of any preselected element, or that are themselves
     * preselected, are removed; then only the first of each group sharing a primary text is kept;
     * finally survivors are ranked by their metrics.
     */
    private List<ElementPairView> createAnswersHelper(List<ElementPairView> potentials, List<ElementPairView> preselected, int nbrRequired, String targetLanguageCode) {
        if (preselected != null && !preselected.isEmpty()) {
            Map<String, List<ElementPairView>> groups = new HashMap<>();
            for (ElementPairView kept : preselected) {
                for (ElementPairView potential : potentials) {
                    // Either text matching is enough to reject a candidate, since one shared side
                    // would make two answers look the same.
                    boolean sameText = StringUtils.equals(kept.getPrimaryTextContent(), potential.getPrimaryTextContent()) || StringUtils.equals(kept.getTargetTextContent(), potential.getTargetTextContent());
                    if (sameText || preselected.contains(potential)) {
                        String key = potential.getPrimaryTextContent();
                        List<ElementPairView> value = groups.get(key);
                        if (value == null) {
                            value = new ArrayList<>();
                            groups.put(key, value);
                        }
                        value.add(potential);
                    }
                }
            }

            if (!groups.isEmpty()) {
                List<ElementPairView> badInFront = new ArrayList<>();
                Set<Map.Entry<String, List<ElementPairView>>> entries = groups.entrySet();
                for (Map.Entry<String, List<ElementPairView>> entry : entries) {
                    List<ElementPairView> group = entry.getValue();
                    if (group != null && !group.isEmpty()) {
                        badInFront.addAll(group);
                    }
                }
                if (!badInFront.isEmpty()) {
                    // We must NEVER allow duplicates for the
                    // same key within a single question since
                    // there is a danger of allowing the correct
                    // answer on the UI to be indistinguishable
                    // from the wrong answer
                    potentials.removeAll(badInFront);
                }
            }
        }

        // The second grouping checks the candidates among themselves. For example, primary texts
        // "a", "b", "a" keep the first "a" and "b" and drop the second "a".
        Map<String, List<ElementPairView>> groups = new HashMap<>();
        for (ElementPairView potential : potentials) {
            String key = potential.getPrimaryTextContent();
            List<ElementPairView> value = groups.get(key);
            if (value == null) {
                value = new ArrayList<>();
                groups.put(key, value);
            }
            value.add(potential);
        }
        if (!groups.isEmpty()) {
            List<ElementPairView> badInBack = new ArrayList<>();
            Set<Map.Entry<String, List<ElementPairView>>> entries = groups.entrySet();
            for (Map.Entry<String, List<ElementPairView>> entry : entries) {
                List<ElementPairView> group = entry.getValue();
                if (group != null && group.size() > 1) {
                    badInBack.addAll(group.subList(1, group.size()));
                }
            }
            if (!badInBack.isEmpty()) {
                potentials.removeAll(badInBack);
            }
        }

        // Prefer unranked elements, then negative, neutral and positive ranking changes
        Collections.shuffle(potentials);
        Set<String> potentialIds = new ConcurrentSkipListSet<>();
        List<ElementPairView> shuffled = new ArrayList<>();
        for (ElementPairView potential : potentials) {
            shuffled.add(potential);
            potentialIds.add(potential.getElementId());
        }
        // Metrics are looked up for the target language; a candidate missing from the result
        // counts as never ranked.
        Map<String, ElementMetric> elementMetrics = DataManagerFactory.INSTANCE.getMetricsManager().getLatestElementMetrics(potentialIds, targetLanguageCode);
        List<ElementPairView> first = new ArrayList<>();
        List<ElementPairView> second = new ArrayList<>();
        List<ElementPairView> third = new ArrayList<>();
        List<ElementPairView> fourth = new ArrayList<>();
        for (ElementPairView potential : shuffled) {
            ElementMetric elementMetric = elementMetrics.get(potential.getElementId());
            if (elementMetric == null) {
                first.add(potential);
                continue;
            }
            if (RankingScore.Companion.isNegative(elementMetric.getRankingChange())) {
                second.add(potential);
                continue;
            }
            if (RankingScore.Companion.isNeutral(elementMetric.getRankingChange())) {
                third.add(potential);
                continue;
            }
            // A candidate whose ranking change is none of negative, neutral or positive lands in
            // no group and is never selected.
            if (RankingScore.Companion.isPositive(elementMetric.getRankingChange())) {
                fourth.add(potential);
            }
        }

        // Groups are drawn in priority order until nbrRequired is reached. For example, needing 3
        // with 1 unranked and 4 negative gives the unranked one plus the first 2 negative.
        List<ElementPairView> selected = new ArrayList<>();
        for (ElementPairView potential : first) {
            if (selected.size() < nbrRequired) {
                selected.add(potential);
            }
        }
        for (ElementPairView potential : second) {
            if (selected.size() < nbrRequired) {
                selected.add(potential);
            }
        }
        for (ElementPairView potential : third) {
            if (selected.size() < nbrRequired) {
                selected.add(potential);
            }
        }
        for (ElementPairView potential : fourth) {
            if (selected.size() < nbrRequired) {
                selected.add(potential);
            }
        }

        return selected;
    }

    private ElementPairView getCorrectAnswerElementFor(ElementPairView question) {
        // The pair is reloaded by id and language codes and copied with the inverse flag opposite
        // to the question's.
        return PublicationDaoFactory.getElementPairViewDAO(null, true).getElementPair(question.getElementId(), question.getPrimaryLanguageCode(), question.getTargetLanguageCode()).copyAsInverse(!question.getInverse());
    }

    @Override
    public void onChallengeAnswered(ChallengeResponse response) {
        // Answering only updates rankings; session state is not changed here.
        updateRankings(response);
    }

    private void updateRankings(ChallengeResponse response) {
        // A null response or a blank target language skips ranking, since metrics are stored per
        // target language.
        if (response == null) {
            return;
        }
        String targetLanguageCode = LanguageState.INSTANCE.getTargetLanguageCode();
        if (StringUtils.isBlank(targetLanguageCode)) {
            return;
        }
        for (String elementId : response.getElementIdsToRank()) {
            if (StringUtils.isBlank(elementId)) {
                continue;
            }
            // A correct answer is timed by the challenge's recorded duration, a wrong one by the
            // page timer's current duration, cast to int.
            int rankingDuration = (int) (response.isCorrect() ? response.getChallenge().getChallengeAnalytics().getDuration() : response.getChallenge().getPageViewTimer().getCurrentDuration());
            float rankingChange = response.getRankingScore().getPoints();
            ElementMetric metric = DataManagerFactory.INSTANCE.getMetricsManager().getLatestElementMetric(elementId, targetLanguageCode);
            // An existing metric is copied rather than changed, and the copy is inserted as a new
            // record, so the latest metric reflects this answer.
            if (metric != null) {
                metric = metric.createCopy();
                metric.setRankingDuration(rankingDuration);
                // The raw points are stored as the change before the variable is reused to hold
                // the new total ranking.
                metric.setRankingChange(rankingChange);
                // The new ranking is the previous ranking plus this answer's points. For example,
                // a ranking of 4 and points of -2 give 2 before range limiting.
                rankingChange += metric.getRanking();
            } else {
                // For an element with no metric, this answer's points serve as both the change and
                // the starting ranking.
                metric = ElementMetric.Companion.create(elementId, targetLanguageCode, response.getChallenge().getChallengeType(), rankingDuration, rankingChange, rankingChange);
            }
            // The ranking is clamped by RankingScore into its allowed range before being stored,
            // so repeated answers cannot push it past the limits.
            float adjustedRanking = RankingScore.Companion.coerceIntoRange(rankingChange);
            metric.setRanking(adjustedRanking);
            DataManagerFactory.INSTANCE.getMetricsManager().insertElementMetric(metric);
        }
    }
}
