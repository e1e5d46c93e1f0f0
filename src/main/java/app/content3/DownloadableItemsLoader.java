/*
 * Coroutine body that gathers the Document, Scene and Video records from the CMS file table and
 * returns those still waiting to be downloaded. invoke builds a fresh instance through create and
 * returns the value of invokeSuspend directly. There is no suspension point, so the whole query
 * and filter runs within that one call.
 */
package app.content3;

import kotlin.collections.CollectionsKt;

import org.jw.jwlanguage.data.model.publication.Document;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import app.content2.FileInfo;
import app.data.lesson.CmsFileDao;
import app.support.work.AppSupportKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DownloadableItemsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentRepository4 repository;

    public DownloadableItemsLoader(ContentRepository4 contentRepository4, Continuation continuation) {
        super(2, continuation);
        this.repository = contentRepository4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadableItemsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadableItemsLoader(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Records are added as documents, then scenes, then videos, and the filter below keeps
        // that order. Each type is read through its own DAO instance.
        ArrayList items = new ArrayList();
        CmsFileDao wrapDatabase = new CmsFileDao(null, true, 0);
        items.addAll(wrapDatabase.getFilesByType("Document"));
        CmsFileDao wrapDatabase2 = new CmsFileDao(null, true, 0);
        items.addAll(wrapDatabase2.getFilesByType("Scene"));
        CmsFileDao wrapDatabase3 = new CmsFileDao(null, true, 0);
        items.addAll(wrapDatabase3.getFilesByType("Video"));
        // Keep only files that are not installed yet and have a CMS id and a file id
        ArrayList filtered = new ArrayList();
        for (Object obj2 : items) {
            FileInfo fileInfo = (FileInfo) obj2;
            // Example: an uninstalled record with cmsFileId 0 is dropped, one with cmsFileId 7 and
            // fileId "  " is dropped, and one with cmsFileId 7 and fileId "abc" is kept.
            if (!fileInfo.isInstalled() && fileInfo.cmsFileId > 0) {
                String str = fileInfo.fileId;
                if (str != null && !StringsKt.isBlank(str)) {
                    filtered.add(obj2);
                }
            }
        }
        // The result is returned as a List copy of the filtered items, not as the ArrayList
        // itself.
        return CollectionsKt.toList(filtered);
    }
}
