/*
 * Implements many Koin definition lambdas with one class. Each static instance stores an index,
 * and invoke switches on it to build one kind of object. invoke takes a Koin Scope as its first
 * argument and a ParametersHolder as its second, which is the shape of a Koin definition. Cases
 * that need runtime input take a typed value from the holder and throw
 * DefinitionParameterException when it is absent. Worker cases take Context and WorkerParameters
 * from the scope instead. Instances keep no state of their own besides the index, so one instance
 * can serve any number of calls.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.error.DefinitionParameterException;

import kotlin.jvm.functions.Function2;

import app.content.PhraseDocumentNavArgs;
import app.content.PhraseDocumentViewModel;
import app.content.SearchViewModel;
import app.content.WordsPhrasesViewModel;

import app.backup.BackupRestorer;

import app.category.SceneViewModel;

import app.category2.CategoryViewModel;

import app.challenge.ChallengeViewModel2;

import app.content.uninstall.ContentInstaller;
import app.content.uninstall.ContentUninstaller;
import app.content.uninstall.ContentUninstaller2;
import app.content.uninstall.DownloadViewModel;
import app.content.uninstall.WorkflowHostActivity;

import app.grammar.GrammarScreenNavArgs;
import app.grammar.GrammarViewModel2;

import app.onboarding.ChooseTargetLanguageViewModel;
import app.onboarding.InstallOrUpgradeAppViewModel;

import app.parcelable.SearchResultsScreenNavArgs;

import app.pictures.ElementsViewModel;
import app.pictures.PictureDocumentNavArgs;
import app.pictures.PictureDocumentViewModel;
import app.pictures.PicturesViewModel;

import app.player.coroutines.UserCollectionsViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.search.PlaceholderSearchItem;

import app.search2.SearchSuggestionsProvider;

import app.settings.LanguageViewModel;

import app.ui.HomeScreenNavArgs;
import app.ui.HomeViewModel;

import app.video.VideoViewModel;

import search.SearchIndexer;

import android.content.Context;
import android.net.Uri;

import androidx.work.WorkerParameters;

import java.util.UUID;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;

/**
 * Extends Kotlin's Lambda with arity 2, so an instance fits wherever a two-argument Kotlin
 * function is expected. The index set at construction is the only thing that tells one instance
 * from another.
 */
public final class KoinDefinition extends Lambda implements Function2 {
    /**
     * Index 0 builds a new PlaceholderSearchItem; it null-checks the scope and parameters but
     * reads nothing from them.
     */
    public static final app.di.KoinDefinition stateHolderFactory = new app.di.KoinDefinition(2, 0);

