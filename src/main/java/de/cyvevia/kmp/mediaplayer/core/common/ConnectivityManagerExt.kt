package de.cyvevia.kmp.mediaplayer.core.common

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network offers internet access.
 */
internal fun ConnectivityManager.hasInternetCapability(): Boolean =
    getNetworkCapabilities(activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
