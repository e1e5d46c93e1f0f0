// Stand-in: androidx.databinding:viewbinding is not served on Maven Central; this is its public interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type that holds the views of one layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
