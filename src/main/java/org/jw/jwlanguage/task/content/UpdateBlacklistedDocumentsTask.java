package org.jw.jwlanguage.task.content;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.util.DelimitedStringUtil;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Retrieves and stores (in memory) the document IDs that should be filtered from displaying to the end-user.
 * The document IDs are obtained from the following sources:
 * <ul>
 * <li> Documents with missing logos</li>
 * <li> Documents included in the blacklisted documents user preference</li>
 * </ul>
 */
public class UpdateBlacklistedDocumentsTask implements ContentTask<Boolean> {

    public static UpdateBlacklistedDocumentsTask create() {
        return new UpdateBlacklistedDocumentsTask();
    }

    private UpdateBlacklistedDocumentsTask() {
        // Private constructor to force instantiation to static create method
    }

    @Override
    public boolean requiresInternet() {
        // Only the stored user preferences are read
        return false;
    }

    @Override
    public int getTimeoutInSeconds() {
        return 120;
    }

    @Override
    public Boolean call() throws Exception {
        // An interrupted thread gets false and leaves the current blacklist untouched.
        if (!Thread.currentThread().isInterrupted()) {
            try {
                long startTime = System.currentTimeMillis();
                // This set is extended in place below, so it has to accept additions. If it
                // doesn't, the exception is logged and false is returned before the blacklist
                // changes.
                Set<String> updatedIds = DataManagerFactory.INSTANCE.getPublicationManager()
                        .getAllDocumentIdsWithMissingLogos();
                JWLLogger.logDebug("Blacklisting documents with missing logos:\n\t"
                        + StringUtils.join(updatedIds.iterator(), "\n\t"));

                // Append from dynamic configuration
                final String dynamicConfigDelimitedString = DataManagerFactory.INSTANCE.getUserPreferenceManager()
                        .getUserPreferenceAsString(UserPreference.BLACKLISTED_DOCUMENTS);
                // A blank or missing preference leaves only the missing-logo IDs.
                if (StringUtils.isNotBlank(dynamicConfigDelimitedString)) {
                    List<String> ids = DelimitedStringUtil.parseStrings(dynamicConfigDelimitedString);
                    if (ids != null && !ids.isEmpty()) {
                        updatedIds.addAll(ids);
                        JWLLogger.logDebug("Blacklisting documents from remote configuration:\n\t"
                                + StringUtils.join(ids.iterator(), "\n\t"));
                    }
                }

                // Cleared and then refilled, so IDs no longer in either source drop out on each
                // run instead of piling up.
                App.blacklistedDocumentIds.clear();
                App.blacklistedDocumentIds.addAll(updatedIds);

                JWLLogger.logInfo("Took " + (System.currentTimeMillis() - startTime)
                        + "[ms] to update the blacklisted documents");
                return true;
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        return false;
    }
}
