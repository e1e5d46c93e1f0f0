/*
 * A MutableLiveData that re-emits its held BaseObservable whenever one of that object's properties
 * changes, so observers see in-place edits. The callback is kept only on the current value:
 * setValue moves it from the old object to the new one.
 */
package org.jw.jwlanguage.view.presenter.home

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

class PropertyAwareMutableLiveData<T : BaseObservable>(initialValue: T) : MutableLiveData<T>(initialValue) {
    private val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Re-sets the same object, which notifies observers without re-registering because old
            // and new are identical. LiveData.setValue must run on the main thread, so property
            // changes must be made there.
            this@PropertyAwareMutableLiveData.value?.let { this@PropertyAwareMutableLiveData.setValue(it) }
        }
    }

    init {
        initialValue.addOnPropertyChangedCallback(callback)
    }

    override fun setValue(value: T) {
        val old = this.value
        super.setValue(value)
        if (old !== value) {
            old?.removeOnPropertyChangedCallback(callback)
            value.addOnPropertyChangedCallback(callback)
        }
    }
}
