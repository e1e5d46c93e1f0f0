/*
 * Serves as the coroutine body that installs the two language files chosen for an install worker.
 * invoke builds a fresh copy bound to the given continuation through create and runs invokeSuspend
 * on it with Unit, so every call starts from the top. invokeSuspend never suspends: it looks up
 * each file by an id read from a lazy on the worker and stops with a failure at the first missing
 * one. It then installs both files in one call and only after that runs the pair task.
 */
package app.onboarding;

import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;

import app.cms.install.IncrFileInstaller;
import app.cms.install.LanguagePairTask;
import app.content2.FileInfo;
import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.db.sqlite.TransactionMode;

/**
 * Looks up the primary and target CMS files, installs both, then runs LanguagePairTask. Returns
 * Result.failure() if either file is missing or the install returns false, and Result.success()
 * otherwise.
 */
public final class CheckLanguageFilesLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The worker whose repository, lazy ids and language codes the body reads; create passes it on
     * to each new copy.
     */
    public final InstallPrimaryAndTargetLanguagesWorker worker;

    public CheckLanguageFilesLambda(InstallPrimaryAndTargetLanguagesWorker installPrimaryAndTargetLanguagesWorker, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.worker = installPrimaryAndTargetLanguagesWorker;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both arguments are cast without checks, so a scope that is not a CoroutineScope, or a
        // continuation of another type, throws ClassCastException.
        return ((CheckLanguageFilesLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CheckLanguageFilesLambda(this.worker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure; the Unit passed by invoke lets it
        // through.
        kotlin.ResultKt.throwOnFailure(result);
        InstallPrimaryAndTargetLanguagesWorker.Companion companion = InstallPrimaryAndTargetLanguagesWorker.Companion;
        InstallPrimaryAndTargetLanguagesWorker installWorker = this.worker;
        ContentRepository primaryRepository = installWorker.getCmsFileRepository();
        kotlin.Lazy primaryFileId = installWorker.primaryCmsFileId;
        // The first getValue computes the id, and later reads, such as the one in the log message,
        // reuse it.
        int primaryId = ((Number) primaryFileId.getValue()).intValue();
        Integer boxedPrimaryId = new Integer(primaryId);
        // The repository is cast to ContentRepository3 to reach findItemById; a null answer means
        // no file with that id.
        FileInfo primaryFile = ((ContentRepository3) primaryRepository).findItemById(boxedPrimaryId);
        if (primaryFile == null) {
            timber.log.Timber.Forest.w("CmsFile " + ((Number) primaryFileId.getValue()).intValue() + " for primary language '"
                    + (String) installWorker.primaryLanguageCode.getValue() + "' was null from the repository!");
            return androidx.work.ListenableWorker.Result.failure();
        }
        // The target lookup runs only after the primary one found a file, so a missing primary
        // file never produces a log line about the target.
        ContentRepository targetRepository = installWorker.getCmsFileRepository();
        kotlin.Lazy targetFileId = installWorker.targetCmsFileId;
        int targetId = ((Number) targetFileId.getValue()).intValue();
        Integer boxedTargetId = new Integer(targetId);
        FileInfo targetFile = ((ContentRepository3) targetRepository).findItemById(boxedTargetId);
        if (targetFile == null) {
            timber.log.Timber.Forest.w("CmsFile " + ((Number) targetFileId.getValue()).intValue() + " for target language '"
                    + (String) installWorker.targetLanguageCode.getValue() + "' was null from the repository!");
            return androidx.work.ListenableWorker.Result.failure();
        }
        // Both language files are installed together in a single transaction
        if (!new IncrFileInstaller(kotlin.collections.CollectionsKt.listOf(new FileInfo[]{primaryFile, targetFile}), TransactionMode.CREATE_ONE_NEW_TX_FOR_ALL_FILES, null).execute()) {
            return androidx.work.ListenableWorker.Result.failure();
        }
        // This runs only after the install succeeded. Its return value is not checked, so the run
        // ends with androidx.work.ListenableWorker.Result.success() whatever it returns.
        new LanguagePairTask(primaryFile.languageCode, targetFile.languageCode).execute();
        return androidx.work.ListenableWorker.Result.success();
    }
}
