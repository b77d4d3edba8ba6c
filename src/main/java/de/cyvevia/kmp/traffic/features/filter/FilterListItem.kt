/*
 * Models filter list rows as a sealed hierarchy: street and filter rows carry selection and group
 * position, while both header kinds pass false as selected. Ids come from the street title, the
 * filter's enum name, or fixed strings.
 */
package de.cyvevia.kmp.traffic.features.filter

import de.cyvevia.kmp.traffic.repositories.TrafficReportType

sealed class FilterListItem(open val id: String, open val isSelected: Boolean) {

    data class Street(val title: String, override val isSelected: Boolean, val positionInList: FilterItemPosition) :
        FilterListItem(title, isSelected)

    data class Filter(
        val filter: TrafficReportType,
        override val isSelected: Boolean,
        val positionInList: FilterItemPosition,
    ) : FilterListItem(filter.name, isSelected)

    object Header : FilterListItem("static", false)
    data class HeaderStreets(val selectedCount: Int, val totalCount: Int) : FilterListItem("streets", false)

    companion object {
        /**
         * One sample instance per row kind.
         */
        val dummyStreetProp = Street("dummy", false, FilterItemPosition.Middle)
        val dummyFilterProp = Filter(TrafficReportType.TRAFFIC_JAM, false, FilterItemPosition.Middle)
        val dummyHeaderProp = Header
        val dummyHeaderStreetsProp = HeaderStreets(0, 0)
    }
}
