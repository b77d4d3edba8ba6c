/*
 * Copies every network page field one to one into the domain page model, leaving nulls as null.
 */
@file:JvmName("AtiPageKt")

package de.cyvevia.kmp.mediaplayer.core.models.analytics

import de.cyvevia.kmp.mediaplayer.core.datasources.network.models.analytics.ApiAtiPage

fun ApiAtiPage.toAtiPage() = de.cyvevia.kmp.mediaplayer.core.models.analytics.AtiPage(
    level2 = level2,
    chapter1 = chapter1,
    chapter2 = chapter2,
    chapter3 = chapter3,
    name = name,
)
