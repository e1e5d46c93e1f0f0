// Stand-in: androidx.databinding:databinding-runtime is not served by any registry this build reaches;
// this is the part of its public API that the project's data-binding classes use.
package androidx.databinding;

/** Supplies binding-adapter instances; the project's bindings use static adapters only, so it has no members. */
public interface DataBindingComponent {
}
