/*
 * A View with no behavior of its own beyond holding a public, writable ViewGroup reference.
 */
package app.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ParentAwareView extends View {

    public ViewGroup parentGroup;

    public ParentAwareView(Context context) {
        super(context);
    }
}
