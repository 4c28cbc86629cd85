package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ViewModelFactoryTest {
    class Keyed(val key: String?) : ViewModel()
    class Unregistered : ViewModel()

    @Test
    fun factoryCreatesViewModelsFromTheirInitializerOnly() {
        val factory = ViewModelFactoryBuilder().apply {
            addInitializer(Keyed::class) { Keyed(this[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY]) }
        }.build()
        assertEquals("k", ViewModelProvider(ViewModelStore(), factory)["k", Keyed::class.java].key)
        val e = assertThrows(IllegalArgumentException::class.java) {
            ViewModelProvider(ViewModelStore(), factory)[Unregistered::class.java]
        }
        assertEquals("No initializer set for given class " + Unregistered::class.java.name, e.message)
    }

    @Test
    fun extrasKeepTheirEntriesAndCopiesTakeThem() {
        val key = object : Extras.ExtrasKey<String> {}
        val extras = MutableExtras().apply { put(key, "v") }
        val copy = MutableExtras(extras)
        extras.put(key, "w")
        assertEquals("w", extras[key])
        assertEquals("v", copy[key])
        assertNull(Extras.EmptyExtras.instance[key])
    }
}
