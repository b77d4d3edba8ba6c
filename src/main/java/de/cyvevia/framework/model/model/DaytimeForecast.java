/*
 * Snapshot of the weather for one part of a day, holding a condition, rainfall and temperature
 * copied from any IDaytimeForecast and sent through Android Parcels. Today holds four of them. The
 * getters never return null, and a missing condition is replaced by a new Condition with an empty
 * icon and text.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ICondition;
import de.cyvevia.framework.models.weather.IDaytimeForecast;

public class DaytimeForecast implements IDaytimeForecast, Parcelable {

    private Condition condition;
    private String rainfall;
    private String temperature;

    /**
     * The source must not be null. Its condition is wrapped only when present, and the strings are
     * stored as given.
     */
    public DaytimeForecast(IDaytimeForecast daytimeForecast) {
        if (daytimeForecast.getCondition() != null) {
            this.condition = new Condition(daytimeForecast.getCondition());
        }
        this.rainfall = daytimeForecast.getRainfall();
        this.temperature = daytimeForecast.getTemperature();
    }

    @Override
    public ICondition getCondition() {
        // Each call builds a new empty Condition when none is stored, so two calls return
        // different objects.
        return condition == null ? new Condition("", "") : condition;
    }

    @Override
    public String getRainfall() {
        return rainfall == null ? "" : rainfall;
    }

    @Override
    public String getTemperature() {
        return temperature == null ? "" : temperature;
    }

    protected DaytimeForecast(Parcel in) {
        // Uses the same order as writeToParcel: the nested condition, then rainfall, then
        // temperature.
        condition = in.readParcelable(Condition.class.getClassLoader());
        rainfall = in.readString();
        temperature = in.readString();
    }

    public static final Creator<DaytimeForecast> CREATOR = new Creator<DaytimeForecast>() {
        @Override
        public DaytimeForecast createFromParcel(Parcel in) {
            return new DaytimeForecast(in);
        }

        @Override
        public DaytimeForecast[] newArray(int size) {
            return new DaytimeForecast[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(condition, flags);
        dest.writeString(rainfall);
        dest.writeString(temperature);
    }
}
