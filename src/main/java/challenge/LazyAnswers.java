/*
 * Computes the two lazy values of a ChallengeSnapshot, chosen by $id. Id 0 builds the set of
 * element ids the challenge involves. Any other id reports whether the snapshot holds exactly one
 * question with exactly one correctly given answer that belongs to that question.
 */
package challenge;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class LazyAnswers extends Lambda implements Function0 {

    public final int $id;
    public final ChallengeSnapshot owner;

    public LazyAnswers(ChallengeSnapshot challengeSnapshot, int i) {
        super(0);
        this.$id = i;
        this.owner = challengeSnapshot;
    }

    @Override
    public final Object invoke() {
        switch ($id) {
            case 0:
                // Ids of the elements involved in the challenge
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                ChallengeSnapshot challengeSnapshot = owner;
                boolean zAllowsMultipleQuestions = challengeSnapshot.challenge.isMatch;
                List list = challengeSnapshot.questions;
                // Without isMatch, only the first question's element counts. A match that is
                // correct also reduces to the first question, while an incorrect match gathers
                // every question's and every answer's element id. first throws
                // NoSuchElementException on an empty questions list.
                if (!zAllowsMultipleQuestions) {
                    // This id is not null-checked here. A null or blank id is dropped by the
                    // filter below, which can leave an empty set.
                    linkedHashSet.add(((ChallengeQuestion) CollectionsKt.first(list)).elementPair.elementId);
                } else if (challengeSnapshot.isCorrect()) {
                    String elementId = ((ChallengeQuestion) CollectionsKt.first(list)).elementPair.elementId;
                    Intrinsics.checkNotNull(elementId);
                    linkedHashSet.add(elementId);
                } else {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String elementId = ((ChallengeQuestion) it.next()).elementPair.elementId;
                        Intrinsics.checkNotNull(elementId);
                        linkedHashSet.add(elementId);
                    }
                    Iterator it2 = challengeSnapshot.answers.iterator();
                    while (it2.hasNext()) {
                        String elementId = ((ChallengeAnswer) it2.next()).elementPair.elementId;
                        Intrinsics.checkNotNull(elementId);
                        linkedHashSet.add(elementId);
                    }
                }
                // The LinkedHashSet keeps first-seen order and collapses ids shared by a question
                // and an answer before the blank filter runs.
                Iterator it3 = linkedHashSet.iterator();
                ArrayList arrayList = new ArrayList();
                while (it3.hasNext()) {
                    Object next = it3.next();
                    String elementId = (String) next;
                    if (elementId != null && !StringsKt.isBlank(elementId)) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it4 = arrayList.iterator();
                while (it4.hasNext()) {
                    String elementId = (String) it4.next();
                    Intrinsics.checkNotNull(elementId);
                    arrayList2.add(elementId);
                }
                // Kotlin's toSet keeps the iteration order.
                return CollectionsKt.toSet(arrayList2);
            default:
                // Single question with a single, correctly given answer that belongs to it
                ChallengeSnapshot challengeSnapshot2 = owner;
                boolean oneQuestion = challengeSnapshot2.questionCount == 1;
                boolean oneAnswer = challengeSnapshot2.answerCount == 1;
                ChallengeAnswer firstAnswer = challengeSnapshot2.firstAnswer;
                boolean answeredCorrectly = (firstAnswer != null ? firstAnswer.responseState : null) == ResponseState.ANSWERED_CORRECTLY;
                ChallengeQuestion firstQuestion = challengeSnapshot2.firstQuestion;
                // contains uses equals, so an equal answer object counts even when it is a
                // different instance.
                boolean answerOfQuestion = firstQuestion != null && CollectionsKt.contains(firstQuestion.answers, firstAnswer);
                // Example: questionCount 1, answerCount 1 and a first answer in ANSWERED_CORRECTLY
                // that is not in the first question's answers gives false. A null first answer
                // also gives false, because its state reads as null.
                if (!oneQuestion || !oneAnswer || !answeredCorrectly || !answerOfQuestion) {
                    return false;
                }
                return true;
        }
    }
}
