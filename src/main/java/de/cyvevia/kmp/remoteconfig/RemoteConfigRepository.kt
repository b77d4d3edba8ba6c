/*
 * Keeps remote config files in a remoteconfig directory under the given root: fetch writes a
 * validated payload to fetched.config, activateFetched moves it over current.config, and the
 * readers parse current.config. Each file holds the app version on its first line, followed by the
 * JSON body.
 */
package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path
import okio.buffer

class RemoteConfigRepository(
    private val fetcher: RemoteConfigFetcher,
    private val json: Json,
    val defaultConfig: AppConfig,
    private val appVersion: String,
    private val fileSystem: FileSystem,
    _root: Path,
) {

    constructor(
        fetcher: RemoteConfigFetcher,
        json: Json,
        defaultConfig: String,
        appVersion: String,
        fileSystem: FileSystem,
        _root: Path,
    ) : this(
        fetcher = fetcher,
        json = json,
        defaultConfig = json.decodeFromString<ApiConfig>(defaultConfig).map(appVersion),
        appVersion = appVersion,
        fileSystem = fileSystem,
        _root = _root,
    )

    /**
     * Created during construction, so the readers and writers below can rely on the directory
     * existing.
     */
    private val cfgDir = _root.resolve("remoteconfig").also {
        fileSystem.createDirectories(it)
    }
    private val cfgFile = cfgDir.resolve("current.config")
    private val fetchedCfgFile = cfgDir.resolve("fetched.config")

    suspend fun fetch(appVersion: String) {
        val data = fetcher.fetchConfig()
        // Decoding only validates the payload before it is stored.
        json.decodeFromString<ApiConfig>(data)

        // A payload that fails to decode has already thrown above, so any previously staged file
        // stays untouched.
        fileSystem.sink(fetchedCfgFile).buffer().use {
            it.writeUtf8("$appVersion\n")
            it.writeUtf8(data)
        }
    }

    fun configMetaData(): ConfigMetaData = try {
        val version = fileSystem.source(cfgFile).buffer().use {
            // An empty file gives null here, which orEmpty turns into an empty version.
            it.readUtf8Line()
        }.orEmpty()
        ConfigMetaData(
            version = version,
            timestamp = fileSystem.metadataOrNull(cfgFile)?.lastModifiedAtMillis ?: 0,
        )
    } catch (e: Exception) {
        ConfigMetaData("", 0)
    }

    fun currentConfig(): AppConfig? = try {
        fileSystem.source(cfgFile).buffer().use {
            it.readUtf8Line()
            // Skips the version line, then maps the JSON body with this repository's appVersion
            // rather than the version stored in the file.
            json.decodeFromString<ApiConfig>(it.readUtf8()).map(appVersion)
        }
    } catch (e: Exception) {
        null
    }

    fun activateFetched(): Boolean {

        // Returns false without touching current.config when nothing is staged.
        if (!fileSystem.exists(fetchedCfgFile)) return false

        return try {
            fileSystem.atomicMove(fetchedCfgFile, cfgFile)
            true
        } catch (e: Throwable) {
            false
        }
    }
}
