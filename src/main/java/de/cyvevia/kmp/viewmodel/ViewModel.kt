package de.cyvevia.kmp.viewmodel

/**
 * Base of the shared view models: an androidx ViewModel, so Koin and the fragments can own it.
 */
open class ViewModel : androidx.lifecycle.ViewModel()
