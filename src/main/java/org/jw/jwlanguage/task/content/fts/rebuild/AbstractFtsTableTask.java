/*
 * Base for the per-table search-index tasks, holding the language code and id filter that their
 * call methods read, with a fixed 120-second timeout and no internet need.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

abstract class AbstractFtsTableTask implements FtsTableTask<Boolean > {

    protected SQLiteDatabase db;
    protected String languageCode;
    protected Set<String> entityIds;

    AbstractFtsTableTask(String languageCode, Set<String> entityIds) {
        this.languageCode = languageCode;
        this.entityIds = entityIds;
    }

    @Override
    public String getLanguageCode() { return languageCode; }

    @Override
    public int getTimeoutInSeconds() { return 120; }

    @Override
    public boolean requiresInternet() { return false; }
}
