/*
 * Bundles one poster for passing between components as a Parcelable. It holds the background image
 * path, the ratio string (for example "1080:1350"), and typed lists of Text_info and Sticker_info
 * layers. It serialises by writing the two strings and then each list through the item classes'
 * own writeToParcel. It rebuilds through CREATOR in the same order.
 */
package com.lanritor.postermaker.story.editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A whole poster: its background image, its ratio ("w:h") and its text and sticker layers.
 */
public class ThumbnailCo implements Parcelable {
    public String back_image;
    public String ratio;
    /**
     * Starts empty so a fresh poster can take layers at once. The Parcel constructor replaces the
     * list with the one it reads.
     */
    public ArrayList<Text_info> text_info = new ArrayList<>();
    public ArrayList<Sticker_info> sticker_info = new ArrayList<>();

    public ThumbnailCo() {
    }

    /**
     * Order must match writeToParcel: back_image, ratio, texts, stickers. createTypedArrayList
     * makes a new list from each item's CREATOR, and a list written as null comes back as null.
     */
    public ThumbnailCo(Parcel in) {
        back_image = in.readString();
        ratio = in.readString();
        text_info = in.createTypedArrayList(Text_info.CREATOR);
        sticker_info = in.createTypedArrayList(Sticker_info.CREATOR);
    }

    public String getBack_image() {
        return back_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public String getRatio() {
        return ratio;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(back_image);
        dest.writeString(ratio);
        // writeTypedList writes a count and then each item through its own writeToParcel. The text
        // list goes before the sticker list because that is the order the constructor reads them.
        dest.writeTypedList(text_info);
        dest.writeTypedList(sticker_info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThumbnailCo> CREATOR = new Creator<ThumbnailCo>() {
        @Override
        public ThumbnailCo createFromParcel(Parcel in) {
            return new ThumbnailCo(in);
        }

        @Override
        public ThumbnailCo[] newArray(int size) {
            return new ThumbnailCo[size];
        }
    };
}
