/*
 * Builds the BuildProperties for one run from the debug flag and the stored developer toggles.
 * propertiesFor picks the backend URL, the remote config URL and the tracking level-one ID through
 * private helpers that each take a single boolean, and it sets the debugger flag inline. A system
 * property, when set, replaces either URL before the debug choice is made. The bundled JSON config
 * and the platform-specific log and secret values are passed through alongside. Every developer
 * toggle is joined to isDebug by a short-circuiting and, so toggles only take effect in debug
 * builds.
 */
package de.cyvevia.app.jump

object AppFlavours {

    /**
     * Each URL toggle is negated so that a helper receives true only when the debug URL is wanted.
     * For example, isDebug=true with useProductionBaseUrl=true calls baseUrl(false) and gets the
     * production URL, while useProductionConfigUrl=false still gets the debug config URL. With
     * isDebug=false every helper gets false and no toggle is read, so stored settings cannot
     * switch a release build.
     */
    fun propertiesFor(isDebug: Boolean, devOptions: DeveloperOptionsSettings): BuildProperties {
        return BuildProperties(
                baseUrl(isDebug && !devOptions.useProductionBaseUrl),
                remoteConfigUrl(isDebug && !devOptions.useProductionConfigUrl),
                defaultConfig,
                showAtiDebugger = isDebug && devOptions.showAtiDebugger,
                atiLvl1Id = atiLvl1Id(isDebug),
                log = PlatformSpecificBuildProperties.atiLog,
                appCenterSecret = PlatformSpecificBuildProperties.appCenterSecret(isDebug),
                isDebug = isDebug
        )
    }

    /**
     * System properties that, when set (by the start command and the tests), point the backend and the
     * remote config at another host, such as the local stand-in backend. Unset, the URLs below apply.
     */
    const val BASE_URL_PROPERTY = "jump.baseUrl"
    /**
     * Both properties are read on every helper call rather than cached. Setting one before
     * propertiesFor runs is enough, and a later change only affects BuildProperties built
     * afterwards.
     */
    const val CONFIG_URL_PROPERTY = "jump.configUrl"

    /**
     * Chosen by isDebug alone, unlike the URLs and the debugger flag, so no developer toggle can
     * make a debug build use the release ID.
     */
    private fun atiLvl1Id(debug: Boolean) = if (debug) 596353 else 596352

    /**
     * The elvis operator gives the system property priority over the flag. If jump.baseUrl is set,
     * its value is returned unchanged for debug and release alike. Only when getProperty returns
     * null does debug choose between the two fixed URLs.
     */
    private fun baseUrl(debug: Boolean): String = System.getProperty(BASE_URL_PROPERTY) ?: if (debug) {
        "https://dev.backend.example/api/v1/"
    } else {
        "https://www.cyvevia.de/api/v1/"
    }

    /**
     * Follows the same priority as baseUrl but is keyed by jump.configUrl. The two overrides are
     * independent, so one URL can be redirected while the other keeps its built-in value.
     */
    private fun remoteConfigUrl(debug: Boolean): String = System.getProperty(CONFIG_URL_PROPERTY) ?: if (debug) {
        "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/appconfigDEV.json"
    } else {
        "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/appconfig_v2.json"
    }

