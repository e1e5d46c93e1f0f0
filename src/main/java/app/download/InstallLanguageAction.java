/*
 * Body of a suspend block that installs one language file for an InstallLanguageWorker and returns
 * a WorkManager Result. It reads the file id, a target flag and the language code from the
 * worker's lazy values and looks the file up. It then writes the file to the database in one
 * transaction and runs a LanguageFileAction for the file's language code, all in one step with no
 * suspension.
 */
package app.download;

import org.jw.jwlanguage.global.task.InstallLanguageWorker;

import app.cms.install.DatabaseWriteTask;
import app.cms.install.LanguageFileAction;
import app.content2.FileInfo;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.db.sqlite.TransactionMode;

public final class InstallLanguageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final InstallLanguageWorker worker;

    public InstallLanguageAction(InstallLanguageWorker worker, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.worker = worker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallLanguageAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; all state comes from the worker.
        return new InstallLanguageAction(worker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        LanguageInstaller companion = InstallLanguageWorker.Companion;
        InstallLanguageWorker worker = this.worker;
        ArchiveFileStore r = worker.getCmsFileRepository();
        // The long id is narrowed to int, which keeps only its low 32 bits: 5 stays 5, but
        // 4294967301 also becomes 5.
        int cmsFileId = (int) ((Number) worker.installLazy.getValue()).longValue();
        FileInfo cmsFile = ((ContentRepository4) r).findItemById(cmsFileId);
        // A missing file is logged with its id and language, then reported as failure(), which
        // WorkManager does not retry.
        if (cmsFile == null) {
            Logger3.INSTANCE.logError("CmsFile " + ((Number) worker.installLazy.getValue()).longValue() + " for language '"
                    + (String) worker.languageCodeLazy.getValue() + "' was null from the repository!");
            return androidx.work.ListenableWorker.Result.failure();
        }
        DatabaseWriteTask task = new DatabaseWriteTask(kotlin.collections.CollectionsKt.listOf(cmsFile), TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null);
        if (task.execute()) {
            // When isTarget is true the language code goes in the second slot; when it is false it
            // goes in the first.
            LanguageFileAction langFileAction = ((Boolean) worker.isTargetLazy.getValue()) ?
                   new LanguageFileAction(null, cmsFile.languageCode) :
                   new LanguageFileAction(cmsFile.languageCode, null);
            langFileAction.run();
            return androidx.work.ListenableWorker.Result.success();
        }
        // If execute returns false, the result is also failure and the language action never runs.
        return androidx.work.ListenableWorker.Result.failure();
    }
}
