// A small stand-in for the Play services vision library's Barcode
// (com.google.android.gms.vision.barcode), written for this project: the library is served by no
// registry. A Barcode carries the code that was read, as rawValue, and travels in an Intent.
package com.google.android.gms.vision.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    /** The code as it was read. */
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawValue);
    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel source) {
            return new Barcode(source.readString());
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };
}
