/*
 * Maps a ScrollState to an Integer of its offset's e() result; the SaverScope first argument is
 * only cast, and one static shared instance is provided.
 */
package app.playback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ItemCountFunction extends Lambda implements Function2 {
    public static final ItemCountFunction instance = new ItemCountFunction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        obj = (androidx.compose.runtime.saveable.SaverScope) obj;
        ScrollState it = (ScrollState) obj2;
        return Integer.valueOf(it.offset.e());
    }

    public ItemCountFunction(int arity) {
        super(arity);
    }
}
