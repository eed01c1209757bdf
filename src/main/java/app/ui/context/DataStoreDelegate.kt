/*
 * Supplies a StoreWrapper as a read-only property on a Context and builds it at most once. The
 * first read takes the lock, builds a FileDataStore from the application context, the produced
 * migrations and the corruption handler, and caches the wrapper. Later reads return the cached
 * wrapper without locking.
 */
package app.ui.context

import android.content.Context
import app.ui.callbacks.AppHelpers
import datastore.FileDataStore
import datastore.MigrationTask
import holders.TextViewHolder
import kotlinx.coroutines.CoroutineScope
import producers.StoreFileProducer
import storage.StoreWrapper
import support.FileProducerAdapter
import util.Lists
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Generic DataStore property delegate with lazy, double-checked
 * initialization.
 */
class DataStoreDelegate(

    @JvmField val name: String,

    @JvmField val corruptionHandler: TextViewHolder?,

    @JvmField val produceMigrations: (Context) -> List<Any?>,

    @JvmField val scope: CoroutineScope,
) : ReadOnlyProperty<Context, StoreWrapper> {

    /**
     * Private monitor used only for construction, so outside code cannot hold it and block the
     * build.
     */
    @JvmField
    val lock: Any = Any()

    /**
     * Volatile so that a thread on the unlocked fast path sees the wrapper only after it was fully
     * built inside the lock.
     */
    @Volatile
    @JvmField
    var cachedStore: StoreWrapper? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): StoreWrapper {
        if (cachedStore != null) {
            return cachedStore!!
        }
        return synchronized(lock) {
            // Checked again because another thread may have built the store while this one waited
            // for the lock.
            if (cachedStore == null) {

                // Always built on the application context
                val appContext = thisRef.applicationContext


                // With no corruption handler given, AppHelpers(2) is used in its place.
                val handler = corruptionHandler ?: AppHelpers(2)


                val migrations = produceMigrations.invoke(appContext)


                // The producer receives this delegate itself as well as the application context.
                val factory = StoreFileProducer(appContext, this)


                val serializer = FileProducerAdapter(factory, 7)


                // All produced migrations go into one MigrationTask, so an empty list from
                // EmptyMigrations still yields one task.
                val dataStore = FileDataStore(
                    serializer,
                    Lists.of(
                        MigrationTask(migrations, null)
                    ),
                    handler,
                    scope
                )


                cachedStore = StoreWrapper(dataStore, 10)
            }
            cachedStore!!
        }
    }
}
