package org.jw.jwlanguage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory utility to help create view model instances.
 */
class JWLViewModelProvider {

    /*
     * Creates view model instances, including support for
     * parameterized constructors, naively (if it fails), trying multiple times
     * based on the number of parameters. Note that any matching algorithm
     * cannot rule out ambiguous argument types, so take care in constructor
     * signature design to avoid such situations.
     */
    class ParameterizedFactory(private val constructorParams: Array<Any>? = null): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Null or empty parameters fall back to the no-arg constructor, so the view model
            // class must then declare one that is public.
            return if (constructorParams.isNullOrEmpty()) {
                modelClass.newInstance()
            } else {
                // These are runtime classes, so the exact lookup matches only when the declared
                // parameter types are these exact classes. For example, an ArrayList argument does
                // not match a List parameter here.
                val clazzies = constructorParams.map { it.javaClass }.toTypedArray()

                try {
                    // Exact match, if possible
                    modelClass.getConstructor(*clazzies).newInstance(*constructorParams)
                } catch (e: NoSuchMethodException) {
                    // The fallback scans the public constructors and keeps only those whose
                    // parameter count equals the argument count.
                    modelClass
                        .constructors
                        .filter {
                            constructorParams.size == it.genericParameterTypes.size
                        }
                        .forEach { currentConstructor ->
                            val tryParams = mutableListOf<Any>()
                            currentConstructor.genericParameterTypes.forEachIndexed { index, it ->
                                if (currentConstructor.parameterTypes[index].kotlin.javaObjectType.isInstance(constructorParams[index])) {
                                    tryParams.add(constructorParams[index])
                                } else {
                                    // A parameter that is not accepted abandons this constructor,
                                    // and the scan moves on to the next candidate.
                                    return@forEach
                                }
                            }
                            // The constructor is invoked only when every one of its parameters
                            // accepted the argument at the same position.
                            if (tryParams.size == currentConstructor.genericParameterTypes.size) {
                                return currentConstructor.newInstance(*tryParams.toTypedArray()) as T
                            }
                    }
                    // Reached when no candidate with a matching parameter count accepted every
                    // argument.
                    throw Exception("No view model constructor found; are the argument types and order correct? Was a view model constructor parameter passed in where an interface was expected instead? List vs. ArrayList?")
                }
            }
        }

    }

    companion object {

        /**
         * Creates instances of view model objects associated with this fragment,
         * which are valid for use in the onCreate until onDestroy lifecycle.
         *
         * Note: Scoped to a provided fragment.
         *
         * @param fragment The fragment which scopes this view model.
         * @param viewModelParams If instantiating the view model requires any parameters, set them here.
         */
         fun of(fragment: Fragment, viewModelParams: Array<Any>? = null) =  ViewModelProvider(fragment.viewModelStore, ParameterizedFactory(viewModelParams))

        /**
         * Creates instances of view model objects associated with this activity,
         * which are valid for use in the onCreate until onDestroy lifecycle.
         *
         * Note: Scoped to an activity.
         *
         * @param activity The activity which scopes this view model.
         * @param viewModelParams If instantiating the view model requires any parameters, set them here.
         */
         fun of(activity: FragmentActivity, viewModelParams: Array<Any>? = null) = ViewModelProvider(activity.viewModelStore, ParameterizedFactory(viewModelParams))
    }

}
