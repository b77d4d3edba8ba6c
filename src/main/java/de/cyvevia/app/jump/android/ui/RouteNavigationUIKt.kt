/*
 * Extensions that expose the route-based bar setup, match destinations against routes, and set a
 * toolbar's title and back button from navigation arguments.
 */
package de.cyvevia.app.jump.android.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import de.cyvevia.app.jump.android.R

/**
 * Extension on navigation bar view to use routes instead of ids
 */
fun NavigationBarView.setupWithNavController(
    navController: NavController,
    topLevelItemToRouteMapper: (item: MenuItem) -> String,
) = RouteNavigationUI.setupWithNavController(this, navController, false, topLevelItemToRouteMapper)

/**
 * True when the route belongs to this destination or any enclosing graph, so a destination inside
 * graph "home" matches "home" and keeps that tab checked.
 */
fun NavDestination.matchDestination(route: String) =
    hierarchy.any { it.route == route }

fun Toolbar.setupWithArgs(arguments: Bundle?, fragmentManager: FragmentManager, navController: NavController?) {
    // With a null controller the button is still wired but does nothing on click.
    setupWithArgs(arguments, fragmentManager) {
        navController?.popBackStack()
    }
}

fun Toolbar.setupWithArgs(arguments: Bundle?, fragmentManager: FragmentManager, navigationOnClickListener: View.OnClickListener?) {
    // A missing title argument gives an empty title.
    val titleTxt = arguments?.getString("title") ?: ""
    title = titleTxt
    // back navigation indicator
    if (fragmentManager.backStackEntryCount > 1) {
        // The back icon appears only when more than one fragment back stack entry exists, and is
        // taken from the theme's up indicator attribute.
        navigationContentDescription = resources.getString(R.string.accessibility_back_button_cd)
        val outValue = TypedValue()
        context.theme.resolveAttribute(R.attr.homeAsUpIndicator, outValue, true)
        navigationIcon = ResourcesCompat.getDrawable(resources, outValue.resourceId, null)
    }
    if (navigationOnClickListener != null) {
        setNavigationOnClickListener(navigationOnClickListener)
    }
}