    /**
     * Escapes are not processed in a raw string, so the doubled backslashes in the regexes stay as
     * written and only become single ones when the JSON is parsed. For the same reason, one
     * character is inserted through a template holding a char literal, since a unicode escape
     * typed directly would stay literal text. trimIndent drops the blank first line and the shared
     * indentation. The text is identical for every flavour.
     */
    private val defaultConfig =
            """
    {
        "menuBottom": [
            {
                "title": "Aktuelles",
                "target": 0,
                "url": "https://www.mdrjump.de/app/index.html?appVersion=true",
                "icon": "news"
            },
            {
                "title": "Podcasts",
                "target": 101,
                "icon": "podcasts"
            },
            {
                "title": "Events",
                "target": 0,
                "url": "https://www.mdrjump.de/event/termin/index.html?appVersion=true",
                "icon": "events"
            },
            {
                "title": "Radio",
                "target": 102,
                "icon": "radio"
            },
            {
                "title": "Mehr",
                "target": 103,
                "icon": "more"
            }
        ],
        "menu": [
            {
                "title": "Wetter",
                "target": 10,
                "infoText": "Du willst wissen wie das Wetter in deiner Stadt wird?"
            },
            {
                "title": "Verkehr",
                "target": 5,
                "infoText": "Stau, Blitzer, Baustelle? Mit uns bist du immer topinformiert."
            },
            {
                "title": "Kontakt",
                "target": 0,
                "url": "https://www.mdrjump.de/service/kontakt/index.html?appVersion=true"
            },
            {
                "title": "Impressum",
                "target": 0,
                "url": "https://www.mdrjump.de/service/impressum/index.html?appVersion=true"
            },
            {
                "title": "Datenschutz",
                "target": 0,
                "url": "https://www.mdrjump.de/service/datenschutz/index.html?appVersion=true"
            },
            {
                "title": "App-Version",
                "target": 6
            },
            {
                "title": "Einstellungen",
                "order": 1.5,
                "target": 2
            }
        ],
        "blacklist": {
            "regex": [
                ".*\\.pdf$",
                ".*\\.zip$",
                ".*\\.rar$",
                ".*\\.doc[x]{0,1}$",
                ".*\\.xls[x]{0,1}$"
            ],
            "urls": [
                "www.cyvevia.de/chat",
                "www.cyvevia.de/spielerzeugnis",
                "whatsapp://",
                "mailto:"
            ]
        },
        "showPlayerOnStartup": true,
        "streams": [
            {
                "title": "Live",
                "id": "livestream-jump-live--100",
                "isDefault": true,
                "imgUrl": "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/images/live.png",
                "infoText": "Dein Radioprogramm immer live"
            },
            {
                "title": "In The Mix",
                "id": "livestream-jump-inthemix--100",
                "imgUrl": "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/images/mix.png",
                "infoText": "Der perfekte Soundtrack fu${'\u0308'}r deine Party"
            },
            {
                "title": "Trend",
                "id": "livestream-jump-trend--100",
                "imgUrl": "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/images/trend.png",
                "infoText": "Die aktuellen Musiktrends"
            },
            {
                "title": "Rock",
                "id": "livestream-jump-rock--100",
                "imgUrl": "https://cdn.cyvevia.de/CONF/mdrappconfig/mdrJump/images/rock.png",
                "infoText": "Die neuesten Rocksongs"
            }
        ],
        "minAppVersionIOS": 1,
        "minAppVersionAndroid": 1,
        "trackingProviders": [
            "ati"
        ],
        "whitelist": {
            "regex": [
                "^(http://|https://)([a-z0-9\\-]+\\.)*(mdr\\.de)(?:[/:?#].*)?$",
                "^(http://|https://)([a-z0-9\\-]+\\.)*(jumpradio\\.de)(?:[/:?#].*)?$",
                "^(http://|https://)([a-z0-9\\-]+\\.)*(mdrjump\\.de)(?:[/:?#].*)?$",
                "^(http://|https://)([a-z0-9\\-]+\\.)*(sputnik\\.de)(?:[/:?#].*)?$",
                "^(http://|https://)([a-z0-9\\-]+\\.)*(meinfigaro\\.de)(?:[/:?#].*)?$",
                "(^http://|https://)(embed.scribblelive.com).*",
                "(^http://|https://)(platform.twitter.com).*",
                "(^http://|https://)(syndication.twitter.com).*",
                "(^http://|https://)(staticxx.facebook.com).*",
                "(^http://|https://)(accounts.google.com).*",
                "(^http://|https://)(live.flyp.tv/mdr/).*"
            ],
            "urls": [
                "www.cyvevia.de",
                "about:blank"
            ]
        },
        "ATI": {
            "level2id": 2,
            "level2name": "jump",
            "chapter1": "jump",
            "chapter2": "app_jump",
            "chapter3": "",
            "logSSL": "image",
            "domain": "cyvevia.de",
            "pixelPath": "/hit.xiti"
        },
        "links": [
            {
              "title": "Moderatoren",
              "text": "Die Gesichter zu den Stimmen im Radio",
              "url": "https://www.mdrjump.de/moderator/index.html?appVersion=true",
              "imageUrl": null
            },
            {
              "title": "Sendungen",
              "text": "Was wann bei MDR JUMP im Radio läuft",
              "url": "https://www.mdrjump.de/sendung/index.html?appVersion=true",
              "imageUrl": null
            },
            {
              "title": "Studiocams",
              "text": "Den Moderatoren bei der Arbeit zusehen",
              "url": "https://www.mdrjump.de/sendung/studiocam/index.html?appVersion=true",
              "imageUrl": null
            }
          ]
    }""".trimIndent()
}
