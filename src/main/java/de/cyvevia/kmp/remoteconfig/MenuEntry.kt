/*
 * Models menu entries as two kinds: a group that holds a list of child entries, and a child that
 * points to a MenuTarget. Both pass their shared display fields and id to the base constructor.
 * Since subEntries holds only ChildMenuEntry, groups nest one level deep.
 */
package de.cyvevia.kmp.remoteconfig

/**
 * Being sealed, a when over MenuEntry can cover GroupMenuEntry and ChildMenuEntry exhaustively
 * without an else branch. The open properties are overridden in each data class constructor, so
 * each subclass's equals and copy include them.
 */
sealed class MenuEntry(
    open val title: String,
    open val titleAlt: String?,
    open val infoText: String?,
    open val textColor: String?,
    open val iconName: String?,
    open val id: String
) {
    /**
     * Group entry for the menu.
     * Contains a list of entries.
     */
    data class GroupMenuEntry(
        override val title: String,
        override val titleAlt: String?,
        override val infoText: String?,
        override val textColor: String?,
        override val iconName: String?,
        override val id: String,
        val indexPath: Int,
        val subEntries: List<ChildMenuEntry>
    ) : MenuEntry(
        title, titleAlt, infoText, textColor, iconName, id
    )

    /**
     * Generic and child menu entry for the menu.
     */
    data class ChildMenuEntry(
        override val title: String,
        override val titleAlt: String?,
        override val infoText: String?,
        override val textColor: String?,
        override val iconName: String?,
        override val id: String,
        val target: MenuTarget,
        val indexPath: Int
    ) : MenuEntry(
        title, titleAlt, infoText, textColor, iconName, id
    )
}
