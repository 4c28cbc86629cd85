/*
 * Collects ViewModel creation lambdas keyed by their class and packs them into one
 * ViewModelProvider.Factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        initializers.add(
            ViewModelInitializer(
                clazz.java,
                initializer
            )
        )
    }

    /**
     * Every initializer added before this call goes into the factory, in the order it was added.
     */
    fun build(): ViewModelProvider.Factory {
        return ViewModelFactory(
            *initializers.toTypedArray()
        )
    }
}
