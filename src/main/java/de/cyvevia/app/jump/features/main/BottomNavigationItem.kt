/*
 * Holds one bottom navigation entry: its title, an optional image and a navigation target.
 */
package de.cyvevia.app.jump.features.main

import de.cyvevia.app.jump.features.NavigationTarget

data class BottomNavigationItem(val title: String, val image: String?, val target: NavigationTarget)
