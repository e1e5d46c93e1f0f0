/*
 * Zero-argument Kotlin lambda that answers a yes/no question about one LanguageItem's sizes,
 * chosen by caseId. Case 0 asks whether availableSizeMBs exceeds FileSizeKt.zero; any other caseId
 * asks whether the item is installed and downloadedSizeMBs exceeds it.
 */
package app.content2;

import app.insets.FileSizeKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PositiveValueCheck extends Lambda implements Function0 {
    // Selects which size check invoke() performs.
    public final int caseId;
    public final LanguageItem language;

    public PositiveValueCheck(LanguageItem languageItem, int caseId) {
        super(0);
        this.caseId = caseId;
        this.language = languageItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean result = false;
        switch (this.caseId) {
            case 0:
                return Boolean.valueOf(this.language.availableSizeMBs.compareTo(FileSizeKt.zero) > 0);
            default:
                LanguageItem languageItem = this.language;
                // isInstalled is tested first, so an uninstalled item yields false without
                // comparing sizes.
                if (languageItem.isInstalled && languageItem.downloadedSizeMBs.compareTo(FileSizeKt.zero) > 0) {
                    result = true;
                }
                return Boolean.valueOf(result);
        }
    }
}
