/*
 * Builds a Koin module that wires the push data sources, repositories and use cases, passing the
 * given base URL to both data sources. Repositories and most use cases are singletons, while data
 * sources and the push message use case are recreated on every resolution.
 */
package de.cyvevia.kmp.push

import de.cyvevia.kmp.push.datasources.PushMessageDataSource
import de.cyvevia.kmp.push.datasources.SubscriptionsDataSource
import de.cyvevia.kmp.push.repositories.PushMessageRepository
import de.cyvevia.kmp.push.repositories.SubscriptionsRepository
import de.cyvevia.kmp.push.repositories.TokenRepository
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.push.usecases.CurrentPushTokenUseCase
import de.cyvevia.kmp.push.usecases.PushMessageUseCase
import de.cyvevia.kmp.push.usecases.PushSubscriptionsSynchronizationUseCase
import de.cyvevia.kmp.push.usecases.SubscriptionUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

object PushModule {
    /**
     * Each call returns a new Module that captures its own baseUrl.
     */
    fun module(baseUrl: String): Module = module {
        // The notification type is read from PlatformPushModule each time this factory runs, not
        // resolved from the graph.
        factory { SubscriptionsDataSource(get(), get(), baseUrl, PlatformPushModule.notificationType) }
        single { TokenRepository(get(), get()) }
        single { SubscriptionsRepository(get(), get()) }
        single { PushMessageRepository(get()) }
        single { PushSubscriptionsSynchronizationUseCase(get(), get(), get()) }
        single { SubscriptionUseCase(get(), get(), get()) }
        single { BreakingNewsSubscriptionUseCase(get(), get()) }
        single { CurrentPushTokenUseCase(get()) }
        factory { PushMessageDataSource(get(), baseUrl) }
        factory { PushMessageUseCase(get()) }
        // Loading this module also loads the platform module's definitions, so callers need not
        // register it separately.
        includes(PlatformPushModule.module())
    }
}
