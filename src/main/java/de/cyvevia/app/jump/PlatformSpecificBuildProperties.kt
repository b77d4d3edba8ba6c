package de.cyvevia.app.jump

object PlatformSpecificBuildProperties {
	/**
	 * Debug and release builds get separate App Center secrets.
	 */
	fun appCenterSecret(isDebug: Boolean) : String {
		return if (isDebug)
		// App Center secret for debug builds
			"<APP_CENTER_DEBUG_SECRET>"
		else
		// App Center secret for release builds
			"<APP_CENTER_RELEASE_SECRET>"
	}

	val atiLog = "logc211"
}
