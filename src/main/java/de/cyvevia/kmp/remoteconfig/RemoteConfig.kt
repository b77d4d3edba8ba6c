/*
 * Holds the active AppConfig and refreshes it in two steps: fetchConfig has the repository stage a
 * downloaded payload once the stored one has outlived the ttl, and activateConfig promotes that
 * staged file and reloads current. A stored config tagged with another app version is ignored in
 * favour of the repository default.
 */
package de.cyvevia.kmp.remoteconfig

import de.cyvevia.kmp.concurrency.coroutines.ControlledRunner
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.FileManager
import io.ktor.client.HttpClient
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class RemoteConfig(
    private val appInfo: ApplicationInfo,
    private val repository: RemoteConfigRepository,
) {

    private val controlledRunner = ControlledRunner<Boolean>()

    /**
     * Read from disk during construction; afterwards it changes only through activateConfig.
     */
    var current: AppConfig = localConfig() ?: repository.defaultConfig
        private set

    /**
     * Builds the repository from JSON default text; the !! on cacheDir throws when the file
     * manager has no cache directory.
     */
    constructor(
        appInfo: ApplicationInfo,
        fileManager: FileManager,
        defaultConfig: String,
        url: String,
        httpClient: HttpClient,
        json: Json,
    ) : this(
        appInfo = appInfo,
        repository = RemoteConfigRepository(
            fetcher = RemoteConfigFetcher(httpClient, url),
            json = json,
            defaultConfig = defaultConfig,
            appVersion = appInfo.version,
            fileSystem = fileManager.fileSystem,
            _root = fileManager.cacheDir!!.toPath(),
        ),
    )

    constructor(
        appInfo: ApplicationInfo,
        fileManager: FileManager,
        defaultConfig: AppConfig,
        url: String,
        httpClient: HttpClient,
        json: Json,
    ) : this(
        appInfo = appInfo,
        repository = RemoteConfigRepository(
            fetcher = RemoteConfigFetcher(httpClient, url),
            json = json,
            defaultConfig = defaultConfig,
            appVersion = appInfo.version,
            fileSystem = fileManager.fileSystem,
            _root = fileManager.cacheDir!!.toPath(),
        ),
    )

    suspend fun fetchAndActivateConfig(ttl: Duration = defaultTtl): Boolean {
        // Activation runs even when the fetch was skipped, so a payload staged by an earlier fetch
        // is promoted here too.
        fetchConfig(ttl)
        return activateConfig()
    }

    // Returns false when the stored config is still younger than ttl, true after a fetch.
    suspend fun fetchConfig(ttl: Duration = defaultTtl): Boolean = controlledRunner.joinPreviousOrRun {
        // A missing or unreadable config file gives timestamp 0, so a fetch happens; with the 30
        // minute default, a file modified at T skips fetching until T + 1,800,000 ms.
        return@joinPreviousOrRun if (repository.configMetaData().timestamp + ttl.inWholeMilliseconds > Clock.System.now().toEpochMilliseconds()) {
            false
        } else {
            repository.fetch(appInfo.version)
            true
        }
    }

    fun activateConfig(): Boolean {
        val orig = current
        if (repository.activateFetched()) {
            current = localConfig() ?: repository.defaultConfig
        }
        // Uses AppConfig's equals, so true means the reloaded config differs from the one held
        // before.
        return orig != current
    }

    private fun localConfig(): AppConfig? {
        // A version line that differs from the running app, such as after an app update, yields
        // null here.
        return if (repository.configMetaData().version == appInfo.version) {
            repository.currentConfig()
        } else {
            null
        }
    }

    companion object {
        private val defaultTtl = 30.minutes
    }
}
