/*
 * Connects a Material navigation bar to a NavController through route strings from a caller's item
 * mapper instead of menu item ids. Selecting an item maps it to a route, builds single-top,
 * state-restoring NavOptions and navigates only when that route resolves in the graph. A
 * destination listener works the other way, checking each item whose route matches the new
 * destination or one of its parent graphs. It holds the bar weakly and removes itself once the bar
 * is gone.
 */
package de.cyvevia.app.jump.android.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import de.cyvevia.app.jump.android.R
import java.lang.ref.WeakReference

internal object RouteNavigationUI {
    fun setupWithNavController(
        navigationBarView: NavigationBarView,
        navController: NavController,
        animated: Boolean,
        topLevelDestinations: (item: MenuItem) -> String,
    ) {
        navigationBarView.setOnItemSelectedListener { item ->
            onNavDestinationSelected(item, navController, animated, topLevelDestinations)
        }
        // Held weakly so the controller, which can outlive the view, does not keep the bar alive.
        val weakReference = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    val view = weakReference.get()
                    if (view == null) {
                        // Unregisters on the first destination change after the bar has been
                        // collected.
                        navController.removeOnDestinationChangedListener(this)
                        return
                    }
                    val size = view.menu.size()
                    for (h in 0 until size) {
                        val item = view.menu.getItem(h)
                        // Only matching items are checked; the other items are left as they are.
                        if (destination.matchDestination(topLevelDestinations(item))) {
                            item.isChecked = true
                        }
                    }
                }
            }
        )
    }

    private fun NavController.findDestinationRoute(
        destinationRoute: String
    ): NavDestination? {
        if (graph.route == destinationRoute) {
            return graph
        }

        // With an empty back stack the search starts at the root graph; a plain destination is
        // replaced by the graph holding it, since only graphs can look up nodes.
        val currentNode = currentBackStackEntry?.destination ?: graph
        val currentGraph = if (currentNode is NavGraph) {
            currentNode
        } else {
            currentNode.parent
        }
        return currentGraph?.findNode(destinationRoute)
    }

    /*Navigates to the route mapped from the selected item instead of a destination id.*/
    private fun onNavDestinationSelected(
        item: MenuItem,
        navController: NavController,
        animated: Boolean = false,
        topLevelDestinationRouteMapper: (item: MenuItem) -> String
    ): Boolean {
        val destinationRoute = topLevelDestinationRouteMapper(item)
            ?: return false
        // Single top avoids stacking a second copy when the current tab is reselected, and restore
        // state brings back a tab's saved back stack.
        val builder = NavOptions.Builder().setLaunchSingleTop(true)
            .setRestoreState(true)

        when {
            animated -> {
                val currentDestination = navController.currentDestination
                val destination =
                    currentDestination?.parent?.findNode(item.itemId)
                if (destination is ActivityNavigator.Destination) {
                    builder.setEnterAnim(R.anim.nav_default_enter_anim)
                        .setExitAnim(R.anim.nav_default_exit_anim)
                        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                } else {
                    builder.setEnterAnim(R.animator.nav_default_enter_anim)
                        .setExitAnim(R.animator.nav_default_exit_anim)
                        .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                }
            }
        }

        // Items without the secondary category bit pop back to the start destination and save the
        // popped entries' state, so a later restoring visit can bring them back.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            builder.setPopUpTo(
                navController.graph.findStartDestination().route, false, true
            )
        }

        val options = builder.build()

        val destination = navController.findDestinationRoute(destinationRoute)
        // An unresolved route skips navigation and reports false to the bar's item listener.
        return if (destination != null) {
            navController.navigate(
                destinationRoute,
                options
            )
            true
        } else {
            false
        }
    }
}
