/*
 * Turns a SavedStateHandle entry, keyed by the delegated property's name, into a SaveStateFlow
 * through a property delegate.
 */
@file:JvmName("SavedStateHandleKt")

package de.cyvevia.kmp.viewmodel

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Create a SaveStateFlow backed by [SavedStateHandle].
 */
fun <T> SavedStateHandle.saveStateFlowOf(
  defaultValue: T
): PropertyDelegateProvider<Any, ReadOnlyProperty<Any, SaveStateFlow<T>>> =
  PropertyDelegateProvider { _: Any, property ->
    object : ReadOnlyProperty<Any, SaveStateFlow<T>> {
      // Built once when the delegate is provided; defaultValue applies only when the handle has no
      // value under that key.
      private val state: SaveStateFlow<T> =
        LiveDataSaveStateFlow(this@saveStateFlowOf.getLiveData(property.name, defaultValue))

      override fun getValue(
        thisRef: Any,
        property: KProperty<*>
      ): SaveStateFlow<T> = state
    }
  }
