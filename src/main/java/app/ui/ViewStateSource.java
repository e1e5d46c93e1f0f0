/*
 * Supplies Koin parameters for the home screen. Each call wraps the three flags captured at
 * construction in a new HomeScreenNavArgs and returns it as the single value in a parameters
 * holder.
 */
package app.ui;

import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewStateSource extends Lambda implements Function0 {
    public final boolean $showOnboarding;
    public final boolean $hasShownPostTransactionNews;

    /**
     * The flags reach HomeScreenNavArgs in constructor order: showOnboarding,
     * hasShownPostTransactionNews, showLoading.
     */
    public ViewStateSource(boolean showOnboarding, boolean hasShownPostTransactionNews, boolean showLoading) {
        super(0);
        this.$showOnboarding = showOnboarding;
        this.$hasShownPostTransactionNews = hasShownPostTransactionNews;
        this.$showLoading = showLoading;
    }

    public final boolean $showLoading;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(new Object[]{new HomeScreenNavArgs(this.$showOnboarding, this.$hasShownPostTransactionNews, this.$showLoading)});
    }
}
