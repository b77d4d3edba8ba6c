/*
 * Groups the forecast for today, tomorrow and overmorrow, copying any IForecast into this
 * package's parcelable Today and DayForecast types. Each part is copied only when the source has
 * it, so any getter may return null. Parcelling writes the three parts as nested parcelables in a
 * fixed order that the Parcel constructor reads back.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.IDayForecast;
import de.cyvevia.framework.models.weather.IForecast;
import de.cyvevia.framework.models.weather.IToday;

public class Forecast implements IForecast, Parcelable {

    private Today today;
    private DayForecast tomorrow;
    private DayForecast overmorrow;

    /**
     * The source must not be null. Each of the three parts is wrapped only if present, and an
     * absent part stays null.
     */
    public Forecast(IForecast forecast) {
        if (forecast.getToday() != null) {
            this.today = new Today(forecast.getToday());
        }
        if (forecast.getTomorrow() != null) {
            this.tomorrow = new DayForecast(forecast.getTomorrow());
        }
        if (forecast.getOvermorrow() != null) {
            this.overmorrow = new DayForecast(forecast.getOvermorrow());
        }
    }

    /**
     * Returns the copied overmorrow forecast, or null when the source had none.
     */
    @Override
    public IDayForecast getOvermorrow() {
        return overmorrow;
    }

    @Override
    public IToday getToday() {
        return today;
    }

    @Override
    public IDayForecast getTomorrow() {
        return tomorrow;
    }

    protected Forecast(Parcel in) {
        // Reads today, tomorrow and overmorrow in write order. Tomorrow and overmorrow share a
        // type, so swapping them would go unnoticed.
        today = in.readParcelable(Today.class.getClassLoader());
        tomorrow = in.readParcelable(DayForecast.class.getClassLoader());
        overmorrow = in.readParcelable(DayForecast.class.getClassLoader());
    }

    public static final Creator<Forecast> CREATOR = new Creator<Forecast>() {
        @Override
        public Forecast createFromParcel(Parcel in) {
            return new Forecast(in);
        }

        @Override
        public Forecast[] newArray(int size) {
            return new Forecast[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(today, flags);
        dest.writeParcelable(tomorrow, flags);
        dest.writeParcelable(overmorrow, flags);
    }
}
