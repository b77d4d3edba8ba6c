/*
 * Wraps the ordered list of bottom navigation entries in one value.
 */
package de.cyvevia.app.jump.features.main

data class BottomNavigationItems(val items: List<BottomNavigationItem>)
