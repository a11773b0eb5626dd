package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldelin.shared.navigation.NavigationItem;

/**
 * Reads a NavigationItem in the order NavigationItem.writeToParcel writes it.
 */
public final class NavigationItemCreator implements Parcelable.Creator<NavigationItem> {
    public final int kind;

    public NavigationItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public NavigationItem createFromParcel(Parcel source) {
        NavigationItem item = new NavigationItem(source.readInt(), source.readString());
        item.visible = source.readByte() != 0;
        item.label = source.readString();
        return item;
    }

    @Override
    public NavigationItem[] newArray(int size) {
        return new NavigationItem[size];
    }
}
