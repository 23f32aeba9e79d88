// Stand-in for the video engine SDK (com.alvaza.internal.editor.utils.ParcelWriter): writes values in
// order into a Parcel (the engine's settings stream).
package com.alvaza.internal.editor.utils;

import android.os.Parcel;

public class ParcelWriter {
    private final Parcel parcel;

    public ParcelWriter(Parcel parcel) {
        this.parcel = parcel;
    }

    public void write(String value) {
        parcel.writeString(value);
    }

    public void write(int value) {
        parcel.writeInt(value);
    }

    public void write(long value) {
        parcel.writeLong(value);
    }
}
