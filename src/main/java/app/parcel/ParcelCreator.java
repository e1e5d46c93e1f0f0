/*
 * Rebuilds challenge, audio-speed, cellular-limit and search-result objects from a Parcel, with
 * the type fixed by the kind number given at construction. Values are consumed strictly in
 * sequence, so a single missing or extra read shifts every value after it and usually fails at the
 * next enum name or count. Lists and maps are stored as a count followed by that many entries,
 * nullable nested objects as a 0/1 marker followed by the object, booleans as ints, and enums by
 * name. newArray maps the same kind numbers to typed arrays.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import app.analytics.PageViewTimer;
import app.analytics2.ChallengeAnalytics;
import app.analytics2.ChallengeSessionAnalytics;
import app.content2.Document2;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.content2.SentencePermutationPairView;
import app.media.AudioSpeed;
import app.media.DownloadOverCellularLimit;
import app.search.SearchResult;
import app.search.SearchResultType;
import challenge.Challenge;
import challenge.ChallengeAnswer;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeBoxDistribution;
import challenge.ChallengeContent;
import challenge.ChallengeContentSelector;
import challenge.ChallengeQuestion;
import challenge.ChallengeQuestionViewItem;
import challenge.ChallengeSession;
import challenge.ChallengeSessionConfig;
import challenge.ChallengeSnapshot;
import challenge.ChallengeType;
import challenge.ElementDisplayType;
import challenge.ResponseState;

/**
 * One Parcelable.Creator shared by the challenge classes, AudioSpeed, DownloadOverCellularLimit and
 * SearchResult; kind picks the type. Each case reads the fields in the order that type's
 * writeToParcel writes them; nested parcelables are written inline, so they are read through their
 * own CREATOR.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Handled kinds are 2 to 12, 17, 18 and 28; any other value is accepted here and only fails on
     * the first create or newArray call.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 2: {
                // Enums travel as their names; an unknown name makes valueOf throw
                // IllegalArgumentException, and a null name makes it throw NullPointerException.
                ChallengeType type = ChallengeType.valueOf(parcel.readString());
                int count = parcel.readInt();
                // A negative count makes the ArrayList constructor throw before the loop; a count
                // of zero yields an empty list.
                ArrayList questions = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    questions.add(ChallengeQuestion.CREATOR.createFromParcel(parcel));
                }
                int sortOrder = parcel.readInt();
                // Analytics and the page view timer have no presence marker, so both are always
                // rebuilt as non-null objects.
                ChallengeAnalytics analytics = ChallengeAnalytics.CREATOR.createFromParcel(parcel);
                return new Challenge(type, questions, sortOrder, analytics, PageViewTimer.CREATOR.createFromParcel(parcel));
            }
            case 3: {
                LessonElement element = LessonElement.CREATOR.createFromParcel(parcel);
                int elementId = parcel.readInt();
                // Booleans are ints: any non-zero value reads as true, so 2 would also mean true.
                boolean correct = parcel.readInt() != 0;
                ElementDisplayType displayType = ElementDisplayType.valueOf(parcel.readString());
                int position = parcel.readInt();
                ResponseState responseState = ResponseState.valueOf(parcel.readString());
                // The last int of the record is the final boolean constructor argument.
                return new ChallengeAnswer(element, elementId, correct, displayType, position, responseState, parcel.readInt() != 0);
            }
            case 4:
                // The view item carries nothing but its wrapped answer.
                return new ChallengeAnswerViewItem(ChallengeAnswer.CREATOR.createFromParcel(parcel));
            case 5: {
                // Two maps follow, each as a count and then that many key/value pairs; a
                // percentages count of 2 reads int, float, int, float before the counts map
                // begins.
                int percentageCount = parcel.readInt();
                LinkedHashMap percentages = new LinkedHashMap(percentageCount);
                for (int index = 0; index != percentageCount; index++) {
                    // LinkedHashMap keeps the written order; a repeated key keeps its first
                    // position but takes the later value.
                    percentages.put(Integer.valueOf(parcel.readInt()), Float.valueOf(parcel.readFloat()));
                }
                int countCount = parcel.readInt();
                LinkedHashMap counts = new LinkedHashMap(countCount);
                for (int index = 0; index != countCount; index++) {
                    counts.put(Integer.valueOf(parcel.readInt()), Integer.valueOf(parcel.readInt()));
                }
                return new ChallengeBoxDistribution(percentages, counts);
            }
            case 6: {
                ChallengeType type = ChallengeType.valueOf(parcel.readString());
                EntityType entityType = EntityType.valueOf(parcel.readString());
                String entityId = parcel.readString();
                // 0 marks a null deck id; otherwise the id follows.
                Integer deckId = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String languageCode = parcel.readString();
                return new ChallengeContent(type, entityType, entityId, deckId, languageCode, parcel.readInt() != 0);
            }
            case 7: {
                ChallengeBoxDistribution distribution = ChallengeBoxDistribution.CREATOR.createFromParcel(parcel);
                int count = parcel.readInt();
                LinkedHashMap tokens = new LinkedHashMap(count);
                for (int index = 0; index != count; index++) {
                    // Token values use readValue, which reads a type tag written with each value,
                    // resolved through this class's loader.
                    tokens.put(Integer.valueOf(parcel.readInt()), parcel.readValue(ChallengeContentSelector.class.getClassLoader()));
                }
                return new ChallengeContentSelector(distribution, tokens);
            }
            case 8: {
                // The question record holds an element, display type, counted answer list, then
                // group size, position, response state, a shown flag and one trailing int.
                LessonElement element = LessonElement.CREATOR.createFromParcel(parcel);
                ElementDisplayType displayType = ElementDisplayType.valueOf(parcel.readString());
                int count = parcel.readInt();
                ArrayList answers = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    answers.add(ChallengeAnswer.CREATOR.createFromParcel(parcel));
                }
                int groupSize = parcel.readInt();
                int position = parcel.readInt();
                ResponseState responseState = ResponseState.valueOf(parcel.readString());
                boolean shown = parcel.readInt() != 0;
                return new ChallengeQuestion(element, displayType, answers, groupSize, position, responseState, shown, parcel.readInt());
            }
            case 9:
                return new ChallengeQuestionViewItem(ChallengeQuestion.CREATOR.createFromParcel(parcel));
            case 10: {
                // The snapshot holds the challenge first, then the counted question list and the
                // counted answer list, in that order.
                Challenge challenge = Challenge.CREATOR.createFromParcel(parcel);
                int questionCount = parcel.readInt();
                ArrayList questions = new ArrayList(questionCount);
                for (int index = 0; index != questionCount; index++) {
                    questions.add(ChallengeQuestion.CREATOR.createFromParcel(parcel));
                }
                int answerCount = parcel.readInt();
                ArrayList answers = new ArrayList(answerCount);
                for (int index = 0; index != answerCount; index++) {
                    answers.add(ChallengeAnswer.CREATOR.createFromParcel(parcel));
                }
                return new ChallengeSnapshot(challenge, questions, answers);
            }
            case 11: {
                // The session id was written as a Serializable, so the cast relies on the writer
                // having stored a UUID.
                UUID id = (UUID) parcel.readSerializable();
                ChallengeSessionConfig config = ChallengeSessionConfig.CREATOR.createFromParcel(parcel);
                int count = parcel.readInt();
                ArrayList challenges = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    challenges.add(Challenge.CREATOR.createFromParcel(parcel));
                }
                // The current challenge and the analytics each follow a 0/1 presence marker.
                Challenge current = parcel.readInt() == 0 ? null : Challenge.CREATOR.createFromParcel(parcel);
                ChallengeSessionAnalytics analytics = parcel.readInt() == 0 ? null : ChallengeSessionAnalytics.CREATOR.createFromParcel(parcel);
                return new ChallengeSession(id, config, challenges, current, analytics);
            }
            case 12: {
                ChallengeContent content = ChallengeContent.CREATOR.createFromParcel(parcel);
                int maxNbrChallenges = parcel.readInt();
                // Content comes first, then the two ints in constructor order.
                return new ChallengeSessionConfig(content, maxNbrChallenges, parcel.readInt());
            }
            case 17: {
                int id = parcel.readInt();
                String naturalKey = parcel.readString();
                int sortOrder = parcel.readInt();
                String label = parcel.readString();
                // The float read last is the fifth constructor argument.
                return new AudioSpeed(id, naturalKey, sortOrder, label, parcel.readFloat());
            }
            case 18: {
                // Written as id, naturalKey, sortOrder, megabytes; the constructor takes the key last.
                int id = parcel.readInt();
                String naturalKey = parcel.readString();
                int sortOrder = parcel.readInt();
                // For a parcel holding 3, a key, 1 and 50, this builds
                // DownloadOverCellularLimit(3, 1, 50, key).
                return new DownloadOverCellularLimit(id, sortOrder, parcel.readInt(), naturalKey);
            }
            case 28: {
                SearchResultType resultType = SearchResultType.valueOf(parcel.readString());
                int maxPossibleResults = parcel.readInt();
                String languageCode = parcel.readString();
                // Unlike the other enums here, the entity type is nullable and is preceded by a
                // 0/1 marker; a 0 skips the name read.
                org.jw.jwlanguage.data.model.publication.EntityType entityType = parcel.readInt() == 0 ? null : org.jw.jwlanguage.data.model.publication.EntityType.valueOf(parcel.readString());
                String entityId = parcel.readString();
                String textContent = parcel.readString();
                boolean romanized = parcel.readInt() != 0;
                String snippet = parcel.readString();
                String query = parcel.readString();
                boolean visible = parcel.readInt() != 0;
                String extra1 = parcel.readString();
                String extra2 = parcel.readString();
                // The document, the element and the permutation each follow a 0/1 marker, while
                // the two Uris between them have none because readParcelable returns null for a
                // null written in its place.
                Document2 documentEntity = parcel.readInt() == 0 ? null : Document2.CREATOR.createFromParcel(parcel);
                Uri documentLogoFileUri = (Uri) parcel.readParcelable(SearchResult.class.getClassLoader());
                LessonElement elementEntity = parcel.readInt() == 0 ? null : LessonElement.CREATOR.createFromParcel(parcel);
                Uri pictureElementFileUri = (Uri) parcel.readParcelable(SearchResult.class.getClassLoader());
                SentencePermutationPairView permutation = parcel.readInt() == 0 ? null : SentencePermutationPairView.CREATOR.createFromParcel(parcel);
                // The audio service state has no marker and must always be present as a name.
                org.jw.jwlanguage.service.audio.AudioServiceState audioServiceState = org.jw.jwlanguage.service.audio.AudioServiceState.valueOf(parcel.readString());
                return new SearchResult(resultType, maxPossibleResults, languageCode, entityType, entityId, textContent, romanized, snippet, query, visible, extra1, extra2, documentEntity, documentLogoFileUri, elementEntity, pictureElementFileUri, permutation, audioServiceState);
            }
            default:
                // Reached for any kind outside the handled set; the message includes the kind.
                throw new IllegalArgumentException("No parcelable type for kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Each case returns a typed array of the requested size filled with nulls, matching the
        // type the same kind creates.
        switch (this.kind) {
            case 2: return new Challenge[size];
            case 3: return new ChallengeAnswer[size];
            case 4: return new ChallengeAnswerViewItem[size];
            case 5: return new ChallengeBoxDistribution[size];
            case 6: return new ChallengeContent[size];
            case 7: return new ChallengeContentSelector[size];
            case 8: return new ChallengeQuestion[size];
            case 9: return new ChallengeQuestionViewItem[size];
            case 10: return new ChallengeSnapshot[size];
            case 11: return new ChallengeSession[size];
            case 12: return new ChallengeSessionConfig[size];
            case 17: return new AudioSpeed[size];
            case 18: return new DownloadOverCellularLimit[size];
            case 28: return new SearchResult[size];
            // Unknown kinds fail the same way as in createFromParcel.
            default:
                throw new IllegalArgumentException("No parcelable type for kind " + this.kind);
        }
    }
}
