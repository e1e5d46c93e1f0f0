/*
 * Supplies the factory functions that build objects for dependency injection. Each static instance
 * is a two-argument Kotlin function, and its invoke chooses what to construct from the instance's
 * id. invoke expects a Koin Scope first and a ParametersHolder second, casts both, checks both for
 * null and then constructs. Ids 0 to 9 build worker classes from a Context and an androidx.work
 * WorkerParameters looked up in that scope. Ids 10 to 28 and every other id call a no-argument
 * constructor and never query the scope. Instances share no state beyond their read-only id, so
 * one instance can serve any number of calls.
 */
package app.di;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.audio2.ZentaBexRepository;
import app.audio2.ChallengeManager;
import app.audio2.ElementMetricDao;
import app.audio2.ElementMetricStore;
import app.audio2.ManifestRepository;

import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;
import org.jw.jwlanguage.global.task.DownloadAllContentWorker;
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;
import org.jw.jwlanguage.global.task.InstallDocumentWorker;
import org.jw.jwlanguage.global.task.InstallLanguageWorker;
import org.jw.jwlanguage.global.task.InstallSceneWorker;
import org.jw.jwlanguage.global.task.InstallVideoWorker;
import org.jw.jwlanguage.global.task.UninstallContentWorker;

import app.content3.ContentManager;
import app.content3.PublicationLinkProvider;
import app.content3.FlashcardRepository;
import app.content3.LanguageRepository;
import app.content3.DataSpeedRepository;
import app.content3.ContentRepository2;
import app.content3.ContentRepository3;
import app.content3.TutorialRepository;
import app.content3.ElementRepository;
import app.content3.ElementRepository2;
import app.content3.TranslationRepository;
import app.content3.ExcludedContentRepository;
import app.content3.ContentRepository4;
import app.content3.ContentSyncManager;
import app.content3.FeaturedItemRepository;

/**
 * Extending Lambda and implementing the raw Function2 lets an instance stand where Kotlin expects
 * a two-argument function, such as a Koin definition of type Scope.(ParametersHolder) -> T.
 * Because the interface is raw, argument and result types are enforced only by the casts inside
 * invoke.
 */
