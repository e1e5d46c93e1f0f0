/*
 * A single Lambda class serves as nine two-argument callbacks, and each shared static instance
 * picks its behaviour by id. Ids 0 to 5 and 8 are no-ops that only check their arguments and
 * return Unit. Id 6 returns a copy of an ElementItem carrying a new audio state. Id 7 reports
 * whether two items share an elementId. Because the instances are singletons, every use of one is
 * the same reference and compares equal to itself.
 */
package app.pictures;


import app.downloads2.ElementItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.data.model.ContentKey;

/** Shared two-argument callbacks, selected by id. */
public final class PictureCollectionLambda extends Lambda implements Function2 {
    public static final PictureCollectionLambda IGNORE_STRING_CALLBACK = new PictureCollectionLambda(2, 0);
    public static final PictureCollectionLambda IGNORE_NAVIGATION_CALLBACK = new PictureCollectionLambda(2, 1);
    public static final PictureCollectionLambda IGNORE_PAIR_CALLBACK = new PictureCollectionLambda(2, 2);
    public static final PictureCollectionLambda IGNORE_BOOLEAN_CALLBACK = new PictureCollectionLambda(2, 3);
    public static final PictureCollectionLambda IGNORE_ELEMENT_CALLBACK = new PictureCollectionLambda(2, 4);
    public static final PictureCollectionLambda IGNORE_SELECTION_CALLBACK = new PictureCollectionLambda(2, 5);
    public static final PictureCollectionLambda ITEM_AUDIO_STATE_COPY = new PictureCollectionLambda(2, 6);
    public static final PictureCollectionLambda ITEM_CHANGED_COMPARATOR = new PictureCollectionLambda(2, 7);
    public static final PictureCollectionLambda IGNORE_CONTENT_KEY_CALLBACK = new PictureCollectionLambda(2, 8);
    /** Do-nothing (target, name) callback for the picture document screen's add-selected slot (same shape as id 1). */
    public static final PictureCollectionLambda IGNORE_ITEM_CALLBACK = new PictureCollectionLambda(2, 1);
    /**
     * Ids 0 to 7 have their own branches; any other id, including 8, runs the ContentKey branch.
     */
    public final int id;

    /**
     * arity goes to Lambda, and every shared instance passes 2 to match Function2.
     */
    public PictureCollectionLambda(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Ids 0, 3, 5 and the default branch unbox the Boolean second argument. A null there
        // throws NullPointerException even though the value is never used.
        switch (id) {
            case 0:
                {
                    String string = (String) o;
                    ((Boolean) o1).booleanValue();
                    Intrinsics.checkNotNullParameter(string, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Object target = o;
                    // The String cast rejects a non-String second argument, but null passes and
                    // the value is unused.
                    String string = (String) o1;
                    Intrinsics.checkNotNullParameter(target, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Object first = o;
                    Object second = o1;
                    // Id 2 is the only branch that null-checks both arguments.
                    Intrinsics.checkNotNullParameter(first, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(second, "<anonymous parameter 1>");
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String string = (String) o;
                    ((Boolean) o1).booleanValue();
                    Intrinsics.checkNotNullParameter(string, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Object target = o;
                    String string = (String) o1;
                    Intrinsics.checkNotNullParameter(target, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String string = (String) o;
                    ((Boolean) o1).booleanValue();
                    Intrinsics.checkNotNullParameter(string, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ElementItem item = (ElementItem) o;
                    app.audio.AudioServiceState audioServiceState = (app.audio.AudioServiceState) o1;
                    Intrinsics.checkNotNullParameter(item, "item");
                    Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
                    // Builds the result through copy$default, passing false, false, the new
                    // audioServiceState and the fixed mask argument as given.
                    return ElementItem.copy$default(item, false, false, audioServiceState, 524287);
                }
            case 7:
                {
                    ElementItem oldItem = (ElementItem) o;
                    ElementItem newItem = (ElementItem) o1;
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Only elementId is compared, and areEqual treats two null ids as equal, so
                    // items match whenever their ids do, even if other fields differ. The result
                    // is a boxed Boolean rather than Unit.
                    return Intrinsics.areEqual(oldItem.elementId, newItem.elementId);
                }
            default:
                {
                    ContentKey key = (ContentKey) o;
                    ((Boolean) o1).booleanValue();
                    Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                    return Unit.INSTANCE;
                }
        }
    }
}
