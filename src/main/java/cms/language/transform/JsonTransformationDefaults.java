package cms.language.transform;

/**
 * Exposes the shared GaldaRaFragment instance under the constant name Companion.
 */
public interface JsonTransformationDefaults {
    public static final GaldaRaFragment Companion = GaldaRaFragment.INSTANCE;
}
