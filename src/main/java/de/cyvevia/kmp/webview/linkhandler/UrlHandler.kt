package de.cyvevia.kmp.webview.linkhandler

/**
 * The handlers the web view asks about each link it is about to open.
 */
typealias UrlHandler = BaseUrlHandler
