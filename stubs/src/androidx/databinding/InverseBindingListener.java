// Stand-in: androidx.databinding:databinding-runtime is not served by any registry this build reaches;
// this is the part of its public API that the project's data-binding classes use.
package androidx.databinding;

/** Told by a view that a two-way bound attribute changed, so the binding writes it back. */
public interface InverseBindingListener {
    void onChange();
}
