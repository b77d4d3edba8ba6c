/*
 * Converts the nullable remote ApiConfig into the app's AppConfig, dropping entries that lack
 * required fields instead of failing. The top-level map drives everything. Main and bottom menus
 * go through mapGroupedMenu and mapToBottomMenu, and both resolve their targets with
 * mapMenuTarget. Streams, tracking providers and URL filter lists each have their own private
 * mapper. Missing lists become empty lists, and invalid tracking configuration is logged through
 * Kermit and skipped.
 */
package de.cyvevia.kmp.remoteconfig

import co.touchlab.kermit.Logger

/**
 * A missing minimum Android version is compared as "0", so an update is required only when the
 * server sets a version that KomparableVersion orders above appVersion.
 */
fun ApiConfig.map(appVersion: String): AppConfig = AppConfig(
    isUpdateRequired = KomparableVersion(minAppVersionAndroid?.toString() ?: "0") > KomparableVersion(appVersion),
    configContact = contact?.let { Contact(it.mailContent, it.mailSupport, it.numberWhatsApp) },
    bottomMenuEntries = menuBottom.orEmpty().filterNotNull().mapToBottomMenu(),
    mainMenuEntries = menu.orEmpty().filterNotNull().mapGroupedMenu(),
    streams = streams.orEmpty().mapNotNull { apiStream -> apiStream?.map() },
    streamsShortcuts = streamsShortcuts.orEmpty()
        .map { apiShortcut -> StreamShortcut(apiShortcut?.tag, apiShortcut?.title, apiShortcut?.color) },
    trackingProviders = mapTrackingProvider(),
    urlFilterLists = UrlFilterLists(
        allowed = whiteList?.map().orEmpty(),
        blocked = blackList?.map().orEmpty(),
    ),
    showPlayerOnStartup = showPlayerOnStartup ?: false,
    maximumLowAudioQualityBitrate = maximumLowAudioQualityBitrate,
    maximumLowVideoQualityBitrate = maximumLowVideoQualityBitrate,
)

/**
 * Untitled entries are dropped, entries without subentries become root children with id
 * "C<index>", and the rest become groups with id "G<index>". Indices come from the unfiltered
 * list, so [untitled, "News"] yields a single child with id "C1".
 */
private fun List<ApiMenuEntry>.mapGroupedMenu(): List<MenuEntry> {
    val menu = mutableListOf<MenuEntry>()
    this.forEachIndexed { index: Int, apiMenuEntry: ApiMenuEntry ->
        (if (apiMenuEntry.title.isNullOrEmpty()) {
            null
        } else if (apiMenuEntry.subEntries.isNullOrEmpty()) {
            // Create Child Entry as root
            apiMenuEntry.mapToChild(listOf(index))
        } else {
            MenuEntry.GroupMenuEntry(
                title = apiMenuEntry.title,
                titleAlt = apiMenuEntry.titleAlt,
                infoText = apiMenuEntry.infoText,
                textColor = apiMenuEntry.textColor,
                iconName = apiMenuEntry.iconName,
                id = "G$index",
                indexPath = index,
                subEntries = apiMenuEntry.subEntries.mapSubMenu(index)
            )
        })?.let {
            menu += it
        }
    }

    return menu
}

private fun List<ApiMenuEntry>.mapFlatMenu(): List<MenuEntry.ChildMenuEntry> = mapIndexedNotNull { index, apiSubMenu ->
    apiSubMenu.mapToChild(listOf(index))
}

/**
 * Children carry a two-part path, so the second child of group 3 gets id "C3.1", while the entry's
 * indexPath keeps only the last index, 1.
 */
private fun List<ApiMenuEntry>.mapSubMenu(groupIndex: Int): List<MenuEntry.ChildMenuEntry> = mapIndexedNotNull { index, apiSubMenu ->
    apiSubMenu.mapToChild(listOf(groupIndex, index))
}

/**
 * Returns null for a missing title, or when there is neither a recognized target nor a url. The
 * `?: return null` exits this whole function, not just the expression. A url with an unknown
 * target code falls back to a WebView.
 */
private fun ApiMenuEntry.mapToChild(indexPath: List<Int>): MenuEntry.ChildMenuEntry? {
    return if (title.isNullOrEmpty()) null else
        MenuEntry.ChildMenuEntry(
            title = title,
            titleAlt = titleAlt,
            infoText = infoText,
            textColor = textColor,
            iconName = iconName,
            id = "C${indexPath.joinToString(".")}",
            target = mapMenuTarget() ?: (url?.let { MenuTarget.WebView(it) } ?: return null),
            indexPath = indexPath.last()
        )
}

