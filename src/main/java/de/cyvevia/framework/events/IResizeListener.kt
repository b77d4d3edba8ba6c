/*
 * Callback that receives a left and a right integer bound on resize.
 */
package de.cyvevia.framework.events

interface IResizeListener {
    fun onResize(left: Int, right: Int)
}
