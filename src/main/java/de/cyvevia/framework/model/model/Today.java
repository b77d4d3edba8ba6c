/*
 * Splits today's forecast into morning, noon, evening and night, each a DaytimeForecast copied
 * from any IToday and parcelable. Parts the source lacks stay null, and their getters return null.
 * The copy constructor handles the parts in one order and the parcel code in another (evening,
 * morning, night, noon). Only the parcel order has to agree between writing and reading.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.IDaytimeForecast;
import de.cyvevia.framework.models.weather.IToday;

public class Today implements IToday, Parcelable {
    private DaytimeForecast evening;
    private DaytimeForecast morning;
    private DaytimeForecast night;
    private DaytimeForecast noon;

    /**
     * The source must not be null. Each part is wrapped only if present, so a source with only a
     * morning forecast leaves the other three null.
     */
    public Today(IToday today) {
        if (today.getMorning() != null) {
            this.morning = new DaytimeForecast(today.getMorning());
        }
        if (today.getNoon() != null) {
            this.noon = new DaytimeForecast(today.getNoon());
        }
        if (today.getEvening() != null) {
            this.evening = new DaytimeForecast(today.getEvening());
        }
        if (today.getNight() != null) {
            this.night = new DaytimeForecast(today.getNight());
        }
    }

    /**
     * Each getter returns its stored part directly, which is null when the source lacked it.
     */
    @Override
    public IDaytimeForecast getEvening() {
        return evening;
    }

    @Override
    public IDaytimeForecast getMorning() {
        return morning;
    }

    @Override
    public IDaytimeForecast getNight() {
        return night;
    }

    @Override
    public IDaytimeForecast getNoon() {
        return noon;
    }

    protected Today(Parcel in) {
        // Must read in the same order writeToParcel uses: evening, morning, night, noon. All four
        // have the same type, so a mismatch would shift the times of day without any error.
        evening = in.readParcelable(DaytimeForecast.class.getClassLoader());
        morning = in.readParcelable(DaytimeForecast.class.getClassLoader());
        night = in.readParcelable(DaytimeForecast.class.getClassLoader());
        noon = in.readParcelable(DaytimeForecast.class.getClassLoader());
    }

    public static final Creator<Today> CREATOR = new Creator<Today>() {
        @Override
        public Today createFromParcel(Parcel in) {
            return new Today(in);
        }

        @Override
        public Today[] newArray(int size) {
            return new Today[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null parts are written as null parcelables and come back as null, keeping the four slots
        // aligned.
        dest.writeParcelable(evening, flags);
        dest.writeParcelable(morning, flags);
        dest.writeParcelable(night, flags);
        dest.writeParcelable(noon, flags);
    }
}
