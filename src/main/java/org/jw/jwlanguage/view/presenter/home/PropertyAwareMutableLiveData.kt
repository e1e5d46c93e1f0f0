package org.jw.jwlanguage.view.presenter.home

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData

/**
 * Any property change on the held object re-publishes the same instance, so observers see changes
 * made inside it.
 */
class PropertyAwareMutableLiveData<T : BaseObservable>(initialValue: T) : MutableLiveData<T>(initialValue) {
    override fun setValue(value: T) {
        super.setValue(value)
        value?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // This calls setValue, so property changes must happen on the main thread.
                this@PropertyAwareMutableLiveData.setValue(value)
            }
        })
    }
}
