/*
 * Consumer that updates search content visibility. After refreshing the blacklisted content, it
 * builds one batch with a visibility update task for each id in the task input. When it finishes
 * it clears the app-wide search-rebuilding flag, whatever the status, and requiresInternet reports
 * false.
 */
package org.jw.jwlanguage.data.manager.impl.intent.consumer;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.IntentTask;
import org.jw.jwlanguage.data.model.user.IntentTaskStatus;
import org.jw.jwlanguage.task.content.ContentTask;
import org.jw.jwlanguage.task.content.UpdateBlacklistedContentTask;
import org.jw.jwlanguage.task.content.fts.rebuild.FtsUpdateVisibilityTask;

import timber.log.Timber;

class UpdateSearchContentVisibilityConsumer extends AbstractIntentTaskConsumer {

    UpdateSearchContentVisibilityConsumer(IntentTask intentTask) {
        super(intentTask);
    }

    @Override
    protected List<List<ContentTask<Boolean>>> createContentTaskBatches() {
        // first update the blacklisted content
        try {
            // A failure here is only logged, and the visibility updates are still queued.
            UpdateBlacklistedContentTask.create().call();
        } catch(Exception e) {
            Timber.e(e);
        }

        List<List<ContentTask<Boolean>>> contentTaskLists;
        List<String> v2Ids = IntentTask.Companion.convertTaskInputToStrings(intentTask.getTaskInput());
        contentTaskLists = new ArrayList<>();
        List<ContentTask<Boolean>> contentTasks = new ArrayList<>();
        // Input of three ids gives one batch of three tasks; empty input gives one empty batch.
        for(String id : v2Ids) {
            contentTasks.add(FtsUpdateVisibilityTask.create(id));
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
