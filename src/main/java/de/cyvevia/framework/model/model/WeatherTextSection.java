/*
 * Weather text block with a headline, a list of WeatherText entries and two timestamp strings,
 * copied from any IWeatherTextSection and parcelable. Copying wraps each entry in a WeatherText so
 * that the list can be written as a typed list. getTexts always hands out a new list, empty when
 * there are no entries, so callers can change it without touching this object's list.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.IWeatherText;
import de.cyvevia.framework.models.weather.IWeatherTextSection;

import java.util.ArrayList;
import java.util.List;

public class WeatherTextSection implements IWeatherTextSection, Parcelable {

    private String headline;
    private ArrayList<WeatherText> texts;
    private String timestamp;
    private String timestampFormatted;

    public WeatherTextSection(IWeatherTextSection weatherText) {
        this.headline = weatherText.getHeadline();
        // The list is created only when the source has at least one entry; a null or empty source
        // leaves texts null, which getTexts turns into an empty list. Example: a source with 3
        // texts gives an ArrayList of capacity 3 holding 3 new WeatherText objects.
        if (weatherText.getTexts() != null && weatherText.getTexts().size() > 0) {
            texts = new ArrayList<WeatherText>(weatherText.getTexts().size());
            for (IWeatherText text : weatherText.getTexts()) {
                texts.add(new WeatherText(text));
            }
        }
        this.timestamp = weatherText.getTimestamp();
        this.timestampFormatted = weatherText.getTimestampFormatted();
    }

    @Override
    public String getHeadline() {
        return headline == null ? "" : headline;
    }

    @Override
    public List<IWeatherText> getTexts() {
        // A new list is built on each call, but its entries are the stored WeatherText objects
        // themselves.
        ArrayList<IWeatherText> result = new ArrayList<IWeatherText>();
        if (texts != null) {
            result.addAll(texts);
        }
        return result;
    }

    @Override
    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    @Override
    public String getTimestampFormatted() {
        return timestampFormatted == null ? "" : timestampFormatted;
    }

    protected WeatherTextSection(Parcel in) {
        headline = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a section
        // without entries keeps texts null, and getTexts still gives an empty list.
        texts = in.createTypedArrayList(WeatherText.CREATOR);
        timestamp = in.readString();
        timestampFormatted = in.readString();
    }

    public static final Creator<WeatherTextSection> CREATOR = new Creator<WeatherTextSection>() {
        @Override
        public WeatherTextSection createFromParcel(Parcel in) {
            return new WeatherTextSection(in);
        }

        @Override
        public WeatherTextSection[] newArray(int size) {
            return new WeatherTextSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headline);
        // Written between the headline and the timestamp, matching the read order in the Parcel
        // constructor.
        dest.writeTypedList(texts);
        dest.writeString(timestamp);
        dest.writeString(timestampFormatted);
    }
}
