/*
 * Consumer that rebuilds full-text search content for a list of languages. It refreshes the
 * blacklisted content first, then builds one batch with a rebuild task for each language code in
 * the task input. When it finishes it clears the app-wide search-rebuilding flag, whatever the
 * status, and requiresInternet reports false.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.UpdateBlacklistedContentTask;
import org.jw.jwlanguage.task.content.fts.rebuild.FtsRebuildLanguageTask;

import timber.log.Timber;

class RebuildSearchContentConsumer extends AbstractIntentTaskConsumer {

    RebuildSearchContentConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // first update the blacklisted content
        try {
            // Runs synchronously while the batches are built; a failure is only logged, so the
            // rebuild tasks are still queued.
            UpdateBlacklistedContentTask.create().call();
        } catch(Exception e) {
            Timber.e(e);
        }

        List<List<ContentTask<Boolean>>> contentTaskLists;
        List<String> languageCodes = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        // Input of two codes gives one batch of two tasks; empty input gives one empty batch.
        for (String languageCode : languageCodes) {
            contentTasks.add(FtsRebuildLanguageTask.create(languageCode));
        }
        contentTaskLists.add(contentTasks);
        return contentTaskLists;
    }

    @Override
    protected void onIntentTaskFinished(IntentTaskStatus status) {
        App.searchIndexRebuilding = false;
        super.onIntentTaskFinished(status);
    }

    @Override
    protected boolean requiresInternet() {
        return false;
    }
}
