/*
 * Keeps a most-recent-first list of five search places in memory, plus the last location that was
 * found. readPlaces loads the list once from the default SharedPreferences, using one key per
 * slot. addPlace reorders or rotates entries by their order field, and savePlaces writes them back
 * under those keys. addPlace needs readPlaces to have filled all five slots first.
 */
package de.cyvevia.framework.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import de.cyvevia.framework.model.SearchPlaceModel

fun saveLastSuccessfulLocation(context: Context, placeToSave: String) {

    val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    val editor = sharedPref.edit()
    editor.putString(LAST_PLACE, placeToSave)
    editor.apply()
}

fun getLastLocation(context: Context): String {
    val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // Returns an empty string when no location has been saved.
    return sharedPref.getString(LAST_PLACE, "")
}

fun savePlaces(context: Context) {

    val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    val editor = sharedPref.edit()
    mPlaces.sort()
    mPlaces.forEach {
        // Each place is stored under the prefix plus its order, for example place.list0 for the
        // newest one.
        editor.putString(PLACES_LIST + it.order, it.place)
    }

    editor.apply()
}

fun readPlaces(context: Context): List<String> {
    if (mPlaces.isEmpty()) {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // The range is inclusive, so it reads five slots, and missing ones become empty strings.
        IntRange(PLACES_START_INDEX, PLACES_END_INDEX).forEach {
            val placeFromPrefs = sharedPref.getString(PLACES_LIST + it, "")
            mPlaces.add(SearchPlaceModel(placeFromPrefs, it))
        }
    }

    val placesList = arrayListOf<String>()

    mPlaces.forEach {
        placesList.add(it.place)
    }

    return placesList
}

fun addPlace(place: String) {

    val placeModel = SearchPlaceModel(place, 0)

    // A match is found through the model's equality, and the order passed in is set later.
    if (mPlaces.contains(placeModel)) {
        mPlaces.sort()
        val i = mPlaces.indexOf(placeModel)
        // Entries 0..i each move back one, and then the match takes order 0. For example, with i=2
        // the orders become 1, 2 and 3, and then index 2 gets 0.
        IntRange(PLACES_START_INDEX, i).forEach {
            mPlaces[it].order = it + 1
        }
        mPlaces[i].order = PLACES_START_INDEX ;
    } else {
        // The fifth entry is dropped to make room; this index needs at least five entries.
        mPlaces.removeAt(PLACES_END_INDEX)
        IntRange(PLACES_START_INDEX, PLACES_END_INDEX - 1).forEach {
            if (mPlaces.size > it) {
                mPlaces[it].order = it + 1
            }
        }
        mPlaces.add(placeModel)
    }

    // Sorting again brings the place with order 0 to the front.
    mPlaces.sort()
}

private val mPlaces = arrayListOf<SearchPlaceModel>()

private const val PLACES_LIST = "place.list"
private const val LAST_PLACE = "last.place"
private const val PLACES_START_INDEX = 0
private const val PLACES_END_INDEX = 4
