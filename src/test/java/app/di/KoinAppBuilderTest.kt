package app.di

import app.factory.NamedFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.dsl.module

class KoinAppBuilderTest {
    @Test
    @OptIn(KoinInternalApi::class)
    fun loadsModulesThenCreatesEagerInstancesAndResolvesNamedOnes() {
        var created = 0
        val definitions = module {
            single(createdAtStart = true) { created++; "eager" }
            single(NamedFactory.create("answer")) { 42 }
        }
        // What Companion.create() does; Kotlin reads KoinAppBuilder.Companion as the nested class, not the field.
        val builder = KoinAppBuilder(null).loadModulesArray(definitions)
        val app = builder.koinApp
        assertEquals(2, app.instanceRegistry.size())
        assertEquals(0, created)
        builder.createEagerInstances()
        assertEquals(1, created)
        assertEquals(42, app.scopeRegistry.rootScope.get<Int>(named("answer")))
    }
}
