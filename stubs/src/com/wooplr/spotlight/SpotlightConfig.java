// Stand-in: the Spotlight library (com.wooplr:Spotlight) is not served by any registry; this holds
// the settings the app sets, and nothing reads them.
package com.wooplr.spotlight;

/** The look of a spotlight: colours, text sizes and animation timings. */
public class SpotlightConfig {
    /**
     * Every field but this one starts at Java's zero or false default, and the setters store any
     * value without checks.
     */
    private boolean revealAnimationEnabled = true;
    private long introAnimationDuration;
    private int maskColor;
    private boolean performClick;
    private int lineAndArcColor;
    private long lineAnimationDuration;
    private int headingTvColor;
    private int headingTvSize;
    private int subHeadingTvColor;
    private int subHeadingTvSize;
    private long fadingTextDuration;

    public boolean isRevealAnimationEnabled() { return revealAnimationEnabled; }
    public void setRevealAnimationEnabled(boolean value) { revealAnimationEnabled = value; }
    public long getIntroAnimationDuration() { return introAnimationDuration; }
    public void setIntroAnimationDuration(long value) { introAnimationDuration = value; }
    public int getMaskColor() { return maskColor; }
    public void setMaskColor(int value) { maskColor = value; }
    public boolean isPerformClick() { return performClick; }
    public void setPerformClick(boolean value) { performClick = value; }
    public int getLineAndArcColor() { return lineAndArcColor; }
    public void setLineAndArcColor(int value) { lineAndArcColor = value; }
    public long getLineAnimationDuration() { return lineAnimationDuration; }
    public void setLineAnimationDuration(long value) { lineAnimationDuration = value; }
    public int getHeadingTvColor() { return headingTvColor; }
    public void setHeadingTvColor(int value) { headingTvColor = value; }
    public int getHeadingTvSize() { return headingTvSize; }
    public void setHeadingTvSize(int value) { headingTvSize = value; }
    public int getSubHeadingTvColor() { return subHeadingTvColor; }
    public void setSubHeadingTvColor(int value) { subHeadingTvColor = value; }
    public int getSubHeadingTvSize() { return subHeadingTvSize; }
    public void setSubHeadingTvSize(int value) { subHeadingTvSize = value; }
    public long getFadingTextDuration() { return fadingTextDuration; }
    public void setFadingTextDuration(long value) { fadingTextDuration = value; }
}