public final class KoinDefinitionFactory
extends Lambda
implements Function2 {
    /**
     * The worker fields use ids 0 to 9 in the same order as the switch cases. invoke dispatches on
     * the id alone, so each field's id must equal the case that builds the worker it is named for.
     */
    public static final KoinDefinitionFactory updateRemoteConfigurationWorkerDefinition = new KoinDefinitionFactory(2, 0);
    public static final KoinDefinitionFactory deleteCmsFilesWorkerDefinition = new KoinDefinitionFactory(2, 1);
    public static final KoinDefinitionFactory downloadAllContentWorkerDefinition = new KoinDefinitionFactory(2, 2);
    public static final KoinDefinitionFactory downloadCmsFilesWorkerDefinition = new KoinDefinitionFactory(2, 3);
    /**
     * Id 4 builds DownloadUninstalledLogosPicturesSceneImagesWorker; the field name is shorter
     * than the class it produces.
     */
    public static final KoinDefinitionFactory downloadUninstalledMediaWorkerDefinition = new KoinDefinitionFactory(2, 4);
    public static final KoinDefinitionFactory installDocumentWorkerDefinition = new KoinDefinitionFactory(2, 5);
    public static final KoinDefinitionFactory installLanguageWorkerDefinition = new KoinDefinitionFactory(2, 6);
    public static final KoinDefinitionFactory installSceneWorkerDefinition = new KoinDefinitionFactory(2, 7);
    public static final KoinDefinitionFactory installVideoWorkerDefinition = new KoinDefinitionFactory(2, 8);
    /**
     * Id 9 is the last worker id. From id 10 on, the branches call no-argument constructors and
     * check the receiver under the name $this$single instead of $this$worker.
     */
    public static final KoinDefinitionFactory uninstallContentWorkerDefinition = new KoinDefinitionFactory(2, 9);
    /**
     * Ids 10 to 28 have only numbered names. The type each one builds is in the case with the same
     * number: serviceDefinition10 builds ZentaBexRepository, and serviceDefinition28 builds
     * FeaturedItemRepository.
     */
    public static final KoinDefinitionFactory serviceDefinition10 = new KoinDefinitionFactory(2, 10);
    /**
     * Ids 10 to 14 build the types imported from app.audio2. Ids 15 to 28 and the default branch
     * build app.content3 types.
     */
    public static final KoinDefinitionFactory serviceDefinition11 = new KoinDefinitionFactory(2, 11);
    public static final KoinDefinitionFactory serviceDefinition12 = new KoinDefinitionFactory(2, 12);
    public static final KoinDefinitionFactory serviceDefinition13 = new KoinDefinitionFactory(2, 13);
    public static final KoinDefinitionFactory serviceDefinition14 = new KoinDefinitionFactory(2, 14);
    public static final KoinDefinitionFactory serviceDefinition15 = new KoinDefinitionFactory(2, 15);
    public static final KoinDefinitionFactory serviceDefinition16 = new KoinDefinitionFactory(2, 16);
    public static final KoinDefinitionFactory serviceDefinition17 = new KoinDefinitionFactory(2, 17);
    public static final KoinDefinitionFactory serviceDefinition18 = new KoinDefinitionFactory(2, 18);
    public static final KoinDefinitionFactory serviceDefinition19 = new KoinDefinitionFactory(2, 19);
    public static final KoinDefinitionFactory serviceDefinition20 = new KoinDefinitionFactory(2, 20);
    public static final KoinDefinitionFactory serviceDefinition21 = new KoinDefinitionFactory(2, 21);
    public static final KoinDefinitionFactory serviceDefinition22 = new KoinDefinitionFactory(2, 22);
    public static final KoinDefinitionFactory serviceDefinition23 = new KoinDefinitionFactory(2, 23);
    public static final KoinDefinitionFactory serviceDefinition24 = new KoinDefinitionFactory(2, 24);
    public static final KoinDefinitionFactory serviceDefinition25 = new KoinDefinitionFactory(2, 25);
    public static final KoinDefinitionFactory serviceDefinition26 = new KoinDefinitionFactory(2, 26);
    public static final KoinDefinitionFactory serviceDefinition27 = new KoinDefinitionFactory(2, 27);
    /**
     * Id 28 is the highest id with its own case; any larger id reaches the default branch.
     */
    public static final KoinDefinitionFactory serviceDefinition28 = new KoinDefinitionFactory(2, 28);
    /**
     * Id 29 has no case of its own, so invoke sends it to the default branch, which builds
     * LanguageRepository. Any other unmatched id, including a negative one, builds the same type.
     */
    public static final KoinDefinitionFactory defaultServiceDefinition = new KoinDefinitionFactory(2, 29);
    /**
     * Only the switch in invoke reads this field, and it is fixed at construction, so one instance
     * always builds the same type. For example, serviceDefinition13 has id 13 and returns a new
     * ManifestRepository on every call.
     */
    public final int id;

    /**
     * The constructor is public, so other code can make more instances. The arity should be 2 to
     * match Function2, and every static field here passes 2.
     */
    public KoinDefinitionFactory(int arity, int id) {
        // Lambda keeps the arity so the instance reports itself as a two-argument function.
        super(arity);
        this.id = id;
    }

    // Each id builds one definition: workers resolve Context and WorkerParameters from the scope.
    @Override
    public final Object invoke(Object object, Object object2) {
        // Every case reuses these two locals and assigns both before use, so no value carries over
        // from one call to the next.
        Scope defScope;
        ParametersHolder it;
        // The dispatch runs on each call. Cases 0 to 9 need a scope that can resolve Context and
        // WorkerParameters, while cases 10 to 28 and the default need nothing from the scope
        // beyond its being non-null.
        switch (this.id) {
            case 0: {
                // The casts require a Scope first and a ParametersHolder second. Swapped or
                // foreign types fail with ClassCastException before anything is constructed.
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                // A null passes the cast above, so this check is what rejects it. The string is
                // only the parameter name placed in the error message, here the receiver label
                // used by worker definitions.
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                // The holder is checked the same way, although no value from it reaches the
                // worker's constructor.
                Intrinsics.checkNotNullParameter(it, "it");
                // Context is resolved before WorkerParameters, matching the constructor's argument
                // order. Each get passes a null qualifier and null parameters, so it asks the
                // scope for the unqualified definition of that class. If either lookup fails, no
                // worker is returned.
                return new UpdateRemoteConfigurationWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            // Cases 1 to 9 repeat case 0 line for line and differ only in the worker class. A
            // change to how workers get their dependencies must therefore be made in all ten
            // cases.
            case 1: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new DeleteCmsFilesWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 2: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new DownloadAllContentWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 3: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new DownloadCmsFilesWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 4: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new DownloadUninstalledLogosPicturesSceneImagesWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 5: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new InstallDocumentWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 6: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new InstallLanguageWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 7: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new InstallSceneWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 8: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new InstallVideoWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            case 9: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$worker");
                Intrinsics.checkNotNullParameter(it, "it");
                return new UninstallContentWorker((Context)defScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters)defScope.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
            }
            // From here on the objects take no constructor arguments. The scope is checked for
            // null but never queried, so these cases work with any non-null scope.
            case 10: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                // The label changes to $this$single; this affects only the wording of the null
                // error.
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // invoke keeps no reference to what it returns, so each call builds a new
                // ZentaBexRepository. Whether the same object is handed out again depends on how
                // the definition is registered.
                return new ZentaBexRepository();
            }
            case 11: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ChallengeManager();
            }
            case 12: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ElementMetricDao();
            }
            case 13: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ManifestRepository();
            }
            case 14: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ElementMetricStore();
            }
            case 15: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new DataSpeedRepository();
            }
            case 16: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ContentRepository3();
            }
            case 17: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new TutorialRepository();
            }
            case 18: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ContentSyncManager();
            }
            case 19: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ContentManager();
            }
            case 20: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new PublicationLinkProvider();
            }
            case 21: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ElementRepository();
            }
            case 22: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new TranslationRepository();
            }
            case 23: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ContentRepository4();
            }
            case 24: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new FlashcardRepository();
            }
            case 25: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ContentRepository2();
            }
            case 26: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ElementRepository2();
            }
            case 27: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ExcludedContentRepository();
            }
            case 28: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new FeaturedItemRepository();
            }
            // This branch is reached by id 29 and by any id outside 0 to 28. Like the other
            // no-argument cases, it checks the receiver as $this$single.
            default: {
                defScope = (Scope)object;
                it = (ParametersHolder)object2;
                Intrinsics.checkNotNullParameter(defScope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Example: defaultServiceDefinition.invoke(scope, params) carries id 29, matches
                // no case and returns a new LanguageRepository.
                return new LanguageRepository();
            }
        }
    }
}
