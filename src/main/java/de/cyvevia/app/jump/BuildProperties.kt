/*
 * An immutable bundle of per-run settings filled by AppFlavours.propertiesFor; as a data class it
 * has value equality and copy.
 */
package de.cyvevia.app.jump

data class BuildProperties(
        val baseUrl: String,
        val appConfigUrl: String,
        val defaultConfig: String,
        val showAtiDebugger: Boolean,
        val atiLvl1Id: Int,
        val log: String,
        val appCenterSecret: String,
        val isDebug: Boolean
)
