/*
 * Snapshot of one day's forecast with a condition, maximum and minimum temperature, rainfall and
 * weekday, copied from any IDayForecast and parcelable. The string getters return an empty string
 * instead of null. Unlike Current and DaytimeForecast, getCondition returns the stored field
 * directly, so it can be null when the source had no condition.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ICondition;
import de.cyvevia.framework.models.weather.IDayForecast;

public class DayForecast implements IDayForecast, Parcelable {

    private Condition condition;
    private String maxTemperature;
    private String minTemperature;
    private String rainfall;
    private String weekday;

    /**
     * The source must not be null. A null condition is left unset rather than wrapped, while the
     * four strings are stored as given, nulls included.
     */
    public DayForecast(IDayForecast dayweather) {
        if (dayweather.getCondition() != null) {
            this.condition = new Condition(dayweather.getCondition());
        }
        this.maxTemperature = dayweather.getMaxTemperature();
        this.minTemperature = dayweather.getMinTemperature();
        this.rainfall = dayweather.getRainfall();
        this.weekday = dayweather.getWeekday();
    }

    @Override
    public ICondition getCondition() {
        // Returns null when no condition was copied or parcelled, so callers must check before
        // use.
        return condition;
    }

    @Override
    public String getMaxTemperature() {
        return maxTemperature == null ? "" : maxTemperature;
    }

    @Override
    public String getMinTemperature() {
        return minTemperature == null ? "" : minTemperature;
    }

    @Override
    public String getRainfall() {
        return rainfall == null ? "" : rainfall;
    }

    @Override
    public String getWeekday() {
        return weekday == null ? "" : weekday;
    }

    protected DayForecast(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them: condition, max, min,
        // rainfall, weekday. All four strings share one type, so a mismatch would silently swap
        // values rather than fail.
        condition = in.readParcelable(Condition.class.getClassLoader());
        maxTemperature = in.readString();
        minTemperature = in.readString();
        rainfall = in.readString();
        weekday = in.readString();
    }

    public static final Creator<DayForecast> CREATOR = new Creator<DayForecast>() {
        @Override
        public DayForecast createFromParcel(Parcel in) {
            return new DayForecast(in);
        }

        @Override
        public DayForecast[] newArray(int size) {
            return new DayForecast[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads: the nested condition first, then
        // the four strings.
        dest.writeParcelable(condition, flags);
        dest.writeString(maxTemperature);
        dest.writeString(minTemperature);
        dest.writeString(rainfall);
        dest.writeString(weekday);
    }
}
