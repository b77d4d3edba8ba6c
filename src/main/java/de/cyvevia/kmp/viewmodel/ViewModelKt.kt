/*
 * Connects the shared ViewModel type to androidx lifecycle coroutines and registers ViewModels
 * with Koin.
 */
@file:JvmName("ViewModelKt")

package de.cyvevia.kmp.viewmodel

import androidx.lifecycle.viewModelScope as androidxViewModelScope
import kotlinx.coroutines.CoroutineScope
import org.koin.core.definition.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * The receiver must be an androidx ViewModel, or the cast throws ClassCastException.
 */
val ViewModel.viewModelScope: CoroutineScope
  get() = (this as androidx.lifecycle.ViewModel).androidxViewModelScope

inline fun <reified T : ViewModel> Module.viewModel(
  qualifier: Qualifier? = null,
  noinline definition: Definition<T>
): KoinDefinition<T> {
  // A factory definition, so each resolution creates a new instance.
  return factory(qualifier, definition)
}
