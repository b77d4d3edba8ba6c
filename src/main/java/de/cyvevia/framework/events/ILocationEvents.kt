/*
 * MVP events that receive the outcome of a permission request as a boolean.
 */
package de.cyvevia.framework.events

import de.appsfactory.mvplib.presenter.MVPEvents

interface ILocationEvents : MVPEvents {

    fun onPermissionGranted(granted: Boolean)
}
