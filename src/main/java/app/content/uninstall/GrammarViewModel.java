package app.content.uninstall;

/**
 * Moves the workflow to the GaldaRaFragment stage, then calls c(null) on its stage channel.
 */
public final class GrammarViewModel extends x7.i_2 implements E7.n_2 {
    public final GaldaRaViewModel workflow;

    public GrammarViewModel(GaldaRaViewModel galdaRaViewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.workflow = galdaRaViewModel;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        return new GrammarViewModel(this.workflow, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Each invocation runs a new instance built by q, and only the workflow reference is
        // carried over.
        GrammarViewModel continuation = (GrammarViewModel) this.q((d9.z_2) obj, (v7.d_2) obj2);
        r7.A_2 unit = r7.A_2.a;
        continuation.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        GaldaRaFragment galdaRaFragment = GaldaRaFragment.INSTANCE;
        // The stage is updated before the channel call, so that call sees the new stage.
        this.workflow.updateStage(galdaRaFragment);
        ((f9.k) this.workflow.stageChannel.getValue()).c(null);
        return r7.A_2.a;
    }
}
