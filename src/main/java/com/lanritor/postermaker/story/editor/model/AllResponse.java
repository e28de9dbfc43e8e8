/*
 * Gson target for the config reply: the top-level object holds one Data, and Data holds the four
 * lists. Each list starts empty, so a key missing from the JSON leaves an empty list rather than
 * null. If the reply has no "data" key at all, though, getData returns null.
 */
package com.lanritor.postermaker.story.editor.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.model.ItemInfo;

/**
 * The config the API answers: the background and sticker packs, the template categories and the
 * more-apps list.
 */
public class AllResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public ArrayList<Background> background = new ArrayList<>();
        public ArrayList<Sticker> sticker = new ArrayList<>();
        /**
         * The JSON key is capitalised, so it is mapped here explicitly; the other fields use their
         * own names as keys.
         */
        @SerializedName("CardCategory")
        public ArrayList<CardCategory> cardCategory = new ArrayList<>();
        public ArrayList<ItemInfo> moreapps = new ArrayList<>();

        public ArrayList<Background> getBackground() {
            return background;
        }

        public ArrayList<Sticker> getSticker() {
            return sticker;
        }

        public ArrayList<ItemInfo> getMoreApps() {
            return moreapps;
        }
    }
}
