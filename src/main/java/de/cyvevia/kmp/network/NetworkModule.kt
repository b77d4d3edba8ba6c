/*
 * Registers the shared networking singletons in Koin, after pulling in the platform bindings. A
 * single Json instance merges every SerializersModule bound in the container. The HttpClient
 * reuses that Json for content negotiation and adds timeouts and INFO-level logging through
 * KermitHttpLogger. NetworkConnectivity wraps whichever Connectivity the platform module supplies.
 */
package de.cyvevia.kmp.network

import de.cyvevia.kmp.network.connectivity.Connectivity
import de.cyvevia.kmp.network.connectivity.NetworkConnectivity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.time.Duration.Companion.seconds

object NetworkModule {
    fun module(): Module = module {
        includes(PlatformNetworkModule.module())
        single<Json> {
            Json {
                // Merge every registered SerializersModule into one
                serializersModule = SerializersModule {
                    // This runs once, when the Json singleton is first resolved, so only
                    // SerializersModule bindings loaded by then are merged.
                    getAll<SerializersModule>().forEach { include(it) }
                }
                isLenient = true
                ignoreUnknownKeys = true
            }
        }
        single<HttpClient> {
            HttpClient {
                install(ContentNegotiation) {
                    // Resolves the Json singleton above, so response bodies decode with the same
                    // merged serializers and lenient settings.
                    json(get())
                }
                install(HttpTimeout) {
                    requestTimeoutMillis = 90.seconds.inWholeMilliseconds
                    connectTimeoutMillis = 15.seconds.inWholeMilliseconds
                    socketTimeoutMillis = 60.seconds.inWholeMilliseconds
                }
                install(Logging) {
                    logger = KermitHttpLogger.shared
                    level = LogLevel.INFO
                }
            }
        }
        single<NetworkConnectivity> {
            NetworkConnectivity(get<Connectivity>())
        }
    }
}
