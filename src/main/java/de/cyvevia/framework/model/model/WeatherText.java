/*
 * One paragraph of the weather text, with a subheadline and the text, copied from any IWeatherText
 * and parcelable. The getters return an empty string where a value is null.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.IWeatherText;

public class WeatherText implements IWeatherText, Parcelable {

    private String subheadline;
    private String text;

    /**
     * Stores the source's values as returned, nulls included; the getters replace null only when
     * read.
     */
    public WeatherText(IWeatherText text) {
        this.subheadline = text.getSubHeadline();
        this.text = text.getText();
    }

    @Override
    public String getSubHeadline() {
        return subheadline == null ? "" : subheadline;
    }

    @Override
    public String getText() {
        return text == null ? "" : text;
    }

    /**
     * Reads the subheadline and then the text, the order writeToParcel writes them.
     */
    protected WeatherText(Parcel in) {
        subheadline = in.readString();
        text = in.readString();
    }

    public static final Creator<WeatherText> CREATOR = new Creator<WeatherText>() {
        @Override
        public WeatherText createFromParcel(Parcel in) {
            return new WeatherText(in);
        }

        @Override
        public WeatherText[] newArray(int size) {
            return new WeatherText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subheadline);
        dest.writeString(text);
    }
}
