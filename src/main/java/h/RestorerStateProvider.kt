/*
 * Produces saved-state bundles in one of two modes picked by the constructor. The activity mode
 * returns an empty bundle. The registry mode registers itself under a fixed key and saves its
 * class-name set.
 */
package h

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

public class RestorerStateProvider private constructor(
    private val kind: Int,
    private val source: Any,
) : SavedStateRegistry.SavedStateProvider {

    /**
     * Registration happens in the constructor, so a second instance on the same registry reuses an
     * existing key, which SavedStateRegistry rejects.
     */
    public constructor(registry: SavedStateRegistry) : this(1, LinkedHashSet<String>()) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }
    public constructor(owner: AppCompatActivity) : this(0, owner)
    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                (source as AppCompatActivity).getDelegate()
                return bundle
            }

            else -> {
                val bundle2 = Bundle()
                // The set is copied into an ArrayList, keeping insertion order.
                bundle2.putStringArrayList(
                    "classes_to_restore",
                    ArrayList(source as LinkedHashSet<String>)
                )
                return bundle2
            }
        }
    }


}
