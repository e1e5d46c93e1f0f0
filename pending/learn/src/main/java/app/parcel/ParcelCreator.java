package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import app.analytics.PageViewTimer;
import app.analytics2.ChallengeAnalytics;
import app.analytics2.ChallengeSessionAnalytics;
import app.content2.LessonElement;
import app.media.AudioSpeed;
import app.media.DownloadOverCellularLimit;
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
import kotlin.jvm.internal.Intrinsics;
import org.jw.jwlanguage.data.model.publication.EntityType;

/**
 * One creator for the challenge model and the media settings, chosen by kind: 2 Challenge,
 * 3 ChallengeAnswer, 4 ChallengeAnswerViewItem, 5 ChallengeBoxDistribution, 6 ChallengeContent,
 * 7 ChallengeContentSelector, 8 ChallengeQuestion, 9 ChallengeQuestionViewItem, 10
 * ChallengeSnapshot, 11 ChallengeSession, 12 ChallengeSessionConfig, 17 AudioSpeed, 18
 * DownloadOverCellularLimit (app.search.SearchResult names kind 28). Each case reads in the order
 * its type's writeToParcel writes.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return read(this.kind, parcel);
    }

    private static Object read(int kind, Parcel parcel) {
        switch (kind) {
            case 2: {
                ChallengeType challengeType = ChallengeType.valueOf(parcel.readString());
                int count = parcel.readInt();
                ArrayList questions = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    questions.add(read(8, parcel));
                }
                return new Challenge(challengeType, questions, parcel.readInt(), ChallengeAnalytics.CREATOR.createFromParcel(parcel),
                        PageViewTimer.CREATOR.createFromParcel(parcel));
            }
            case 3:
                return new ChallengeAnswer(LessonElement.CREATOR.createFromParcel(parcel), parcel.readInt(), parcel.readInt() != 0,
                        ElementDisplayType.valueOf(parcel.readString()), parcel.readInt(), ResponseState.valueOf(parcel.readString()),
                        parcel.readInt() != 0);
            case 4:
                return new ChallengeAnswerViewItem((ChallengeAnswer) read(3, parcel));
            case 5: {
                int percentageCount = parcel.readInt();
                LinkedHashMap percentages = new LinkedHashMap(percentageCount);
                for (int i = 0; i != percentageCount; i++) {
                    percentages.put(parcel.readInt(), parcel.readFloat());
                }
                int countCount = parcel.readInt();
                LinkedHashMap counts = new LinkedHashMap(countCount);
                for (int i = 0; i != countCount; i++) {
                    counts.put(parcel.readInt(), parcel.readInt());
                }
                return new ChallengeBoxDistribution(percentages, counts);
            }
            case 6: {
                ChallengeType challengeType = ChallengeType.valueOf(parcel.readString());
                EntityType entityType = EntityType.valueOf(parcel.readString());
                String entityId = parcel.readString();
                // A 0 marker stands for a null deck id.
                Integer deckId = parcel.readInt() == 0 ? null : parcel.readInt();
                return new ChallengeContent(challengeType, entityType, entityId, deckId, parcel.readString(), parcel.readInt() != 0);
            }
            case 7: {
                ChallengeBoxDistribution distribution = (ChallengeBoxDistribution) read(5, parcel);
                int count = parcel.readInt();
                LinkedHashMap tokens = new LinkedHashMap(count);
                for (int i = 0; i != count; i++) {
                    tokens.put(parcel.readInt(), parcel.readValue(ParcelCreator.class.getClassLoader()));
                }
                return new ChallengeContentSelector(distribution, tokens);
            }
            case 8: {
                LessonElement element = LessonElement.CREATOR.createFromParcel(parcel);
                ElementDisplayType displayType = ElementDisplayType.valueOf(parcel.readString());
                int count = parcel.readInt();
                ArrayList answers = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    answers.add(read(3, parcel));
                }
                return new ChallengeQuestion(element, displayType, answers, parcel.readInt(), parcel.readInt(),
                        ResponseState.valueOf(parcel.readString()), parcel.readInt() != 0, parcel.readInt());
            }
            case 9:
                return new ChallengeQuestionViewItem((ChallengeQuestion) read(8, parcel));
            case 10: {
                Challenge challenge = (Challenge) read(2, parcel);
                int questionCount = parcel.readInt();
                ArrayList questions = new ArrayList(questionCount);
                for (int i = 0; i != questionCount; i++) {
                    questions.add(read(8, parcel));
                }
                int answerCount = parcel.readInt();
                ArrayList answers = new ArrayList(answerCount);
                for (int i = 0; i != answerCount; i++) {
                    answers.add(read(3, parcel));
                }
                return new ChallengeSnapshot(challenge, questions, answers);
            }
            case 11: {
                UUID id = (UUID) parcel.readSerializable();
                ChallengeSessionConfig config = (ChallengeSessionConfig) read(12, parcel);
                int count = parcel.readInt();
                ArrayList challenges = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    challenges.add(read(2, parcel));
                }
                // 0 markers stand for no current challenge and no analytics.
                Challenge current = parcel.readInt() == 0 ? null : (Challenge) read(2, parcel);
                ChallengeSessionAnalytics analytics = parcel.readInt() == 0 ? null : ChallengeSessionAnalytics.CREATOR.createFromParcel(parcel);
                return new ChallengeSession(id, config, challenges, current, analytics);
            }
            case 12:
                return new ChallengeSessionConfig((ChallengeContent) read(6, parcel), parcel.readInt(), parcel.readInt());
            case 17:
                return new AudioSpeed(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readFloat());
            case 18: {
                // Written as id, naturalKey, sortOrder, megabytes; the constructor takes the key last.
                int id = parcel.readInt();
                String naturalKey = parcel.readString();
                int sortOrder = parcel.readInt();
                return new DownloadOverCellularLimit(id, sortOrder, parcel.readInt(), naturalKey);
            }
            default:
                throw new IllegalArgumentException("No parcel reader for kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 2:
                return new Challenge[size];
            case 3:
                return new ChallengeAnswer[size];
            case 4:
                return new ChallengeAnswerViewItem[size];
            case 5:
                return new ChallengeBoxDistribution[size];
            case 6:
                return new ChallengeContent[size];
            case 7:
                return new ChallengeContentSelector[size];
            case 8:
                return new ChallengeQuestion[size];
            case 9:
                return new ChallengeQuestionViewItem[size];
            case 10:
                return new ChallengeSnapshot[size];
            case 11:
                return new ChallengeSession[size];
            case 12:
                return new ChallengeSessionConfig[size];
            case 17:
                return new AudioSpeed[size];
            case 18:
                return new DownloadOverCellularLimit[size];
            default:
                throw new IllegalArgumentException("No parcel reader for kind " + this.kind);
        }
    }
}
