package de.cyvevia.app.jump

import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.io.FileManager
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RemoteConfigDefinition(private val buildProperties: BuildProperties) :
    (Scope, ParametersHolder) -> RemoteConfig {

    /**
     * Default config text and URL come from the build. The other four dependencies must be registered in the
     * container, or resolution throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = RemoteConfig(
        appInfo = scope.get<ApplicationInfo>(),
        fileManager = scope.get<FileManager>(),
        defaultConfig = buildProperties.defaultConfig,
        url = buildProperties.appConfigUrl,
        httpClient = scope.get<HttpClient>(),
        json = scope.get<Json>(),
    )
}
