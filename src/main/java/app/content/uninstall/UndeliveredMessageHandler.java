package app.content.uninstall;

/**
 * Logs each value it receives as an undelivered workflow stage. There is one shared instance per
 * kind, and ServiceFactory cases 0 to 3 use them.
 */
public final class UndeliveredMessageHandler extends F7.n_2 implements E7.k {
    public static final UndeliveredMessageHandler stageZero = new UndeliveredMessageHandler(1, 0);
    public static final UndeliveredMessageHandler stageOne = new UndeliveredMessageHandler(1, 1);
    public static final UndeliveredMessageHandler stageTwo = new UndeliveredMessageHandler(1, 2);
    public static final UndeliveredMessageHandler stageThree = new UndeliveredMessageHandler(1, 3);

    public final int kind;

    public UndeliveredMessageHandler(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object a(Object workflowStage) {
        // kind sets the expected type: 0 ContentRefAction, 1 AudioServicePlayer, 2
        // AudioServiceListener. Any other kind expects OnboardingViewModel. A mismatched value
        // throws ClassCastException before anything is logged.
        switch (this.kind) {
            case 0:
                ContentRefAction stage1 = (ContentRefAction) workflowStage;
                F7.l_2.e(stage1, "workflowStage");
                Hb.b_2.a.g("Undelivered message for workflow stage: " + stage1);
                return r7.A_2.a;
            case 1:
                AudioServicePlayer stage2 = (AudioServicePlayer) workflowStage;
                F7.l_2.e(stage2, "workflowStage");
                Hb.b_2.a.g("Undelivered message for workflow stage: " + stage2);
                return r7.A_2.a;
            case 2:
                AudioServiceListener stage3 = (AudioServiceListener) workflowStage;
                F7.l_2.e(stage3, "workflowStage");
                Hb.b_2.a.g("Undelivered message for workflow stage: " + stage3);
                return r7.A_2.a;
            // This covers kind 3 and any kind outside 0 to 2.
            default:
                OnboardingViewModel stage4 = (OnboardingViewModel) workflowStage;
                F7.l_2.e(stage4, "workflowStage");
                Hb.b_2.a.g("Undelivered message for workflow stage: " + stage4);
                return r7.A_2.a;
        }
    }
}
