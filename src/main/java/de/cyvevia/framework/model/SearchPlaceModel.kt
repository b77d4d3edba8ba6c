/*
 * Sorting uses order, while equality and hashing use place alone. A hash set therefore keeps one
 * model per place whatever its order.
 */
package de.cyvevia.framework.model

class SearchPlaceModel(val place: String, var order: Int) : Comparable<SearchPlaceModel> {
    override fun compareTo(other: SearchPlaceModel): Int {
        return if (order > other.order) 1 else if (order < other.order) -1 else 0
    }


    override fun equals(other: Any?): Boolean {
        return other is SearchPlaceModel && other.place == place
    }

    override fun hashCode(): Int {
        return place.hashCode()
    }

}
