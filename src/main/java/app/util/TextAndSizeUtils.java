/*
 * Static helpers that order dot-separated strings part by part, turn byte counts into whole
 * kilobytes and into a one-decimal figure in thousands of kilobytes, and run a batch of tasks on
 * an executor under a time limit. compareStrings builds on padEachCharacter, and formatKilobytes
 * builds on toKilobytes.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jw.mobile.android.core.model.ExecutorServiceOutcome;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class TextAndSizeUtils {
    public static final int ZERO = 0;

    static {
        // The formatters are only built here; the results are not kept.
        DateTimeFormatter.ofPattern("M/d/yyyy h:mm a");
        DateTimeFormatter.ofPattern("M/d/yyyy");
        DateTimeFormatter.ofPattern("h:mm a");
    }

    /**
     * Blank strings sort first, and two blank strings are equal. Otherwise the padded forms are
     * compared as text, so "1.9" sorts before "1.10": "   1   9" has a space at the seventh
     * character where "   1  10" has '1'.
     */
    public static final int compareStrings(String value, String other) {
        if (StringsKt.isBlank(value) && !StringsKt.isBlank(other)) {
            return -1;
        } else if (!StringsKt.isBlank(value) && StringsKt.isBlank(other)) {
            return 1;
        } else if (StringsKt.isBlank(value) && StringsKt.isBlank(other)) {
            return 0;
        } else {
            String padded = padEachCharacter(value);

            return padded.compareTo(padEachCharacter(other));
        }
    }

    // Anything from 1 to 1023 counts as one kilobyte.
    public static final long toKilobytes(long bytes) {
        long kilobytes = 1L;
        // Zero and negative counts give 0. From 1024 up, the division truncates, so 2047 gives 1
        // and 2048 gives 2.
        if (bytes < 1L) {
            kilobytes = 0L;
        } else if (bytes >= 1024L) {
            kilobytes = bytes / 1024;
        }

        return kilobytes;
    }

    // Kilobytes divided by 1000, rounded half up to one decimal place.
    public static final BigDecimal formatKilobytes(long bytes) {
        long kilobytes = toKilobytes(bytes);
        RoundingMode mode = RoundingMode.HALF_UP;
        BigDecimal result;
        if (kilobytes < 1L) {
            result = (new BigDecimal(String.valueOf (0.0f))).setScale(1, mode);
        } else {
            BigDecimal value = BigDecimal.valueOf(kilobytes);
            // 500 bytes gives 1 kilobyte and 0.001, which rounds half up to 0.0. 1,536,000 bytes
            // gives 1500 kilobytes, and 1500.0 / 1000 gives 1.5.
            result = value.setScale(1, mode).divide((new BigDecimal(String.valueOf (1000.0f))), 1, mode);
        }

        return result;
    }

    // Splits on literal dots and left-pads each part to four characters.
    public static final String padEachCharacter(String value) {
        // Flag 16 is Pattern.LITERAL, so only a real dot splits the text, not any character.
        Pattern pattern = Pattern.compile(".", 16);

        String[] parts = pattern.split(value);
        StringBuilder builder = new StringBuilder();
        int count = parts.length;
        for(int i = 0; i < count; ++i) {
            Object part = parts[i];
            // %4s left-pads to at least four characters and never truncates, so "1.10.2" becomes "
            // 1  10   2". A part longer than four characters keeps its full length and no longer
            // lines up with the others.
            String padded = String.format("%4s", Arrays.copyOf(new Object[]{part}, 1));
            builder.append(padded);
        }

        return builder.toString();
    }

    public static final ExecutorServiceOutcome invokeAllWithTimeout(ExecutorService service, ArrayList<Callable<Object>> tasks, long timeOutSeconds) throws InterruptedException {
        try {
            // Futures are collected in task order, so the outcome's list lines up with the input
            // list.
            ArrayList futures = new ArrayList(CollectionsKt.collectionSizeOrDefault(tasks, 10));
            Iterator iterator = tasks.iterator();

            while(iterator.hasNext()) {
                Callable task = (Callable)iterator.next();
                futures.add(service.submit(task));
            }

            // shutdown refuses new submissions but lets submitted tasks keep running.
            // awaitTermination returns false if they are not all done within timeOutSeconds, and
            // that result becomes timedOut.
            service.shutdown();
            boolean timedOut = !service.awaitTermination(timeOutSeconds, TimeUnit.SECONDS);
            return new ExecutorServiceOutcome(futures, timeOutSeconds, timedOut);
        } finally {
            // Runs on every exit, including an interrupted wait, and interrupts any task still
            // running. The executor cannot be reused after this method.
            service.shutdownNow();
        }
    }
}
