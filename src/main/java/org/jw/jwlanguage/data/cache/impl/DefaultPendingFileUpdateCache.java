/*
 * Keeps an in-memory record of pending file updates, indexed three ways. Updates are grouped by
 * file id and by CRUD type, and those flagged for download go into a separate set; file
 * replacements are kept apart, keyed by their new file id. add files an update into every index
 * that applies, and evict removes it from all of them. The download-flag methods find an update by
 * file id and then by matching remote URL. The collections are concurrent skip-list maps and sets,
 * so keys and PendingFileUpdate elements are kept sorted and compared by their natural ordering.
 * That ordering, not equals, decides what counts as a duplicate or a match for remove and
 * contains.
 */
package org.jw.jwlanguage.data.cache.impl;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.cache.PendingFileUpdateCache;
import org.jw.jwlanguage.data.model.PendingFileReplacement;
import org.jw.jwlanguage.data.model.PendingFileUpdate;
import org.jw.jwlanguage.data.model.publication.CmsFile;
import org.jw.jwlanguage.data.model.publication.CrudType;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Package-private, so only code in this package, such as DefaultCacheManager, can construct it.
 */
class DefaultPendingFileUpdateCache implements PendingFileUpdateCache {
    /**
     * For each file id, the set of updates queued for it. Several updates can share an id when
     * they differ in natural ordering.
     */
    private Map<String, Set<PendingFileUpdate>> pendingFileUpdatesByFileId;
    /**
     * The same updates grouped by CRUD type. An update appears under the type its CmsFile had when
     * it was added.
     */
    private Map<CrudType, Set<PendingFileUpdate>> pendingFileUpdatesByCrudType;
    private Map<String, PendingFileReplacement> pendingFileReplacementsByNewFileId;
    /**
     * A subset of the updates held in the other two indexes: those whose download is currently
     * required. getRequiredFileDownloadSizeMBs sums over this set.
     */
    private Set<PendingFileUpdate> requiredDownloads;

    /**
     * Skip-list collections give thread-safe, sorted access. They reject null keys and elements,
     * so a null file id or CRUD type throws NullPointerException on put or get.
     */
    DefaultPendingFileUpdateCache() {
        pendingFileUpdatesByFileId = new ConcurrentSkipListMap<>();
        pendingFileUpdatesByCrudType = new ConcurrentSkipListMap<>();
        pendingFileReplacementsByNewFileId = new ConcurrentSkipListMap<>();
        requiredDownloads = new ConcurrentSkipListSet<>();
    }

    /**
     * The getters return the live collections, not copies. Changes a caller makes bypass add and
     * evict and can leave the indexes out of step.
     */
    @Override
    public Map<String, Set<PendingFileUpdate>> getPendingFileUpdatesByFileId() {
        return pendingFileUpdatesByFileId;
    }

    @Override
    public Map<CrudType, Set<PendingFileUpdate>> getPendingFileUpdatesByCrudType() {
        return pendingFileUpdatesByCrudType;
    }

    @Override
    public Map<String, PendingFileReplacement> getPendingFileReplacementsByNewFileId() {
        return pendingFileReplacementsByNewFileId;
    }

    @Override
    public Set<PendingFileUpdate> getRequiredDownloads() {
        return requiredDownloads;
    }

    /**
     * A null update is ignored. The update's CmsFile is dereferenced without a check, so it must
     * be non-null.
     */
    @Override
    public void add(PendingFileUpdate pendingFileUpdate) {
        if (pendingFileUpdate != null) {
            CrudType crudType = pendingFileUpdate.getCmsFile().getCrudType();

            // An update with no CRUD type is logged as an exception and stored in none of the
            // indexes, so the three stay consistent.
            if (crudType == null) {
                JWLLogger.logException(new RuntimeException("CrudType is null for CmsFile: " + pendingFileUpdate.getCmsFile()));
            } else {
                String fileId = pendingFileUpdate.getCmsFile().getFileId();
                Set<PendingFileUpdate> pendingFileUpdatesForFileId = pendingFileUpdatesByFileId.get(fileId);

                // Check-then-putIfAbsent: if two threads create a set for the same id at once, the
                // loser adopts the winner's set, so neither update is lost. The cast holds because
                // the constructor always assigns a ConcurrentSkipListMap.
                if (pendingFileUpdatesForFileId == null) {
                    pendingFileUpdatesForFileId = new ConcurrentSkipListSet<>();

                    Set<PendingFileUpdate> existingForFileId = ((ConcurrentMap<String, Set<PendingFileUpdate>>) pendingFileUpdatesByFileId).putIfAbsent(fileId, pendingFileUpdatesForFileId);

                    if (existingForFileId != null) {
                        pendingFileUpdatesForFileId = existingForFileId;
                    }
                }

                pendingFileUpdatesForFileId.add(pendingFileUpdate);

                Set<PendingFileUpdate> pendingFileUpdatesForCrudType = pendingFileUpdatesByCrudType.get(crudType);

                // Same race-safe creation as for the file-id index, here keyed by CRUD type.
                if (pendingFileUpdatesForCrudType == null) {
                    pendingFileUpdatesForCrudType = new ConcurrentSkipListSet<>();

                    Set<PendingFileUpdate> existingForCrudType = ((ConcurrentMap<CrudType, Set<PendingFileUpdate>>) pendingFileUpdatesByCrudType).putIfAbsent(crudType, pendingFileUpdatesForCrudType);

                    if (existingForCrudType != null) {
                        pendingFileUpdatesForCrudType = existingForCrudType;
                    }
                }

                pendingFileUpdatesForCrudType.add(pendingFileUpdate);

                // The download index is only updated when the flag is set at add time. Later
                // changes go through updateFileRequiredForDownload.
                if (pendingFileUpdate.getDownloadRequired()) {
                    requiredDownloads.add(pendingFileUpdate);
                }
            }
        }
    }

