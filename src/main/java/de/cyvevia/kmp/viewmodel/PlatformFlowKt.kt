/*
 * Extension helpers that wrap a Flow or StateFlow in the matching Platform wrapper class, which
 * passes every call through to it.
 */
@file:JvmName("PlatformFlowKt")

package de.cyvevia.kmp.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

fun <T> Flow<T>.asPlatformFlow(): PlatformFlow<T> = PlatformFlow(this)

fun <T> StateFlow<T>.asPlatformStateFlow(): PlatformStateFlow<T> = PlatformStateFlow(this)
