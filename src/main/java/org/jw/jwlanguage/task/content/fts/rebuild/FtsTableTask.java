/*
 * Content task that also reports the language whose search tables it updates.
 */
package org.jw.jwlanguage.task.content.fts.rebuild;

import org.jw.jwlanguage.task.content.ContentTask;

interface FtsTableTask<T> extends ContentTask<T> {

    String getLanguageCode();
}
