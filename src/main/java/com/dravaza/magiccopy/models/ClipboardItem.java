package com.dravaza.magiccopy.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.AdView;

import java.util.Objects;

/**
 * One row of the clip list: a clip stored under clips/<userId>, the placeholder at index 0, or an
 * ad row. viewType matches ClipboardRVAdapter's TYPE_ constants.
 */
public class ClipboardItem implements Parcelable {
    public String id;
    public String text;
    public String category;
    public String copied_at;
    public long copied_at_timestamp;
    public String copied_os;
    public String copied_device_type;
    public String copied_mac_address;
    public int viewType;

    /**
     * Only ad rows carry one. Transient, so it is neither stored in the database nor parcelled.
     */
    public transient AdView adView;

    public ClipboardItem() {
    }

    public ClipboardItem(int viewType) {
        this.viewType = viewType;
    }

    protected ClipboardItem(Parcel in) {
        id = in.readString();
        text = in.readString();
        category = in.readString();
        copied_at = in.readString();
        copied_at_timestamp = in.readLong();
        copied_os = in.readString();
        copied_device_type = in.readString();
        copied_mac_address = in.readString();
        viewType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(category);
        dest.writeString(copied_at);
        dest.writeLong(copied_at_timestamp);
        dest.writeString(copied_os);
        dest.writeString(copied_device_type);
        dest.writeString(copied_mac_address);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClipboardItem> CREATOR = new Creator<ClipboardItem>() {
        @Override
        public ClipboardItem createFromParcel(Parcel in) {
            return new ClipboardItem(in);
        }

        @Override
        public ClipboardItem[] newArray(int size) {
            return new ClipboardItem[size];
        }
    };

    /**
     * Two items are the same clip when their ids are equal, so a clip read back from the database
     * finds its row in the list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClipboardItem)) return false;
        return Objects.equals(id, ((ClipboardItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
