/*
 * Carries LanguageViewModel.loadState across suspension. Its fields keep that function's locals
 * between suspension points, and label records where to resume. invokeSuspend re-enters loadState
 * with this same object.
 */
package app.settings;

import app.content2.LanguagePairView;
import app.deck.ThemeOption;
import app.downloads.LocalizedStringDictionary;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsViewModelContinuation extends ContinuationImpl {
    public LocalizedStringDictionary primaryLanguage;
    public LanguagePairView appSettings;
    public SettingsDropdown audioSpeed;
    public SettingsDropdown primaryLanguage2;
    public SettingsDropdown thirdDropdown;
    public ThemeOption primaryLanguage3;
    public LanguageViewModel owner;
    public LocalizedStringDictionary localizedStrings;
    public boolean loading;
    public Object result;
    public int label;
    public LanguageViewModel targetLanguage;
    public final LanguageViewModel userItem;

    public SettingsViewModelContinuation(LanguageViewModel languageViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.userItem = languageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or exception is stored before loadState is re-entered, so loadState
        // can read it back.
        this.result = obj;
        // Setting the sign bit marks this call as a resumption; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return LanguageViewModel.loadState(this.userItem, this);
    }
}
