/*
 * Two unrelated uses share this class and are told apart by kind. Counter objects use advance to
 * add to start and end under the object's lock, and duration reports the difference between the
 * two. Sun objects are filled in by computeWindow, which derives an interval from the time and
 * coordinates and records whether the time falls inside it.
 */
package app.solar;

// kind 0 instances count a stream's window (see toString), kind 1 instances hold a sun calculation.
public final class SunWindow {
    public static SunWindow instance;

    public final int kind;
    /**
     * Its meaning depends on kind: a stream id for counters and a result flag for the sun
     * calculation.
     */
    public int state;

    public long start;
    public long end;


    public SunWindow() {
        this.kind = 1;
    }

    public SunWindow(int state) {
        this.kind = 0;
        this.state = state;
    }

    // Adds to both counters; end may never overtake start.
    public static void advance(SunWindow window, long startOffset, long endOffset, int flags) {
        // Bit 1 of flags zeroes startOffset and bit 2 zeroes endOffset, so a caller can advance
        // just one counter.
        if ((flags & 1) != 0) {
            startOffset = 0L;
        }
        if ((flags & 2) != 0) {
            endOffset = 0L;
        }
        // Locks the same monitor as the synchronized duration(), so duration never sees one
        // counter updated without the other.
        synchronized(window) {
            if (startOffset < 0L) {
                throw new IllegalStateException("Check failed.");
            }
            if (endOffset < 0L) {
                throw new IllegalStateException("Check failed.");
            }
            // Both sums are stored before the final check, so a call that fails leaves the
            // counters already changed. For example, with start 10 and end 4, advance(w, 5, 7, 1)
            // zeroes the start offset, leaves start at 10, sets end to 11, and then throws with
            // end still at 11.
            long newStart = window.start + startOffset;
            window.start = newStart;
            long newEnd = window.end + endOffset;
            window.end = newEnd;
            if (newEnd > newStart) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    // Sun position for the given time and coordinates; state becomes 0 in daylight and 1 otherwise.
    public void computeWindow(long time, double latitude, double longitude) {
        float daysSinceEpoch = (time - 946728000000L) / 86400000.0f;
        float meanAnomaly = 0.01720197f * daysSinceEpoch + 6.24006f;
        double anomalyTerm1 = 0.03341960161924362 * Math.sin((double) meanAnomaly);
        double anomalyTerm2 = 0.00034906598739326 * Math.sin((double) (2.0f * meanAnomaly));
        double anomalyTerm3 = 5.236000106378924e-06 * Math.sin((double) (3.0f * meanAnomaly));
        double lambda = ((double) meanAnomaly + anomalyTerm1 + anomalyTerm2 + anomalyTerm3 + 1.796593063d) + Math.PI;
        double n = Math.round(daysSinceEpoch - 9.0E-4f - (-longitude / 360.0d)) + 9.0E-4f + (-longitude / 360.0d);
        double jStar = (n + (0.0053d * Math.sin((double) meanAnomaly))) - (0.0069d * Math.sin(2.0d * lambda));
        double sinDelta = Math.sin(lambda) * Math.sin(0.4092797040939331);
        double delta = Math.asin(sinDelta);
        double phi = 0.01745329238474369 * latitude;
        double w0Cos = (Math.sin(-0.10471975803375244) - (Math.sin(phi) * Math.sin(delta))) / (Math.cos(phi) * Math.cos(delta));
        // acos has no solution outside [-1, 1], so no interval is computed there. At 1 or above
        // the state becomes 1, at -1 or below it becomes 0, and in both cases start and end are
        // set to -1, which makes duration() return 0.
        if (w0Cos >= 1.0d) {
            this.state = 1;
            this.start = -1L;
            this.end = -1L;
        } else {
            if (w0Cos <= -1.0d) {
                this.state = 0;
                this.start = -1L;
                this.end = -1L;
                return;
            }
            double w0 = Math.acos(w0Cos);
            // The hour angle is never negative, since acos returns values from 0 to pi. Adding it
            // to jStar gives start and subtracting it gives end, so start is never earlier than
            // end.
            double hourAngle = (double) ((float) (w0 / ((double) 2 * Math.PI)));
            this.start = Math.round((jStar + hourAngle) * 86400000.0d) + 946728000000L;
            long roundedEnd = Math.round((jStar - hourAngle) * 86400000.0d) + 946728000000L;
            this.end = roundedEnd;
            // The time counts as inside only when it lies strictly between end and start; a time
            // equal to either bound gives state 1.
            if (roundedEnd >= time || this.start <= time) {
                this.state = 1;
            } else {
                this.state = 0;
            }
        }
    }

    public synchronized long duration() {
        return this.start - this.end;
    }

    @Override
    public String toString() {
        // Counters print their fields under counter names and include duration(). Sun objects fall
        // back to Object.toString.
        switch (this.kind) {
            case 0:
                return "WindowCounter(streamId=" + this.state + ", total=" + this.start + ", acknowledged=" + this.end + ", unacknowledged=" + this.duration() + ")";
            case 1:
            default:
                return super.toString();
        }
    }
}
