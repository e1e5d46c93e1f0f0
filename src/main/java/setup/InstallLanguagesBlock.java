/*
 * Runs as a two-argument suspend block bound to one InstallPrimaryAndTargetLanguagesWorker, and
 * the ListenableWorker.Result it returns is the block's value. invoke makes a fresh copy through
 * create and runs its body in one invokeSuspend call, since the body has no suspension point. The
 * body reads the worker's two language codes and two file ids and resolves the files from the
 * ContentRepository4 that Koin provides. LanguageFileAction runs only after both files resolve and
 * the write succeeds.
 */
package setup;

import androidx.work.ListenableWorker;
import app.cms.install.DatabaseWriteTask;
import app.cms.install.LanguageFileAction;
import app.content2.FileInfo;
import app.content3.ContentRepository4;
import app.db.sqlite.TransactionMode;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;
import timber.log.Timber;

/**
 * The install step of InstallPrimaryAndTargetLanguagesWorker: looks up the language files of both
 * languages (the two CMS file ids of the worker's input), writes them to the content database in
 * one transaction, then makes the two languages current (LanguageFileAction). A missing file or a
 * failed write gives failure.
 */
public final class InstallLanguagesBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstallPrimaryAndTargetLanguagesWorker worker;

    public InstallLanguagesBlock(InstallPrimaryAndTargetLanguagesWorker worker, Continuation completion) {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, completion);
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; the worker is the only captured state, so every copy shares it.
        return new InstallLanguagesBlock(this.worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unit is passed as the result only so that throwOnFailure has nothing to throw.
        return ((InstallLanguagesBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown here, before any lookup or write.
        ResultKt.throwOnFailure(result);
        ContentRepository4 files = (ContentRepository4) org.koin.java.KoinJavaComponent.get(ContentRepository4.class);
        String primaryLanguageCode = (String) this.worker.getPrimaryLanguage().getValue();
        String targetLanguageCode = (String) this.worker.getTargetLanguage().getValue();
        List<FileInfo> languageFiles = new ArrayList<>();
        // Both ids are cast to Integer, and the install input is looked up before the extra input.
        // The first missing file ends the block before anything is written.
        for (Object id : new Object[] {this.worker.getInstallInputValue().getValue(), this.worker.getExtraInstallInputValue().getValue()}) {
            FileInfo cmsFile = files.findItemById((Integer) id);
            if (cmsFile == null) {
                Timber.Forest.e("CmsFile " + id + " for languages '" + primaryLanguageCode + "' and '" + targetLanguageCode + "' was null from the repository!");
                return ListenableWorker.Result.failure();
            }
            languageFiles.add(cmsFile);
        }
        // execute returns false on a failed write, and the languages are then left as they were.
        if (!new DatabaseWriteTask(languageFiles, TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null).execute()) {
            return ListenableWorker.Result.failure();
        }
        // Reached only after both files were written, so the current languages point at written
        // files.
        new LanguageFileAction(primaryLanguageCode, targetLanguageCode).run();
        return ListenableWorker.Result.success();
    }
}
