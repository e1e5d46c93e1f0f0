/*
 * Function returning either the current language code or the current region code from the task's
 * content service.
 */
package app.search2;

import app.content3.LanguageRepository;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class SearchEngineSource extends Lambda implements Function0 {
    public final int kind;
    public final SearchTask task;

    public SearchEngineSource(SearchTask task, int kind) {
        super(0);
        this.kind = kind;
        this.task = task;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // kind 0 returns the language code; any other kind returns the region code, and each call
        // reads the repository through Lazy.getValue.
        switch (this.kind) {
            case 0:
                return ((LanguageRepository) ((Lazy) this.task.contentService).getValue()).getLanguageCode();
            default:
                return ((LanguageRepository) ((Lazy) this.task.contentService).getValue()).getRegionCode();
        }
    }
}
