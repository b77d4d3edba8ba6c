/*
 * Names the Audio and Video settings groups as enum constants.
 */
package de.cyvevia.app.jump.features.settings

enum class GroupName {
    Audio,
    Video,
}
