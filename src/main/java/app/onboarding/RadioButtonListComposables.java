package app.onboarding;

public abstract class RadioButtonListComposables {
    /**
     * Each holder wraps one of the two shared lambda instances: primary uses variant 0, target
     * uses variant 1.
     */
    public static final a0.b_2 primaryRadioButtonList = new a0.b_2(RadioButtonListLambda.PRIMARY, 46970951, false);
    public static final a0.b_2 targetRadioButtonList = new a0.b_2(RadioButtonListLambda.TARGET, 1665666301, false);
}
