/*
 * Holds one option of a check list and writes it to a Parcel as name, value and the checked flag
 * as 0 or 1; the reader rebuilds it through the constructor, so title comes back equal to name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a check list dialog: the shown name, the stored value and whether it is the current one.
 */
public final class CheckItem implements Parcelable {
    public final String title;
    public final String name;
    public final String value;
    public boolean checked;

    public CheckItem(String name, String value, boolean checked) {
        this.title = name;
        this.name = name;
        this.value = value;
        this.checked = checked;
    }

    public static final Creator<CheckItem> CREATOR = new Creator<CheckItem>() {
        @Override
        public CheckItem createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: name, value, then the flag, where only 1
            // means checked.
            return new CheckItem(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public CheckItem[] newArray(int size) {
            return new CheckItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(checked ? 1 : 0);
    }
}
