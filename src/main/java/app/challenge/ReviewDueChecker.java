package app.challenge;

import app.audio2.ElementMetricStore;
import app.content2.ChallengeSessionMetric;
import app.data.lesson.CmsFileDao;

import challenge.ChallengeType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Coroutine body that sets reviewDue from the first flashcard session returned by SESSIONS_BY_TYPE
 * with a limit of 1.
 */
public final class ReviewDueChecker extends x7.i_2 implements E7.n_2 {

    public final ChallengeSessionViewModel viewModel;

    public ReviewDueChecker(ChallengeSessionViewModel challengeSessionViewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.viewModel = challengeSessionViewModel;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        ReviewDueChecker reviewDueChecker = (ReviewDueChecker) q((d9.z_2) scope, (v7.d_2) continuation);
        r7.A_2 unit = r7.A_2.a;
        reviewDueChecker.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object value, v7.d_2 continuation) {
        return new ReviewDueChecker(this.viewModel, continuation);
    }

    @Override
    public final Object t(Object result) {
        r7.a_2.e(result);
        ChallengeSessionViewModel challengeSessionViewModel = this.viewModel;
        ((ElementMetricStore) ((r7.h_2) challengeSessionViewModel.databaseHelper).getValue()).getClass();
        String[] args = new String[2];
        ChallengeType challengeType = ChallengeType.FLASHCARD;
        F7.l_2.e(challengeType, "challengeType");
        CmsFileDao cmsFileDao = ElementMetricStore.newQueryHelper();
        // The limit goes in as a string query argument, after the type key.
        String limit = Integer.toString(1);
        args[0] = challengeType.key;
        args[1] = limit;
        ChallengeSessionMetric challengeSessionMetric = (ChallengeSessionMetric) s7.n_2.U(cmsFileDao.query(CmsFileDao.SESSIONS_BY_TYPE, args));
        // days stays -1 when there is no session or the date cannot be parsed. -1 lies outside
        // 0..29, so review is then due.
        long days;
        if (challengeSessionMetric != null) {
            Date date = null;
            try {
                // completedDatetime must match yyyyMMddHHmmss. A parse failure is swallowed and
                // ends like a missing session. Locale.US keeps digit parsing independent of the
                // device locale.
                date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(challengeSessionMetric.completedDatetime);
            } catch (Exception e) {
            }
            if (date != null) {
                // abs counts a future completion time by its distance. toDays truncates, so 29
                // days 23 hours gives 29.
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
        return r7.A_2.a;
    }
}