/**
 * Unlike main menu entries, bottom entries get no url fallback: they need a title and a recognized
 * target, and an empty title is still accepted.
 */
private fun List<ApiMenuEntry>.mapToBottomMenu(): List<BottomMenuEntry> = mapNotNull { bottomMenuEntry ->
    val target = bottomMenuEntry.mapMenuTarget()
    val title = bottomMenuEntry.title ?: return@mapNotNull null
    if (target == null) null else
        BottomMenuEntry(
            title = title,
            target = target,
            iconName = bottomMenuEntry.iconName
        )
}


/**
 * Only codes 0 and 9 need a url, because WebView and Externlink take a non-null one. Other known
 * codes pass a possibly null url through, and unknown codes give null.
 */
fun ApiMenuEntry.mapMenuTarget(): MenuTarget? = when (target) {
    0 -> url?.let { MenuTarget.WebView(it) }
    1 -> MenuTarget.Article(url)
    2 -> MenuTarget.Settings(url)
    3 -> MenuTarget.LiveAudio(url)
    4 -> MenuTarget.LiveVideo(url)
    5 -> MenuTarget.Traffic(url)
    6 -> MenuTarget.Info(url)
    7 -> MenuTarget.Contact(url)
    8 -> MenuTarget.Bookmarks(url)
    9 -> url?.let { MenuTarget.Externlink(it) }
    10 -> MenuTarget.Weather(url)
    11 -> MenuTarget.MyComments(url)
    12 -> MenuTarget.Privacy(url)
    13 -> MenuTarget.TermsNetiquette(url)
    100 -> MenuTarget.Custom100(url)
    101 -> MenuTarget.Custom101(url)
    102 -> MenuTarget.Custom102(url)
    103 -> MenuTarget.Custom103(url)
    else -> null
}


/**
 * lvl2Id, lvl2Name, chapter1 and chapter2 are required. The remaining fields pass through
 * unchecked, and a failed check is logged before returning null.
 */
fun ApiAtiConfig.map(): TrackingProvider.Ati? =
    if (lvl2Id == null ||
        lvl2Name.isNullOrEmpty() ||
        chapter1.isNullOrEmpty() ||
        chapter2.isNullOrEmpty()
    ) {
        Logger.e(
            throwable = IllegalStateException("Invalid Ati config"),
            messageString = "Invalid configuration"
        )
        null
    } else {
        TrackingProvider.Ati(
            lvl2Id = lvl2Id,
            lvl2Name = lvl2Name,
            chapter1 = chapter1,
            chapter2 = chapter2,
            chapter3 = chapter3,
            atiDomain = atiDomain,
            logSSL = logSSL,
            pixelPath = pixelPath
        )
    }


/**
 * Duplicates are removed first, so "ati" listed twice yields one provider. Unknown provider names
 * are ignored without logging, and a null list gives an empty result.
 */
private fun ApiConfig.mapTrackingProvider(): List<TrackingProvider.Ati> {
    return trackingProviders?.distinct()?.mapNotNull { provider ->
        when (provider) {
            "ati" -> if (atiConfig == null) {
                Logger.e(
                    messageString = "Invalid configuration",
                    throwable = IllegalStateException("ATInternet is defined as provider but configuration is missing")
                )
                null
            } else {
                atiConfig?.map()
            }

            else -> null
        }

    }.orEmpty()
}

/**
 * A stream is kept only with a non-empty title and id.
 */
private fun ApiStream.map(): Stream? =
    if (title.isNullOrEmpty() || id.isNullOrEmpty()) null else
        Stream(
            id = id,
            title = title,
            url = url,
            tag = tag,
            imgUrl = imgUrl,
            infoText = infoText,
        )


/**
 * Plain strings come before regex patterns in the result, and null entries are skipped.
 */
private fun ApiUrlExceptions.map(): List<UrlFilter> =
    buildList {
        urls?.let { urls ->
            this += urls.filterNotNull().map { url -> StringValue(url) }
        }
        regex?.let { urls ->
            this += urls.filterNotNull().map { url -> RegexValue(url) }
        }
    }
