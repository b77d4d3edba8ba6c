/*
 * Shared request setup for the subscription calls: configureDefault makes error status codes throw
 * and adds a Basic Authorization header built from ApiConfiguration.authCredentials.
 */
@file:JvmName("SubscriptionsDataSourceKt")

package de.cyvevia.kmp.push.datasources

import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

fun HttpRequestBuilder.configureDefault() {
    expectSuccess = true
    headers { addDefaultHeaders() }
}

fun HeadersBuilder.addDefaultHeaders() {
    append(HttpHeaders.Authorization, "Basic ${ApiConfiguration.authCredentials}")
}
