// Stand-in: androidx.databinding:databinding-runtime is not served by any registry this build reaches;
// this is the part of its public API that the project's data-binding classes use, with working behaviour.
package androidx.databinding;

/** An object whose properties can be observed. */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Called when a property of an Observable changes; propertyId 0 means all properties. */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
