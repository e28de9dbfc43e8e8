/*
 * Carries one sticker layer between components through a Parcel. The Parcel constructor and
 * writeToParcel must agree field for field, and CREATOR rebuilds instances from that stream.
 * Positions and size are fractions, so for example an x of 0.25 on a 1080-wide poster is 270
 * pixels.
 */
package com.lanritor.postermaker.story.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sticker layer: its image file, and its left, top, width and height as fractions of the poster.
 */
public class Sticker_info implements Parcelable {
    public String st_image;
    public float x;
    public float y;
    public float width;
    public float height;

    public Sticker_info() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one string, then x, y, width and height.
     * Reordering either side silently swaps values.
     */
    public Sticker_info(Parcel in) {
        st_image = in.readString();
        x = in.readFloat();
        y = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    public String getSt_image() {
        return st_image;
    }

    public void setSt_image(String st_image) {
        this.st_image = st_image;
    }

    /**
     * Adding a field means appending it here and reading it at the same point in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(st_image);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to unparcel the class, including inside
     * ThumbnailCo's typed lists.
     */
    public static final Creator<Sticker_info> CREATOR = new Creator<Sticker_info>() {
        @Override
        public Sticker_info createFromParcel(Parcel in) {
            return new Sticker_info(in);
        }

        @Override
        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };
}
