/*
 * Rebuilds the target-language screen state once a primary language is chosen. It filters the
 * repository's available languages, turns the survivors into an immutable list and publishes a
 * fresh ChooseTargetLanguageState. That state has the chosen language as primary, no target
 * selected, an empty modal and the overlay off.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.compose.content.FileSizeFormatter;
import app.content2.LanguageItem;
import app.content3.LanguageRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import app.messages.ModalMessageUiState;
import kotlinx.collections.immutable.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LanguageSaveFlowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChooseTargetLanguageViewModel viewModel;
    public final LanguageItem language;

    public LanguageSaveFlowCoroutine(ChooseTargetLanguageViewModel viewModel, LanguageItem language, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.language = language;
    }

    @Override
    public final Object invoke(Object c, Object continuation) {
        return ((LanguageSaveFlowCoroutine)
                create((CoroutineScope) c, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj,
                                     Continuation c) {
        // create keeps only the continuation and ignores the scope argument. The view model and
        // the language are carried over from this instance.
        return new LanguageSaveFlowCoroutine(viewModel, language, c);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ChooseTargetLanguageViewModel viewModel = this.viewModel;
        LanguageRepository repo = (LanguageRepository) viewModel.getLanguageRepository();
        Iterable languages = (Iterable) app.settings.AvailableLanguagesKt.getAvailableLanguages(repo);
        Collection<Object> filtered = new ArrayList();
        Iterator<Object> iterator = languages.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            LanguageItem languageItem = (LanguageItem) item;
            // An item is kept only when it is not fully downloaded and both isLanguageCode and
            // isRegionCode return false for its languageCode. Example: given three items, one
            // downloaded and one whose code passes isLanguageCode, only the third stays.
            if (!languageItem.isFullyDownloaded()) {
                if (!repo.isLanguageCode(languageItem.languageCode)) {
                    if (!repo.isRegionCode(languageItem.languageCode)) {
                        filtered.add(item);
                    }
                }
            }
        }
        // The filtered items become the ImmutableList that ChooseTargetLanguageState requires.
        ImmutableList dateRange = FileSizeFormatter.toDateRange(filtered);
        while (true) {
            MutableStateFlow atomicstateref = viewModel.languageListSource;
            Object previous = atomicstateref.getValue();
            // The previous value serves only the compare-and-set, and the new state does not
            // depend on it. Any earlier target, modal or overlay is therefore dropped.
            ChooseTargetLanguageUiState chooseTargetLanguageState = (ChooseTargetLanguageUiState) previous;

            // The state is built inside the loop, so each retry repeats the getTranslations lookup
            // for the language's code.
            ChooseTargetLanguageState newState = new ChooseTargetLanguageState(
                    viewModel.getLocalizedStringsSource().getTranslations(language.languageCode),
                    language,
                    dateRange,
                    null,
                    new ModalMessageUiState(null, null, null),
                    false
            );
            if (atomicstateref.compareAndSet(
                    previous,
                    newState
            )) {

                break;
            }
        }
        return Unit.INSTANCE;
    }
}