    /**
     * Every branch constructs a new object, so nothing is cached here and any reuse of one
     * instance happens outside this method. For example, an instance with index 9 given a holder
     * containing the Integer 3 returns new SearchViewModel(3).
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The try spans the whole switch. Null-check failures, ClassCastException from an argument
        // of the wrong type, DefinitionParameterException and anything a constructor throws all
        // reach the catch below.
        try {
            // Indexes 0 to 28 each have their own case; any other value falls through to default.
            switch (this.index) {
                case 0:
                    Scope definitionScope = (Scope) obj;
                    // Throws an exception whose message names the parameter if the scope is null;
                    // names such as $this$factory appear only in that message and do not change
                    // what is built.
                    Intrinsics.checkNotNullParameter(definitionScope, "$this$factory");
                    // The holder is null-checked even though this case ignores it, so a null
                    // holder fails here instead of being accepted.
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new PlaceholderSearchItem();
                case 1:
                    Scope definitionScope2 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope2, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new SearchSuggestionsProvider();
                case 2:
                    Scope definitionScope3 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope3, "$this$viewModel");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    // Index 2 builds a WorkflowHostActivity with no arguments, like the other
                    // cases that take nothing from the holder.
                    return new WorkflowHostActivity();
                case 3: {
                    Scope definitionScope4 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope4, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // getOrNull receives a Kotlin class, so the String is found by its type rather
                    // than by its position, and null comes back when none was supplied.
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
                    // A missing value becomes a DefinitionParameterException instead of a null
                    // passed into the constructor; the message is built from the expected class.
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(String.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new CategoryViewModel((String) value);
                }
                case 4: {
                    Scope definitionScope5 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope5, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Index 4 needs a UUID and applies the same lookup-then-throw rule as index 3.
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(UUID.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(UUID.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new ChallengeViewModel2((UUID) value);
                }
                case 5: {
                    Scope definitionScope6 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope6, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Indexes 5, 6, 11, 14 and 17 follow this same pattern, each with one required
                    // navigation-argument object of its own type.
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(GrammarScreenNavArgs.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(GrammarScreenNavArgs.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new GrammarViewModel2((GrammarScreenNavArgs) value);
                }
                case 6: {
                    Scope definitionScope7 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope7, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(HomeScreenNavArgs.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(HomeScreenNavArgs.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new HomeViewModel((HomeScreenNavArgs) value);
                }
                case 7: {
                    Scope definitionScope8 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope8, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // The Boolean is fetched boxed; the null check must come before it is unboxed.
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Boolean.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(Boolean.class);
                        throw new DefinitionParameterException(message);
                    }
                    // Unboxing runs only after the null check, because calling booleanValue on
                    // null would throw NullPointerException rather than the Koin error above.
                    return new InstallOrUpgradeAppViewModel(((Boolean) value).booleanValue());
                }
                case 8:
                    Scope definitionScope9 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope9, "$this$viewModel");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new ChooseTargetLanguageViewModel();
                case 9: {
                    Scope definitionScope10 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope10, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(Integer.class);
                        throw new DefinitionParameterException(message);
                    }
                    // The value is cast to Number rather than Integer before intValue; for a
                    // supplied Integer 5 this yields SearchViewModel(5).
                    return new SearchViewModel(((Number) value).intValue());
                }
                case 10:
                    Scope definitionScope11 = (Scope) obj;
                    // Although this case is checked as a $this$single receiver, it still
                    // constructs a new SearchIndexer on each call; keeping a single instance is
                    // not done here.
                    Intrinsics.checkNotNullParameter(definitionScope11, "$this$single");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new SearchIndexer();
                case 11: {
                    Scope definitionScope12 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope12, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(PhraseDocumentNavArgs.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(PhraseDocumentNavArgs.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new PhraseDocumentViewModel((PhraseDocumentNavArgs) value);
                }
                case 12: {
                    Scope definitionScope13 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope13, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Boolean.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(Boolean.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new WordsPhrasesViewModel(((Boolean) value).booleanValue());
                }
                case 13: {
                    Scope definitionScope14 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope14, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Integer.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(Integer.class);
                        throw new DefinitionParameterException(message);
                    }
                    // Index 13 uses the same Integer rule as index 9 but builds ElementsViewModel.
                    return new ElementsViewModel(((Number) value).intValue());
                }
                case 14: {
                    Scope definitionScope15 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope15, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(PictureDocumentNavArgs.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(PictureDocumentNavArgs.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new PictureDocumentViewModel((PictureDocumentNavArgs) value);
                }
                case 15: {
                    Scope definitionScope16 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope16, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(Boolean.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(Boolean.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new PicturesViewModel(((Boolean) value).booleanValue());
                }
                case 16: {
                    Scope definitionScope17 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope17, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(String.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new SceneViewModel((String) value);
                }
                case 17: {
                    Scope definitionScope18 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope18, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    Object value = params.getOrNull(Reflection.getOrCreateKotlinClass(SearchResultsScreenNavArgs.class));
                    if (value == null) {
                        String message = KoinDsl.noValueFoundMessage(SearchResultsScreenNavArgs.class);
                        throw new DefinitionParameterException(message);
                    }
                    // The fully qualified name is needed because the imported SearchViewModel from
                    // app.content is a different class, built by index 9.
                    return new app.parcelable.SearchViewModel((SearchResultsScreenNavArgs) value);
                }
                case 18:
                    Scope definitionScope19 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope19, "$this$viewModel");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new LanguageViewModel();
                case 19:
                    Scope definitionScope20 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope20, "$this$viewModel");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new UserCollectionsViewModel();
                case 20: {
                    Scope definitionScope21 = (Scope) obj;
                    ParametersHolder params = (ParametersHolder) obj2;
                    Intrinsics.checkNotNullParameter(definitionScope21, "$this$viewModel");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Index 20 is the only case that needs two parameters. Each is looked up by
                    // its class, so a Uri and a String are told apart by type, not by the order
                    // they were passed in.
                    Object uriValue = params.getOrNull(Reflection.getOrCreateKotlinClass(Uri.class));
                    if (uriValue == null) {
                        String message = KoinDsl.noValueFoundMessage(Uri.class);
                        throw new DefinitionParameterException(message);
                    }
                    // The String is checked only after the Uri is found, so when both are missing
                    // the exception names Uri. The object is built only when both are present.
                    Object stringValue = params.getOrNull(Reflection.getOrCreateKotlinClass(String.class));
                    if (stringValue == null) {
                        String message = KoinDsl.noValueFoundMessage(String.class);
                        throw new DefinitionParameterException(message);
                    }
                    return new VideoViewModel((Uri) uriValue, (String) stringValue);
                }
                case 21:
                    Scope definitionScope22 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope22, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new ContentUninstaller2();
                case 22:
                    Scope definitionScope23 = (Scope) obj;
                    // Indexes 22 to 24 ignore the holder and take both constructor arguments from
                    // the scope.
                    Intrinsics.checkNotNullParameter(definitionScope23, "$this$worker");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    // Each scope.get passes null as qualifier and parameters, so it resolves the
                    // unqualified Context and WorkerParameters definitions reachable from this
                    // scope. Java evaluates arguments left to right, so Context is resolved before
                    // WorkerParameters. A failed resolution leaves through the catch below.
                    return new InstallOrUpgradeAppWorker((Context) definitionScope23.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters) definitionScope23.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
                case 23:
                    Scope definitionScope24 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope24, "$this$worker");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new InstallPrimaryAndTargetLanguagesWorker((Context) definitionScope24.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters) definitionScope24.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
                case 24:
                    Scope definitionScope25 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope25, "$this$worker");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new RebuildSearchDatabasesWorker((Context) definitionScope25.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (WorkerParameters) definitionScope25.get(Reflection.getOrCreateKotlinClass(WorkerParameters.class), null, null));
                case 25:
                    Scope definitionScope26 = (Scope) obj;
                    // Indexes 25 to 28 and default are plain factories with no arguments that only
                    // null-check their inputs.
                    Intrinsics.checkNotNullParameter(definitionScope26, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new ContentUninstaller();
                case 26:
                    Scope definitionScope27 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope27, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new DownloadViewModel();
                case 27:
                    Scope definitionScope28 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope28, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new ContentInstaller();
                case 28:
                    Scope definitionScope29 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope29, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new org.jw.jwlanguage.feature.backup.BackupManager();
                // Default covers every index without a case. Index 29 (defaultFactory) builds a
                // BackupRestorer, and so would an instance built with 40 or -1.
                default:
                    Scope definitionScope30 = (Scope) obj;
                    Intrinsics.checkNotNullParameter(definitionScope30, "$this$factory");
                    Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
                    return new BackupRestorer();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword only lets the compiler see
            // that this block ends abruptly, and the caught throwable, checked or not, leaves
            // invoke unchanged with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast does no check and the throwable is rethrown as its
        // own type. Because the call site infers T as an unchecked type, callers need not declare
        // checked exceptions.
        throw (T) thrown;
    }

    /**
     * Index 1: builds a SearchSuggestionsProvider and takes no parameters.
     */
    public static final app.di.KoinDefinition languageSelectionFactory = new app.di.KoinDefinition(2, 1);
    /**
     * Index 2: builds a WorkflowHostActivity and takes no parameters.
     */
    public static final app.di.KoinDefinition sessionViewModelFactory = new app.di.KoinDefinition(2, 2);
    /**
     * Index 3: builds CategoryViewModel from a required String parameter.
     */
    public static final app.di.KoinDefinition onboardingViewModelFactory = new app.di.KoinDefinition(2, 3);
    /**
     * Index 4: builds ChallengeViewModel2 from a required UUID parameter.
     */
    public static final app.di.KoinDefinition profileViewModelFactory = new app.di.KoinDefinition(2, 4);
    /**
     * Index 5: builds GrammarViewModel2 from a required GrammarScreenNavArgs.
     */
    public static final app.di.KoinDefinition tokenViewModelFactory = new app.di.KoinDefinition(2, 5);
    /**
     * Index 6: builds HomeViewModel from a required HomeScreenNavArgs.
     */
    public static final app.di.KoinDefinition mediaViewModelFactory = new app.di.KoinDefinition(2, 6);
    /**
     * Index 7: builds InstallOrUpgradeAppViewModel from a required Boolean.
     */
    public static final app.di.KoinDefinition flagViewModelFactory = new app.di.KoinDefinition(2, 7);
    /**
     * Index 8: builds ChooseTargetLanguageViewModel and takes no parameters.
     */
    public static final app.di.KoinDefinition welcomeViewModelFactory = new app.di.KoinDefinition(2, 8);
    /**
     * Index 9: builds app.content.SearchViewModel from a required Integer.
     */
    public static final app.di.KoinDefinition countViewModelFactory = new app.di.KoinDefinition(2, 9);
    /**
     * Index 10: builds a new SearchIndexer on each call and takes no parameters.
     */
    public static final app.di.KoinDefinition searchServiceFactory = new app.di.KoinDefinition(2, 10);
    /**
     * Index 11: builds PhraseDocumentViewModel from a required PhraseDocumentNavArgs.
     */
    public static final app.di.KoinDefinition translationViewModelFactory = new app.di.KoinDefinition(2, 11);
    /**
     * Index 12: builds WordsPhrasesViewModel from a required Boolean.
     */
    public static final app.di.KoinDefinition optionViewModelFactory = new app.di.KoinDefinition(2, 12);
    /**
     * Index 13: builds ElementsViewModel from a required Integer.
     */
    public static final app.di.KoinDefinition pageCountViewModelFactory = new app.di.KoinDefinition(2, 13);
    /**
     * Index 14: builds PictureDocumentViewModel from a required PictureDocumentNavArgs.
     */
    public static final app.di.KoinDefinition bookViewModelFactory = new app.di.KoinDefinition(2, 14);
    /**
     * Index 15: builds PicturesViewModel from a required Boolean.
     */
    public static final app.di.KoinDefinition flagStateViewModelFactory = new app.di.KoinDefinition(2, 15);
    /**
     * Index 16: builds SceneViewModel from a required String.
     */
    public static final app.di.KoinDefinition nameViewModelFactory = new app.di.KoinDefinition(2, 16);
    /**
     * Index 17: builds app.parcelable.SearchViewModel from a required SearchResultsScreenNavArgs.
     */
    public static final app.di.KoinDefinition listViewModelFactory = new app.di.KoinDefinition(2, 17);
    /**
     * Index 18: builds LanguageViewModel and takes no parameters.
     */
    public static final app.di.KoinDefinition searchViewModelFactory = new app.di.KoinDefinition(2, 18);
    /**
     * Index 19: builds UserCollectionsViewModel and takes no parameters.
     */
    public static final app.di.KoinDefinition userCollectionsViewModelFactory = new app.di.KoinDefinition(2, 19);
    /**
     * Index 20: builds VideoViewModel and needs both a Uri and a String.
     */
    public static final app.di.KoinDefinition uriViewModelFactory = new app.di.KoinDefinition(2, 20);
    /**
     * Index 21: builds ContentUninstaller2 and takes no parameters.
     */
    public static final app.di.KoinDefinition helperFactory = new app.di.KoinDefinition(2, 21);
    /**
     * Index 22: builds InstallOrUpgradeAppWorker from a Context and WorkerParameters resolved from
     * the scope.
     */
    public static final app.di.KoinDefinition installWorkerFactory = new app.di.KoinDefinition(2, 22);
    /**
     * Index 23: builds InstallPrimaryAndTargetLanguagesWorker, resolving its arguments from the
     * scope.
     */
    public static final app.di.KoinDefinition languagesWorkerFactory = new app.di.KoinDefinition(2, 23);
    /**
     * Index 24: builds RebuildSearchDatabasesWorker, resolving its arguments from the scope.
     */
    public static final app.di.KoinDefinition rebuildSearchWorkerFactory = new app.di.KoinDefinition(2, 24);
    /**
     * Index 25: builds ContentUninstaller and takes no parameters.
     */
    public static final app.di.KoinDefinition settingsFactory = new app.di.KoinDefinition(2, 25);
    /**
     * Index 26: builds DownloadViewModel and takes no parameters.
     */
    public static final app.di.KoinDefinition repositoryFactory = new app.di.KoinDefinition(2, 26);
    /**
     * Index 27: builds ContentInstaller and takes no parameters.
     */
    public static final app.di.KoinDefinition controllerFactory = new app.di.KoinDefinition(2, 27);
    /**
     * Index 28: builds BackupManager and takes no parameters.
     */
    public static final app.di.KoinDefinition backupFactory = new app.di.KoinDefinition(2, 28);
    /**
     * Index 29 has no case of its own, so it reaches default and builds a BackupRestorer.
     */
    public static final app.di.KoinDefinition defaultFactory = new app.di.KoinDefinition(2, 29);

    // Selects which definition this instance creates.
    public final int index;

    /**
     * Every static instance above passes 2 as the arity, which matches the two arguments invoke
     * takes.
     */
    public KoinDefinition(int arity, int index) {
        super(arity);
        // The index is not range-checked; any value outside 0 to 28 selects the default branch.
        this.index = index;
    }
}
