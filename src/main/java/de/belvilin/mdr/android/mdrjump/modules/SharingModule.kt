/*
 * Supplies the base web address that the inherited sharing module uses for native sharing.
 */
package de.belvilin.mdr.android.mdrjump.modules

import android.content.Context

import de.cyvevia.framework.modules.ASharingModule

class SharingModule(context: Context) : ASharingModule(context) {
    override val baseUrlForNativeSharing: String = "https://app.broadcaster.example/app/"
}
