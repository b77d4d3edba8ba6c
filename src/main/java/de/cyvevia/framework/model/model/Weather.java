/*
 * Root of the weather model, holding one Location and one WeatherTextSection copied from any
 * IWeather and parcelable as a tree. Writing it to a Parcel writes the whole nested structure
 * below it, and reading rebuilds that structure through each type's CREATOR.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ILocation;
import de.cyvevia.framework.models.weather.IWeather;
import de.cyvevia.framework.models.weather.IWeatherTextSection;

public class Weather implements IWeather, Parcelable {

    private Location location;
    private WeatherTextSection text;

    public Weather(IWeather weather) {
        // Unlike the nested types, both parts are copied without a null check. The source must
        // therefore return a non-null location and text section, since each copy constructor calls
        // getters on its argument.
        this.location = new Location(weather.getLocation());
        this.text = new WeatherTextSection(weather.getText());
    }

    @Override
    public ILocation getLocation() {
        return location;
    }

    @Override
    public IWeatherTextSection getText() {
        return text;
    }

    protected Weather(Parcel in) {
        // The location and the text are parcelled, matching writeToParcel.
        location = in.readParcelable(Location.class.getClassLoader());
        text = in.readParcelable(WeatherTextSection.class.getClassLoader());
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(location, flags);
        dest.writeParcelable(text, flags);
    }
}
