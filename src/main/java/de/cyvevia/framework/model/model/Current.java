/*
 * Snapshot of current weather with a condition, a station and a temperature, built by copying any
 * ICurrent and parcelable for Android. The condition is turned into this package's Condition so
 * that it can be written as a nested parcelable. The getters never return null: missing strings
 * become empty, and a missing condition yields a new empty Condition on each call.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ICondition;
import de.cyvevia.framework.models.weather.ICurrent;

public class Current implements ICurrent, Parcelable {

    private Condition condition;
    private String station;
    private String temperature;

    public Current(ICurrent current) {
        // Only a non-null condition is wrapped; otherwise the field stays null and is written to
        // the parcel as null.
        if (current.getCondition() != null) {
            this.condition = new Condition(current.getCondition());
        }
        this.station = current.getStation();
        this.temperature = current.getTemperature();
    }

    @Override
    public ICondition getCondition() {
        // Each call with no stored condition builds a new Condition, so two calls return different
        // objects.
        return condition == null ? new Condition("", "") : condition;
    }

    @Override
    public String getStation() {
        return station == null ? "" : station;
    }

    @Override
    public String getTemperature() {
        return temperature == null ? "" : temperature;
    }

    protected Current(Parcel in) {
        // The order must match writeToParcel: condition first, then station, then temperature. The
        // class loader lets the nested Condition be found.
        condition = in.readParcelable(Condition.class.getClassLoader());
        station = in.readString();
        temperature = in.readString();
    }

    public static final Creator<Current> CREATOR = new Creator<Current>() {
        @Override
        public Current createFromParcel(Parcel in) {
            return new Current(in);
        }

        @Override
        public Current[] newArray(int size) {
            return new Current[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(condition, flags);
        dest.writeString(station);
        dest.writeString(temperature);
    }
}
