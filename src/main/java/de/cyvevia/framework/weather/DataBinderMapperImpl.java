/*
 * Resolves data-binding classes for the weather module's layouts. getDataBinder turns an R.layout
 * id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then reads the root view's tag
 * to pick the binding class for the default, landscape or sw600dp variant. getLayoutId does the
 * reverse, from tag to R.layout id, using InnerLayoutIdLookup, and convertBrIdToString turns
 * binding-variable ids into names. collectDependencies lists the mappers of the modules this one
 * builds on. The local constants, the lookup tables and the tag strings in the switch must stay in
 * step: a tag missing from the switch makes getDataBinder throw, and a tag missing from
 * InnerLayoutIdLookup makes getLayoutId return 0.
 */
package de.cyvevia.framework.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.framework.weather.databinding.ActivityWeatherBindingImpl;
import de.cyvevia.framework.weather.databinding.FragmentWeatherBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemLastSearchBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemMoreInfoBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDayBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDayBindingLandImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDayBindingSw600dpImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDayPartBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDescBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDescBindingLandImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherDescBindingSw600dpImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekBindingLandImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekBindingSw600dpImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekDayBindingImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekDayBindingLandImpl;
import de.cyvevia.framework.weather.databinding.ItemWeatherWeekDayBindingSw600dpImpl;
import de.cyvevia.framework.weather.databinding.LayoutAirHumidityBindingImpl;
import de.cyvevia.framework.weather.databinding.LayoutLastSearchBindingImpl;
import de.cyvevia.framework.weather.databinding.LayoutWeatherErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this module" and
     * every local number below must be above 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    /**
     * Local numbers 1 to 12 are the switch cases in getDataBinder; each must be unique and
     * non-zero. Adding a layout needs a new number, a put in the static block below, a case with
     * its tag checks, and the tags in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYWEATHER = 1;

    private static final int LAYOUT_FRAGMENTWEATHER = 2;

    private static final int LAYOUT_ITEMLASTSEARCH = 3;

    private static final int LAYOUT_ITEMMOREINFO = 4;

    private static final int LAYOUT_ITEMWEATHERDAY = 5;

    private static final int LAYOUT_ITEMWEATHERDAYPART = 6;

    private static final int LAYOUT_ITEMWEATHERDESC = 7;

    private static final int LAYOUT_ITEMWEATHERWEEK = 8;

    private static final int LAYOUT_ITEMWEATHERWEEKDAY = 9;

    private static final int LAYOUT_LAYOUTAIRHUMIDITY = 10;

    private static final int LAYOUT_LAYOUTLASTSEARCH = 11;

    private static final int LAYOUT_LAYOUTWEATHERERROR = 12;

    static {
        // Keys are the resource ids from the generated R class, and values are the local numbers
        // above; twelve entries fill the initial capacity of 12.
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.activity_weather, LAYOUT_ACTIVITYWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_last_search, LAYOUT_ITEMLASTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_more_info, LAYOUT_ITEMMOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_weather_day, LAYOUT_ITEMWEATHERDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_weather_day_part, LAYOUT_ITEMWEATHERDAYPART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_weather_desc, LAYOUT_ITEMWEATHERDESC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_weather_week, LAYOUT_ITEMWEATHERWEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.item_weather_week_day, LAYOUT_ITEMWEATHERWEEKDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.layout_air_humidity, LAYOUT_LAYOUTAIRHUMIDITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.layout_last_search, LAYOUT_LAYOUTLASTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(de.cyvevia.framework.weather.R.layout.layout_weather_error, LAYOUT_LAYOUTWEATHERERROR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_weather_day maps to 5 and reaches the LAYOUT_ITEMWEATHERDAY case;
        // a layout id not registered here maps to 0, skips the block and gets null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view names the resource folder and the layout, with suffix _0,
            // and selects the configuration-specific binding class.
            final Object tag = view.getTag();
            if(tag == null) {
                // A registered layout whose root view has no tag cannot be matched to a binding
                // and fails here, instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with exact strings through equals, so a tag that is not
            // an equal String matches nothing and ends in that case's IllegalArgumentException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYWEATHER: {
                    if ("layout/activity_weather_0".equals(tag)) {
                        return new ActivityWeatherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWEATHER: {
                    if ("layout/fragment_weather_0".equals(tag)) {
                        return new FragmentWeatherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLASTSEARCH: {
                    if ("layout/item_last_search_0".equals(tag)) {
                        return new ItemLastSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_last_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMOREINFO: {
                    if ("layout/item_more_info_0".equals(tag)) {
                        return new ItemMoreInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_more_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERDAY: {
                    // Three folder variants share this layout id. A view tagged
                    // "layout-land/item_weather_day_0" skips the sw600dp check and gets
                    // ItemWeatherDayBindingLandImpl; the order of checks does not change the
                    // result, because each string is distinct.
                    if ("layout-sw600dp/item_weather_day_0".equals(tag)) {
                        return new ItemWeatherDayBindingSw600dpImpl(component, view);
                    }
                    if ("layout-land/item_weather_day_0".equals(tag)) {
                        return new ItemWeatherDayBindingLandImpl(component, view);
                    }
                    if ("layout/item_weather_day_0".equals(tag)) {
                        return new ItemWeatherDayBindingImpl(component, view);
                    }
                    // Reached when the layout is known but its tag names no variant listed above;
                    // the message includes the tag that was received.
                    throw new IllegalArgumentException("The tag for item_weather_day is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERDAYPART: {
                    if ("layout/item_weather_day_part_0".equals(tag)) {
                        return new ItemWeatherDayPartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_day_part is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERDESC: {
                    // The checks here run in a different order than for item_weather_day, which is
                    // harmless because only one exact string can match.
                    if ("layout-sw600dp/item_weather_desc_0".equals(tag)) {
                        return new ItemWeatherDescBindingSw600dpImpl(component, view);
                    }
                    if ("layout/item_weather_desc_0".equals(tag)) {
                        return new ItemWeatherDescBindingImpl(component, view);
                    }
                    if ("layout-land/item_weather_desc_0".equals(tag)) {
                        return new ItemWeatherDescBindingLandImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_desc is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERWEEK: {
                    // The sw600dp, default and landscape tags each map to their own binding class
                    // for the same layout id.
                    if ("layout-sw600dp/item_weather_week_0".equals(tag)) {
                        return new ItemWeatherWeekBindingSw600dpImpl(component, view);
                    }
                    if ("layout/item_weather_week_0".equals(tag)) {
                        return new ItemWeatherWeekBindingImpl(component, view);
                    }
                    if ("layout-land/item_weather_week_0".equals(tag)) {
                        return new ItemWeatherWeekBindingLandImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_week is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWEATHERWEEKDAY: {
                    // Same three-variant pattern as item_weather_week, with separate binding
                    // classes for each folder.
                    if ("layout-sw600dp/item_weather_week_day_0".equals(tag)) {
                        return new ItemWeatherWeekDayBindingSw600dpImpl(component, view);
                    }
                    if ("layout/item_weather_week_day_0".equals(tag)) {
                        return new ItemWeatherWeekDayBindingImpl(component, view);
                    }
                    if ("layout-land/item_weather_week_day_0".equals(tag)) {
                        return new ItemWeatherWeekDayBindingLandImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_weather_week_day is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTAIRHUMIDITY: {
                    if ("layout/layout_air_humidity_0".equals(tag)) {
                        return new LayoutAirHumidityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_air_humidity is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLASTSEARCH: {
                    if ("layout/layout_last_search_0".equals(tag)) {
                        return new LayoutLastSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_last_search is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTWEATHERERROR: {
                    if ("layout/layout_weather_error_0".equals(tag)) {
                        return new LayoutWeatherErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_weather_error is invalid. Received: " + tag);
                }
            }
        }
        // Null for ids not registered in this module.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and a missing tag still throws.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so after the tag check this overload returns null for every
            // layout id.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Several tags can give the same id: "layout-land/item_weather_desc_0",
        // "layout/item_weather_desc_0" and the sw600dp tag all return R.layout.item_weather_desc;
        // an unknown tag yields null from the map and becomes 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not stored, so unknown ids give null; for
        // example, 2 gives "presenter".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Five mappers are added, matching the initial capacity; their order is the order in which
        // they are returned to the caller.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new de.appsfactory.mvplib.DataBinderMapperImpl());
        result.add(new de.cyvevia.framework.core.DataBinderMapperImpl());
        result.add(new de.cyvevia.framework.sharedinterfaces.DataBinderMapperImpl());
        result.add(new de.cyvevia.framework.sharing.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Entries run from 0 to 10; id 0 is "_all", the id data binding uses to signal a change to
         * every property.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "item");
            sKeys.put(2, "presenter");
            sKeys.put(3, "lastVisibleItemPosition");
            sKeys.put(4, "canGoBack");
            sKeys.put(5, "firstVisibleItemPosition");
            sKeys.put(6, "onBackClickListener");
            sKeys.put(7, "title");
            sKeys.put(8, "value");
            sKeys.put(9, "extended");
            sKeys.put(10, "onCloseClickListener");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Holds 20 tags for 12 layouts: four layouts (item_weather_day, item_weather_desc,
         * item_weather_week, item_weather_week_day) have three folder variants each, giving 12
         * tags, and the other eight layouts have one tag each.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

        static {
            sKeys.put("layout/activity_weather_0", de.cyvevia.framework.weather.R.layout.activity_weather);
            sKeys.put("layout/fragment_weather_0", de.cyvevia.framework.weather.R.layout.fragment_weather);
            sKeys.put("layout/item_last_search_0", de.cyvevia.framework.weather.R.layout.item_last_search);
            sKeys.put("layout/item_more_info_0", de.cyvevia.framework.weather.R.layout.item_more_info);
            sKeys.put("layout-sw600dp/item_weather_day_0", de.cyvevia.framework.weather.R.layout.item_weather_day);
            sKeys.put("layout-land/item_weather_day_0", de.cyvevia.framework.weather.R.layout.item_weather_day);
            sKeys.put("layout/item_weather_day_0", de.cyvevia.framework.weather.R.layout.item_weather_day);
            sKeys.put("layout/item_weather_day_part_0", de.cyvevia.framework.weather.R.layout.item_weather_day_part);
            sKeys.put("layout-sw600dp/item_weather_desc_0", de.cyvevia.framework.weather.R.layout.item_weather_desc);
            sKeys.put("layout/item_weather_desc_0", de.cyvevia.framework.weather.R.layout.item_weather_desc);
            sKeys.put("layout-land/item_weather_desc_0", de.cyvevia.framework.weather.R.layout.item_weather_desc);
            sKeys.put("layout-sw600dp/item_weather_week_0", de.cyvevia.framework.weather.R.layout.item_weather_week);
            sKeys.put("layout/item_weather_week_0", de.cyvevia.framework.weather.R.layout.item_weather_week);
            sKeys.put("layout-land/item_weather_week_0", de.cyvevia.framework.weather.R.layout.item_weather_week);
            sKeys.put("layout-sw600dp/item_weather_week_day_0", de.cyvevia.framework.weather.R.layout.item_weather_week_day);
            sKeys.put("layout/item_weather_week_day_0", de.cyvevia.framework.weather.R.layout.item_weather_week_day);
            sKeys.put("layout-land/item_weather_week_day_0", de.cyvevia.framework.weather.R.layout.item_weather_week_day);
            sKeys.put("layout/layout_air_humidity_0", de.cyvevia.framework.weather.R.layout.layout_air_humidity);
            sKeys.put("layout/layout_last_search_0", de.cyvevia.framework.weather.R.layout.layout_last_search);
            sKeys.put("layout/layout_weather_error_0", de.cyvevia.framework.weather.R.layout.layout_weather_error);
        }
    }
}
