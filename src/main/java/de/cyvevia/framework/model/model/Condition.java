/*
 * Holds a weather condition's icon and text as two strings and can be sent through an Android
 * Parcel. The copy constructor takes both values from any ICondition. The getters turn null into
 * an empty string, so readers never see null.
 */
package de.cyvevia.framework.model.model;

import android.os.Parcel;
import android.os.Parcelable;

import de.cyvevia.framework.models.weather.ICondition;

public class Condition implements ICondition, Parcelable {

    private String icon;
    private String text;

    public Condition(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    /**
     * The source must not be null; its values are stored as returned, nulls included, because only
     * the getters replace null.
     */
    public Condition(ICondition condition) {
        this.icon = condition.getIcon();
        this.text = condition.getText();
    }

    @Override
    public String getIcon() {
        return icon == null ? "" : icon;
    }

    @Override
    public String getText() {
        return text == null ? "" : text;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would put
     * the icon into text.
     */
    protected Condition(Parcel in) {
        icon = in.readString();
        text = in.readString();
    }

    public static final Creator<Condition> CREATOR = new Creator<Condition>() {
        @Override
        public Condition createFromParcel(Parcel in) {
            return new Condition(in);
        }

        @Override
        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(text);
    }
}
