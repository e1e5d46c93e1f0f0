/*
 * Coroutine body that decides whether a flashcard review is due and stores the answer in
 * ChallengeSessionViewModel.reviewDue. It asks the metric store for at most one flashcard session
 * record. It then converts that record's completion time into whole days elapsed. A missing record
 * or an unreadable time yields -1, which counts as due. The body has no suspension point, so it
 * completes in one pass.
 */
package app.challenge;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import app.audio2.ElementMetricStore;
import app.content2.ChallengeSessionMetric;
import app.data.lesson.CmsFileDao;

import challenge.ChallengeType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ReviewDueChecker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChallengeSessionViewModel viewModel;

    public ReviewDueChecker(ChallengeSessionViewModel challengeSessionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = challengeSessionViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ReviewDueChecker reviewDueChecker = (ReviewDueChecker) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        reviewDueChecker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReviewDueChecker(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of running the query.
        ResultKt.throwOnFailure(result);
        ChallengeSessionViewModel challengeSessionViewModel = this.viewModel;
        ((ElementMetricStore) ((Lazy) challengeSessionViewModel.databaseHelper).getValue()).getClass();
        // Query arguments are bound in order: the flashcard type key first, then the limit 1 as a
        // string.
        String[] args = new String[2];
        ChallengeType challengeType = ChallengeType.FLASHCARD;
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        CmsFileDao cmsFileDao = ElementMetricStore.newQueryHelper();
        String limit = Integer.toString(1);
        args[0] = challengeType.key;
        args[1] = limit;
        // firstOrNull yields null when the query returns no rows, which leads to days = -1.
        ChallengeSessionMetric challengeSessionMetric = (ChallengeSessionMetric) CollectionsKt.firstOrNull(cmsFileDao.query(CmsFileDao.SESSIONS_BY_TYPE, args));
        long days;
        if (challengeSessionMetric != null) {
            Date date = null;
            try {
                // The stored time is a digits-only value from year down to seconds, parsed in the
                // device's default time zone. Any parse failure is swallowed and leaves date null.
                date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(challengeSessionMetric.completedDatetime);
            } catch (Exception e) {
            }
            if (date != null) {
                // abs makes a completion time in the future count by its distance as well. toDays
                // truncates, so 29.9 days gives 29 (not due) and 45 days gives 45 (due).
                long elapsed = Math.abs(Calendar.getInstance().getTimeInMillis() - date.getTime());
                days = TimeUnit.MILLISECONDS.toDays(elapsed);
            } else {
                days = -1L;
            }
        } else {
            days = -1L;
        }
        // Due unless the last flashcard session was completed within the past 30 days
        challengeSessionViewModel.reviewDue = !(0L <= days && days < 30L);
        return Unit.INSTANCE;
    }
}