    /**
     * Keyed by the new file id, so a second replacement with the same new id overwrites the first.
     * A null new file id would throw from the skip-list map.
     */
    @Override
    public void add(PendingFileReplacement pendingFileReplacement) {
        if (pendingFileReplacement != null) {
            pendingFileReplacementsByNewFileId.put(pendingFileReplacement.getNewFileId(), pendingFileReplacement);
        }
    }

    /**
     * Removal relies on the update comparing equal to the stored element. Emptied sets stay as map
     * entries rather than being removed.
     */
    @Override
    public void evict(PendingFileUpdate pendingFileUpdate) {
        if (pendingFileUpdate != null) {
            String fileId = pendingFileUpdate.getCmsFile().getFileId();
            Set<PendingFileUpdate> pendingFileUpdatesForFileId = pendingFileUpdatesByFileId.get(fileId);

            if (pendingFileUpdatesForFileId != null) {
                pendingFileUpdatesForFileId.remove(pendingFileUpdate);
            }

            // Every CRUD type is scanned instead of reading the update's current type. The update
            // is therefore removed even if its CmsFile's type changed after it was added.
            for (CrudType crudType : CrudType.values()) {
                Set<PendingFileUpdate> pendingFileUpdatesForCrudType = pendingFileUpdatesByCrudType.get(crudType);

                if (pendingFileUpdatesForCrudType != null) {
                    pendingFileUpdatesForCrudType.remove(pendingFileUpdate);
                }
            }

            requiredDownloads.remove(pendingFileUpdate);
        }
    }

    @Override
    public void evict(PendingFileReplacement pendingFileReplacement) {
        if (pendingFileReplacement != null) {
            pendingFileReplacementsByNewFileId.remove(pendingFileReplacement.getNewFileId());
        }
    }

    /**
     * True if any index holds an entry. It checks the maps' key counts, not whether their sets are
     * empty, so a map holding only emptied sets still counts.
     */
    @Override
    public boolean isPopulated() {
        return !pendingFileUpdatesByFileId.isEmpty() ||
            !pendingFileUpdatesByCrudType.isEmpty() ||
            !pendingFileReplacementsByNewFileId.isEmpty() ||
            !requiredDownloads.isEmpty();
    }

    @Override
    public void clear() {
        pendingFileUpdatesByFileId.clear();
        pendingFileUpdatesByCrudType.clear();
        pendingFileReplacementsByNewFileId.clear();
        requiredDownloads.clear();
    }

    /**
     * A null file or an empty file id does nothing. Only the first update under that id with the
     * same remote URL, in sorted set order, is changed.
     */
    @Override
    public void updateFileRequiredForDownload(CmsFile cmsFile, boolean required) {
        if (cmsFile != null) {
            String fileId = cmsFile.getFileId();

            if (!StringUtils.isEmpty(fileId)) {
                Set<PendingFileUpdate> pendingFileUpdates = pendingFileUpdatesByFileId.get(fileId);

                if (pendingFileUpdates != null) {
                    boolean stringValuesMatch;

                    for (PendingFileUpdate pendingFileUpdate : pendingFileUpdates) {
                        stringValuesMatch = cmsFile.hasSameRemoteUrl(pendingFileUpdate.getCmsFile());

                        if (stringValuesMatch) {
                            // Both the download index and the update's own flag are set, so a
                            // later evict or isFileRequiredForDownload sees the same state as the
                            // object.
                            if (required) {
                                requiredDownloads.add(pendingFileUpdate);
                            } else {
                                requiredDownloads.remove(pendingFileUpdate);
                            }

                            pendingFileUpdate.setDownloadRequired(required);

                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when either index is empty, when the file or id is missing, or when no update
     * has the same remote URL. The answer comes from membership in requiredDownloads, not from the
     * update's own flag.
     */
    @Override
    public boolean isFileRequiredForDownload(CmsFile cmsFile) {
        boolean required = false;

        if (!pendingFileUpdatesByFileId.isEmpty() && !requiredDownloads.isEmpty()) {
            if (cmsFile != null) {
                String fileId = cmsFile.getFileId();

                if (!StringUtils.isEmpty(fileId)) {
                    Set<PendingFileUpdate> pendingFileUpdates = pendingFileUpdatesByFileId.get(fileId);

                    if (pendingFileUpdates != null) {
                        boolean stringValuesMatch;

                        for (PendingFileUpdate pendingFileUpdate : pendingFileUpdates) {
                            stringValuesMatch = cmsFile.hasSameRemoteUrl(pendingFileUpdate.getCmsFile());

                            if (stringValuesMatch) {
                                required = requiredDownloads.contains(pendingFileUpdate);

                                break;
                            }
                        }
                    }
                }
            }
        }

        return required;
    }

    /**
     * Each file's size is converted to MB separately and the results are added together. For
     * example, files converting to 1.5 and 2.25 give 3.75. An empty download set gives zero.
     */
    @Override
    public BigDecimal getRequiredFileDownloadSizeMBs() {
        BigDecimal requiredFileDownloadMBs = new BigDecimal(0);

        for (PendingFileUpdate pendingFileUpdate : requiredDownloads) {
            requiredFileDownloadMBs = requiredFileDownloadMBs.add(AppUtils.convertBytesToMBs(pendingFileUpdate.getCmsFile().getFileSize()));
        }

        return requiredFileDownloadMBs;
    }

}
