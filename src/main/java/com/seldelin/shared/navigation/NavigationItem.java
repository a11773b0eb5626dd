/*
 * Holds one navigation entry (id, target class name, label, icon, visibility) and writes it into a
 * Parcel so it can pass between Android components. The two-argument constructor checks the class
 * name and marks the item visible; the no-argument one leaves every field at its default.
 */
package com.seldelin.shared.navigation;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.NavigationItemCreator;

public class NavigationItem implements Parcelable
{
    public String label;
    public String className;
    public int navigationId;
    public Drawable icon;
    public boolean visible;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Only the id, class name, visible flag and label are written, in this order; the icon is
        // not parceled, and whatever reads the parcel must use the same order.
        dest.writeInt(this.navigationId);
        dest.writeString(this.className);
        dest.writeByte((byte)(this.visible ? 1 : 0));
        dest.writeString(this.label);
    }

    public static final Creator<NavigationItem> CREATOR = new NavigationItemCreator(25);

    public NavigationItem(int resNavigationId, String newClassName)
    {
        this.navigationId = resNavigationId;
        // A null name is accepted. A non-null name without a dot, such as "HomeFragment", throws,
        // while "com.example.HomeFragment" passes.
        if (newClassName != null && !newClassName.contains("."))
        {
            throw new RuntimeException("NavigationItem: "+newClassName+" does not contains any dot. It's likely NOT a FULL name!");
        }
        this.className = newClassName;
        this.visible = true;
    }

    public NavigationItem()
    {
    }
}
