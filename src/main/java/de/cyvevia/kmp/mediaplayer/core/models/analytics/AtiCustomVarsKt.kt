/*
 * Converts network custom variables into the domain model.
 */
@file:JvmName("AtiCustomVarsKt")

package de.cyvevia.kmp.mediaplayer.core.models.analytics

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiAtiCustomVars

/**
 * A missing map yields an empty one, and {1:"a", 2:null} becomes {1:"a"}.
 */
fun ApiAtiCustomVars.toAtiCustomVars() = AtiCustomVars(
    // entries without a value are dropped
    variables = variables.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
)
