/*
 * Carries one text layer between components through a Parcel. The Parcel constructor and
 * writeToParcel share a fixed order: the five strings first, then x, y and size. CREATOR rebuilds
 * instances, and ThumbnailCo uses it to restore its text list.
 */
package com.lanritor.postermaker.story.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text layer: its text, font file, colours ("#RRGGBB", background and shadow may be empty),
 * its left and top as fractions of the poster and its size as a fraction of the poster width.
 */
public class Text_info implements Parcelable {
    public String text;
    public String font_family;
    public String text_color;
    public String bg_color;
    public String shadow_color;
    public float x;
    public float y;
    public float size;

    public Text_info() {
    }

    /**
     * Mirrors writeToParcel exactly: text, font, text colour, background colour, shadow colour,
     * then x, y and size. A string written as null, such as an unset shadow colour, reads back as
     * null.
     */
    public Text_info(Parcel in) {
        text = in.readString();
        font_family = in.readString();
        text_color = in.readString();
        bg_color = in.readString();
        shadow_color = in.readString();
        x = in.readFloat();
        y = in.readFloat();
        size = in.readFloat();
    }

    public String getFont_family() {
        return font_family;
    }

    public void setFont_family(String font_family) {
        this.font_family = font_family;
    }

    /**
     * Any field added to the class must be appended here and read at the same position in the
     * Parcel constructor, or later values shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(font_family);
        dest.writeString(text_color);
        dest.writeString(bg_color);
        dest.writeString(shadow_color);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This static CREATOR is what Parcel.createTypedArrayList uses in ThumbnailCo to rebuild each
     * text layer.
     */
    public static final Creator<Text_info> CREATOR = new Creator<Text_info>() {
        @Override
        public Text_info createFromParcel(Parcel in) {
            return new Text_info(in);
        }

        @Override
        public Text_info[] newArray(int size) {
            return new Text_info[size];
        }
    };
}
