/*
 * Keeps a NavigationView's checked menu item in step with the NavController's current destination,
 * holding the view only weakly so this listener does not keep it alive.
 */
package app.nav

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

class NavMenuSyncListener(
    val viewRef: WeakReference<NavigationView>,
    val navController: NavController
) : OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val navigationView = viewRef.get()

        // STEP 1 – Remove listener if view is gone
        if (navigationView == null) {
            // Unregistering from the controller given at construction stops further callbacks once
            // the view has been collected.
            navController.removeOnDestinationChangedListener(this)
            return
        }

        // STEP 2 – Skip if destination is a NavGraph
        if (destination is NavGraph) {
            return
        }

        // STEP 3 – Check each menu item against destination
        val menu = navigationView.menu
        val size = menu.size()

        for (index in 0 until size) {
            val item = menu.getItem(index)
            val id = item.itemId

            // hierarchy yields the destination and then each enclosing graph, so an item whose id
            // names a parent graph is also checked; only top-level menu items are examined.
            if (destination.hierarchy.any { it.id == id }) {
                item.isChecked = true
            }
        }
    }
}
