/*
 * Supplies the shared RxJava filter and map steps for ChallengeEvent streams. As a Predicate, test
 * passes an event only while its handled flag is false. As a Function, apply returns the event's
 * content from getContentIfNotHandled. Every kind behaves the same in both methods, so the four
 * static instances differ only by name. ChallengeSessionViewModel uses one instance as the filter
 * and another as the map for each stream.
 */
package app.challenge;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;


public final class ResultMapper implements Predicate, Function {
    public static final ResultMapper FILTER_UNWRAP;
    public static final ResultMapper FILTER_UNWRAP_ALT;
    public static final ResultMapper MAPPER_UNWRAP;
    public static final ResultMapper MAPPER_UNWRAP_ALT;
    /**
     * Fixed per instance by the static initializer (0 to 3); no branch of test or apply gives it a
     * different result.
     */
    public final int kind;

    static {
        ResultMapper resultMapper = new ResultMapper(0);
        MAPPER_UNWRAP = resultMapper;
        ResultMapper resultMapper2 = new ResultMapper(1);
        MAPPER_UNWRAP_ALT = resultMapper2;
        ResultMapper resultMapper3 = new ResultMapper(2);
        FILTER_UNWRAP = resultMapper3;
        ResultMapper resultMapper4 = new ResultMapper(3);
        FILTER_UNWRAP_ALT = resultMapper4;
    }

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 1: {
                ChallengeEvent challengeEvent = (ChallengeEvent) value;
                Intrinsics.checkNotNullParameter(challengeEvent, "it");
                Object content = challengeEvent.getContentIfNotHandled();
                // If the content is null, checkNotNull throws inside the map step; RxJava turns
                // that into an error that ends the stream.
                Intrinsics.checkNotNull(content);
                return content;
            }
            default: {
                ChallengeEvent challengeEvent2 = (ChallengeEvent) value;
                Intrinsics.checkNotNullParameter(challengeEvent2, "it");
                Object content2 = challengeEvent2.getContentIfNotHandled();
                Intrinsics.checkNotNull(content2);
                return content2;
            }
        }
    }

    @Override
    public boolean test(Object value) {
        // In the pipelines this runs before apply, so events already flagged handled never reach
        // apply.
        switch (this.kind) {
            case 0: {
                ChallengeEvent challengeEvent = (ChallengeEvent) value;
                Intrinsics.checkNotNullParameter(challengeEvent, "it");
                return !challengeEvent.handled;
            }
            default: {
                ChallengeEvent challengeEvent2 = (ChallengeEvent) value;
                Intrinsics.checkNotNullParameter(challengeEvent2, "it");
                return !challengeEvent2.handled;
            }
        }
    }
}
