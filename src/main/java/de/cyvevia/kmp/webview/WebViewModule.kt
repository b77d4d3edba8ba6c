/*
 * Koin module for the web view feature. It binds the Android link handlers and the cookie manager
 * to their shared types, adds the event tracker, and creates a WebViewViewModel on request with
 * the page url as its parameter.
 */
package de.cyvevia.kmp.webview

import de.cyvevia.kmp.webview.linkhandler.AndroidExternalLinkHandler
import de.cyvevia.kmp.webview.linkhandler.AndroidSharingHandler
import de.cyvevia.kmp.webview.linkhandler.ExternalLinkHandler
import de.cyvevia.kmp.webview.linkhandler.SharingHandler
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

object WebViewModule {
    /**
     * With null properties the WebViewProperties come from another module of the graph.
     */
    fun module(webViewProperties: WebViewProperties?): Module = module {
        // Only a non-null properties value adds a definition here.
        webViewProperties?.let { properties -> single { properties } }
        single<SharingHandler> { AndroidSharingHandler(get()) }
        single<ExternalLinkHandler> { AndroidExternalLinkHandler(get(), get()) }
        // It is bound as the shared WebViewCookieManager type, which is the type the view model
        // asks for.
        single<WebViewCookieManager> { AndroidWebViewCookieManager(get()) }
        single { WebviewEventTracker(get(), get()) }
        // The url is the one creation parameter (parametersOf in WebViewFragment); the five get()
        // calls fill the remaining constructor arguments in order, using the bindings above.
        viewModel { (url: String) -> WebViewViewModel(url, get(), get(), get(), get(), get()) }
    }
}
