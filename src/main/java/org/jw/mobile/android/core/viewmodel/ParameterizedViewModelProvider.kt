/*
 * Builds ViewModelProvider instances whose factory creates view models by passing a given argument
 * array to a public constructor found through reflection. Both of overloads bind a fragment's or
 * activity's view model store to a ParameterizedFactory holding those arguments. The factory first
 * looks for a constructor whose parameter classes equal the arguments' runtime classes. If none
 * exists, it falls back to any public constructor with the same parameter count whose declared
 * types accept each argument in order.
 */
package org.jw.mobile.android.core.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ParameterizedViewModelProvider {
    companion object {
        fun of(fragment: Fragment, viewModelParams: Array<Any>? = null): ViewModelProvider {
            return ViewModelProvider(fragment.viewModelStore, ParameterizedFactory(viewModelParams))
        }

        fun of(activity: FragmentActivity, viewModelParams: Array<Any>? = null): ViewModelProvider {
            return ViewModelProvider(activity.viewModelStore, ParameterizedFactory(viewModelParams))
        }
    }

    class ParameterizedFactory(private val constructorParams: Array<Any>? = null) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // With null or empty arguments, the public no-argument constructor is used.
            if (constructorParams.isNullOrEmpty()) {
                return modelClass.newInstance()
            } else {
                // These are runtime classes, so an ArrayList argument misses a constructor
                // declaring List, and a boxed Int misses an int parameter; both cases go on to the
                // fallback search.
                val parameterClasses = constructorParams.map { it.javaClass }.toTypedArray()
                @Suppress("UNCHECKED_CAST")
                try {
                    val constructor = modelClass.getConstructor(*parameterClasses)
                    return constructor.newInstance(*constructorParams)
                } catch (_: NoSuchMethodException) {
                }

                // Didn't find exact parameter match; match on polymorphic objects
                val possibleConstructors = listOf(*modelClass.constructors)
                    .filter { constructorParams.size == it.genericParameterTypes.size }

                for (possibleConstructor in possibleConstructors) {
                    var found = true
                    val validatedParameters = mutableListOf<Any>()

                    for (parameterType in possibleConstructor.genericParameterTypes.withIndex()) {
                        if (found) {
                            // Primitive parameter types are compared through their boxed class
                            val parameterClass = (parameterType.value as? Class<*>)?.kotlin?.javaObjectType
                            // A parameter declared with a generic type such as List<String> is a
                            // ParameterizedType rather than a Class, so it yields null and rejects
                            // this constructor.
                            if (parameterClass != null && parameterClass.isAssignableFrom(constructorParams[parameterType.index].javaClass)) {
                                validatedParameters.add(constructorParams[parameterType.index])
                            } else {
                                validatedParameters.clear()
                                found = false
                            }
                        }
                    }
                    // The first constructor, in reflection order, that accepts every argument is
                    // used.
                    if (found) {
                        return possibleConstructor.newInstance(*validatedParameters.toTypedArray()) as T
                    }
                }
            }
            // Reached when neither the exact nor the assignable match finds a constructor.
            throw Exception("No view model constructor found; are the argument types and order correct? Was a view model constructor parameter passed in where an interface was expected instead?")
        }
    }
}
