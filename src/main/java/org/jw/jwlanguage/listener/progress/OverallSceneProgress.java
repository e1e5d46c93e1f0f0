/*
 * A process-wide singleton that adds up the SceneProgress units in progress, keyed by scene id.
 * Each updateProgress stores or replaces a unit and refreshes the summed progress, max and
 * percentage. A fully complete batch is dropped from the map, so later updates start counting
 * afresh. An empty map sets every figure to -1, which isIdle reports.
 */
package org.jw.jwlanguage.listener.progress;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.util.AppUtils;

public class OverallSceneProgress implements Progress {

    static OverallSceneProgress getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Scene id to its unit. Entries stay until a whole batch is complete.
     */
    private Map<String, SceneProgress> progressMap = new ConcurrentHashMap<>();

    private int max;
    private int progress;
    private int progressPercentage;
    private String progressPercentageString;

    private OverallSceneProgress() {
    }

    @Override
    public String toString() {
        return StringUtils.join(new Object[] { "progress=" + getProgress(),
                                               "max=" + getMax(),
                                               "progressPercentage=" + getProgressPercentage(),
                                               "progressPercentageString=" + getProgressPercentageString()}, ", ");
    }

    void updateProgress(SceneProgress sceneProgress) {
        // clear pre-existing progress status when receiving a progress update on an entirely complete set
        if (isComplete()) {
            // An empty map also counts as complete, so this may clear nothing.
            progressMap.clear();
        }

        // With null, nothing is stored and only the totals are refreshed.
        if (sceneProgress != null) {
            progressMap.put(sceneProgress.getUniqueId(), sceneProgress);
        }

        refresh();
    }

    /**
     * Synchronized so the totals of two refreshes are never mixed across the four fields.
     */
    private synchronized void refresh() {
        if (progressMap.isEmpty()) {
            // These sentinels are the only place progress goes below 0, which isIdle relies on.
            progress = -1;
            max = -1;
            progressPercentage = -1;
            progressPercentageString = progressPercentage + "%";
            return;
        }

        int theProgress = 0;
        int theMax = 0;

        for (SceneProgress sceneProgress : progressMap.values()) {
            // Every unit's max is 100. For example, three scenes at 100, 40 and 0 sum to 140 over
            // 300.
            theProgress += sceneProgress.getProgress();
            theMax += sceneProgress.getMax();
        }

        int theProgressPercentage = AppUtils.calculatePercentage(theProgress, theMax);

        // assign all fields only after the computations are complete
        progress = theProgress;
        max = theMax;
        progressPercentage = theProgressPercentage;
        progressPercentageString = theProgressPercentage + "%";

        // clear progress status after overall progress reports full progress
        if (isComplete()) {
            // The fields still hold the final totals after this clear, so isIdle stays false until
            // a later refresh finds the map empty.
            progressMap.clear();
        }
    }

    boolean isIdle() {
        // True only after a refresh of an empty map. For example, after a completed batch, a call
        // to updateProgress(null) clears the map and sets -1.
        return progress < 0;
    }

    public boolean isComplete() {
        if (!progressMap.isEmpty()) {
            for (SceneProgress sceneProgress : progressMap.values()) {
                // Either the unit's completion flag or progress of 100 or more counts as finished.
                if (!(sceneProgress.isComplete() || (sceneProgress.getProgress() >= 100))) {
                    return false;
                }
            }
        }

        // Reached for an empty map too, which therefore counts as complete.
        return true;
    }

    public SceneProgress getSceneProgress(String sceneId) {
        return progressMap.get(sceneId);
    }

    Map<String, SceneProgress> getSceneProgress(Set<String> sceneIds) {
        Map<String, SceneProgress> result = new ConcurrentHashMap<>();

        // Scene ids with no tracked unit are left out of the result.
        for (String sceneId : sceneIds) {
            SceneProgress sceneProgress = progressMap.get(sceneId);
            if (sceneProgress != null) {
                result.put(sceneId, sceneProgress);
            }
        }

        return result;
    }

    @Override
    public int getMax() {
        return max;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public int getProgressPercentage() {
        return progressPercentage;
    }

    @Override
    public String getProgressPercentageString() {
        return progressPercentageString;
    }

    private static class SingletonHolder {
        public static final OverallSceneProgress INSTANCE = new OverallSceneProgress();
    }
}
