/*
 * A process-wide singleton that sums the DocumentProgress units it tracks, keyed by document id.
 * updateProgress adds or replaces a unit, and refresh recomputes the summed progress, max and
 * percentage. Once every tracked unit is complete, the map is cleared, so the next update starts a
 * new batch. With nothing tracked, all figures read -1.
 */
package org.jw.jwlanguage.listener.progress;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jw.jwlanguage.util.AppUtils;

public class OverallDocumentProgress implements Progress {
    static OverallDocumentProgress getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A later update for the same document id replaces the earlier unit.
     */
    private final Map<String, DocumentProgress> documentProgressMap = new ConcurrentHashMap<>();

    private int max;
    private int progress;
    private int progressPercentage;
    private String progressPercentageString;

    private OverallDocumentProgress() {
    }

    @Override
    public String toString() {
        return getProgressPercentageString();
    }

    void updateProgress(DocumentProgress documentProgress) {
        // clear pre-existing progress status when receiving a progress update on an entirely complete set
        if (isComplete()) {
            // isComplete is also true for an empty map, so this clear then has no effect.
            documentProgressMap.clear();
        }

        // A null update adds nothing and only recomputes the totals.
        if (documentProgress != null) {
            documentProgressMap.put(documentProgress.getUniqueId(), documentProgress);
        }

        refresh();
    }

    /**
     * Synchronized so that two refreshes cannot interleave their writes to the four fields.
     */
    private synchronized void refresh() {
        if (documentProgressMap.isEmpty()) {
            // -1 marks that nothing is tracked.
            progress = -1;
            max = -1;
            progressPercentage = -1;
            progressPercentageString = progressPercentage + "%";
            return;
        }

        int theProgress = 0;
        int theMax = 0;

        for (DocumentProgress documentProgress : documentProgressMap.values()) {
            // Each unit reports max 100, so theMax is 100 times the unit count. For example,
            // documents at 50 and 100 give 150 over 200.
            theProgress += documentProgress.getProgress();
            theMax += documentProgress.getMax();
        }

        int theProgressPercentage = AppUtils.calculatePercentage(theProgress, theMax);

        // assign all fields only after the computations are complete
        progress = theProgress;
        max = theMax;
        progressPercentage = theProgressPercentage;
        progressPercentageString = theProgressPercentage + "%";

        // clear progress status after overall progress reports full progress
        if (isComplete()) {
            // Cleared after the fields are set, so the figures keep reporting the finished batch
            // until the next update.
            documentProgressMap.clear();
        }
    }

    public boolean isComplete() {
        if (!documentProgressMap.isEmpty()) {
            for (DocumentProgress documentProgress : documentProgressMap.values()) {
                // A unit counts as done if its flag is set or its progress is at least 100.
                if (!(documentProgress.isComplete() || (documentProgress.getProgress() >= 100))) {
                    return false;
                }
            }
        }

        // An empty map counts as complete.
        return true;
    }

    public DocumentProgress getDocumentProgress(String documentId) {
        return documentProgressMap.get(documentId);
    }

    Map<String, DocumentProgress> getDocumentProgress(Set<String> documentIds) {
        Map<String, DocumentProgress> results = new ConcurrentHashMap<>();

        // Ids not currently tracked are skipped, so the result may be smaller than the input set.
        for (String documentId : documentIds) {
            DocumentProgress documentProgress = documentProgressMap.get(documentId);
            if (documentProgress != null) {
                results.put(documentId, documentProgress);
            }
        }

        return results;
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
        public static final OverallDocumentProgress INSTANCE = new OverallDocumentProgress();
    }
}
