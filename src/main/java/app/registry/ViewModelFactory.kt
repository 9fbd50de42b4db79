/*
 * Creates a view model by running, on the creation extras, the first given initializer whose class
 * equals the requested one.
 */
package app.registry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/** Makes each view model class through the initializer added for it. */
class ViewModelFactory(private vararg val initializers: Initializer) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Earlier initializers win over later ones for the same class; with no match, create
        // throws IllegalArgumentException naming the class.
        val initializer = initializers.firstOrNull { it.clazz.jClass == modelClass }
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        return initializer.initializer.invoke(extras) as T
    }
}
