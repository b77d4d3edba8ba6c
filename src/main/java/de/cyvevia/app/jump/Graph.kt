/*
 * Builds the platform objects the app's dependency graph needs and starts Koin through
 * SharedGraph. Logging is configured first, then one preferences store feeds developer options,
 * flavour properties and crash analytics, and these instances are registered as singletons
 * together with the caller's declarations.
 */
package de.cyvevia.app.jump

import android.app.Application
import android.content.Context
import co.touchlab.kermit.Logger
import co.touchlab.kermit.platformLogWriter
import com.russhwolf.settings.AndroidSettings
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.analytics.AppCrashAnalyticsFactory
import de.cyvevia.kmp.multiplatform.permissions.PermissionManager
import de.cyvevia.kmp.webview.WebViewProperties
import org.koin.core.KoinApplication
import org.koin.dsl.bind

object Graph {

	fun initKoin(
		buildType: BuildType,
		application: Application,
		appDeclaration: KoinApplication.() -> Unit,
	) {
		Logger.setLogWriters(platformLogWriter())
		// Any build type other than RELEASE counts as debug for flavour selection, while crash
		// analytics below gets true only for DEBUG itself.
		val isDebug = buildType != BuildType.RELEASE
		val androidSettings = AndroidSettings(application.getSharedPreferences("", Context.MODE_PRIVATE))
		val developerOptionsSettings = DeveloperOptionsSettings(androidSettings)
		val theAppProperties = AppFlavours.propertiesFor(isDebug, developerOptionsSettings)
		val appCrashAnalytics = AppCrashAnalyticsFactory
			.createAndStart(
				androidSettings,
				application,
				buildType == BuildType.DEBUG,
				theAppProperties.appCenterSecret
			)

		SharedGraph.initKoin(
			theAppProperties,
			appDeclaration,
			{
				single { PermissionManager(get()) }
				// One instance serves lookups of both ObservableSettings and Settings.
				single<ObservableSettings> { androidSettings } bind Settings::class
				single<AppCrashAnalytics> { appCrashAnalytics }
				single { developerOptionsSettings }
			},
			WebViewProperties(),
		)
	}
}
