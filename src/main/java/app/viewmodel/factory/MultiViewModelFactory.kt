/*
 * Creates view models in the way picked by the mode set at construction. Mode 0 builds a new
 * view-model component per call and resolves the class either through a provider map keyed by
 * class name or through an assisted factory plus a creation callback. Mode 1 wraps a new
 * activity-retained component built from the target. The list mode matches the requested Kotlin
 * class against stored initializers. The untyped target field carries what modes 1 and list need,
 * and mode 0 ignores it.
 */
package app.viewmodel.factory

import androidx.lifecycle.U_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ActivityRetainedComponentImpl
import app.di.SingletonComponentImpl
import app.di.SwitchingProvider
import app.di.ViewModelComponentImpl
import app.retained.ActivityRetainedEntryPoint
import app.retained.RetainedComponentViewModel
import java.io.Closeable

/**
 * View model factory working in one of three modes: 0 creates view models from the
 * Hilt view model map, 1 creates the activity-retained component holder, any other
 * mode picks the view model from a list of initializers.
 */
class MultiViewModelFactory : ViewModelProvider.Factory {
    /**
     * The array constructor always sets 2; since only 0 and 1 are special, any other value also
     * takes the initializer-list branch.
     */
    val mode: Int
    /**
     * Mode 1 casts this to d.n_2 and the list mode casts it back to the initializer array, so a
     * target of the wrong type fails with a cast error inside create.
     */
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    constructor(initializers: Array<U0.d_2<*>>) {
        mode = 2
        target = initializers
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (mode) {
            0 -> {
                // A new lifecycle object is made on every call; the closeable added below ties it
                // to this view model's clearing.
                val lifecycle = RetainedViewModelLifecycle()
                U_2.d(extras)
                // Each slot gets a distinct switching index from 0 to 9, and the map below binds
                // the slots to ten class names in the same order.
                val component = ViewModelComponentImpl()
                component.provider0 = SwitchingProvider(0)
                component.provider1 = SwitchingProvider(1)
                component.provider2 = SwitchingProvider(2)
                component.provider3 = SwitchingProvider(3)
                component.provider4 = SwitchingProvider(4)
                component.provider5 = SwitchingProvider(5)
                component.provider6 = SwitchingProvider(6)
                component.provider7 = SwitchingProvider(7)
                component.provider8 = SwitchingProvider(8)
                component.provider9 = SwitchingProvider(9)
                val entryPoint =
                    f6.b_2.h(component, ViewModelMapEntryPoint::class.java) as ViewModelComponentImpl
                b6.u_2.c(10, "expectedSize")
                // Keyed by the view model class name
                val builder = E3.p_2(10, 5)
                builder.p("R6.d", entryPoint.provider0)
                builder.p("l7.v", entryPoint.provider1)
                builder.p("U6.B", entryPoint.provider2)
                builder.p("d7.e0", entryPoint.provider3)
                builder.p("G6.e0", entryPoint.provider4)
                builder.p("h7.i", entryPoint.provider5)
                builder.p("m7.U", entryPoint.provider6)
                builder.p("com.torvatix.ui.search.c", entryPoint.provider7)
                builder.p("q7.A", entryPoint.provider8)
                builder.p("u7.g", entryPoint.provider9)
                // A class whose name is not among the ten keys yields null here.
                val provider = builder.c()[modelClass.name] as R7.a_2<*>?
                val callback =
                    extras[ViewModelCreationKeys.CREATION_CALLBACK_KEY] as ((Any?) -> Any?)?
                f6.b_2.h(component, ViewModelMapEntryPoint::class.java)
                val assistedFactory = b6.v0.z[modelClass]
                val viewModel: ViewModel
                // Exactly one source must exist: a map provider with no callback, or an assisted
                // factory with a callback. Every other combination throws, and the both-present
                // case throws AssertionError rather than IllegalStateException.
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class ${modelClass.name}" +
                                " does not have an assisted factory specified in @HiltViewModel."
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class ${modelClass.name}" +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                        )
                    }
                    viewModel = provider.get() as ViewModel
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class ${modelClass.name}" +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }
                    if (callback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class ${modelClass.name}" +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                        )
                    }
                    // The callback receives the assisted factory and must return the view model
                    // itself; any other result fails the cast.
                    viewModel = callback.invoke(assistedFactory) as ViewModel
                }
                // When the view model is cleared, it closes this closeable, which forwards the
                // event to the lifecycle created at the start of this branch.
                val closeable = Closeable { lifecycle.notifyCleared() }
                viewModel.addCloseable(closeable)
                viewModel as T
            }
            1 -> {
                val holder = d4.a_2()
                // The creation extras are kept on the holder, which is passed with the new
                // component into the returned view model.
                holder.t = extras
                // A new retained component is seeded from the target's singleton component on
                // every call, so no retained component is reused between calls.
                val singletonComponent = (p4.i.d(
                    target as d.n_2,
                    ActivityRetainedEntryPoint::class.java
                ) as SingletonComponentImpl).singletonComponent
                val retainedComponent = ActivityRetainedComponentImpl(singletonComponent)
                RetainedComponentViewModel(retainedComponent, holder) as T
            }
            else -> {
                val kClass = modelClass.kotlin
                val initializers = target as Array<U0.d_2<*>>
                // Iteration uses a copy of the array, so the stored initializers are only read.
                val copied = initializers.copyOf()
                var viewModel: ViewModel? = null
                var matching: U0.d_2<*>? = null
                // The first initializer whose class equals the requested one wins; later
                // duplicates are never reached.
                for (initializer in copied) {
                    if (initializer.a == kClass) {
                        matching = initializer
                        break
                    }
                }
                if (matching != null) {
                    viewModel = matching.b.invoke(extras) as ViewModel
                }
                // This is null only when no initializer matched, such as with an empty array,
                // because a null result from an initializer already fails the cast above.
                if (viewModel == null) {
                    throw IllegalArgumentException(
                        "No initializer set for given class ${kClass.qualifiedName}"
                    )
                }
                viewModel as T
            }
        }
    }
}
