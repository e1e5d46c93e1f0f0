package app.grammar;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the controls, kind 1 returns the view model's f(), and any other kind returns the
 * tabletLazy value. Each call reads from the fragment's current view model.
 */
public final class ViewModelProviderFunction extends Lambda implements Function0 {

    public final int kind;
    public final SentencesFragment owner;

    public ViewModelProviderFunction(SentencesFragment fragment, int type) {
        super(0);
        this.kind = type;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.getViewModel().getControls();
            case 1:
                return this.owner.getViewModel().f();
            default:
                return this.owner.getViewModel().tabletLazy.getValue();
        }
    }
}
