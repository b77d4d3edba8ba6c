/*
 * Three build kinds whose declaration order gives ordinals 0, 1 and 2.
 */
package de.cyvevia.app.jump

enum class BuildType {
    DEBUG, QA, RELEASE
}
