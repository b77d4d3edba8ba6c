/*
 * Weather for one named place, holding current conditions, a forecast and the name, copied from
 * any ILocation and parcelable. Current and forecast are copied through their own copy
 * constructors only when present, so their getters can return null. getName returns an empty
 * string for a missing name.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ICurrent;
import de.cyvevia.framework.models.weather.IForecast;
import de.cyvevia.framework.models.weather.ILocation;

public class Location implements ILocation, Parcelable {

    private Current current;
    private Forecast forecast;
    private String name;

    /**
     * The source must not be null, since its getters are called directly.
     */
    public Location(ILocation location) {
        if (location.getCurrent() != null) {
            this.current = new Current(location.getCurrent());
        }
        if (location.getForecast() != null) {
            this.forecast = new Forecast(location.getForecast());
        }
        this.name = location.getName();
    }

    @Override
    public ICurrent getCurrent() {
        return current;
    }

    @Override
    public IForecast getForecast() {
        return forecast;
    }

    @Override
    public String getName() {
        return name == null ? "" : name;
    }

    protected Location(Parcel in) {
        // The order matches writeToParcel: current, forecast, name. Each nested object is rebuilt
        // through its own CREATOR.
        current = in.readParcelable(Current.class.getClassLoader());
        forecast = in.readParcelable(Forecast.class.getClassLoader());
        name = in.readString();
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(current, flags);
        dest.writeParcelable(forecast, flags);
        dest.writeString(name);
    }
}
