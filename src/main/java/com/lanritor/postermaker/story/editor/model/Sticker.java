/*
 * Gson model for one server sticker pack. toString gives the bare name, so a list of packs prints
 * as names.
 */
package com.lanritor.postermaker.story.editor.model;

/**
 * A sticker pack on the server: its name and the zip that holds its images.
 */
public class Sticker {
    public String name;
    public String zip;

    public String getStickerName() {
        return name;
    }

    public String getStickerZip() {
        return zip;
    }

    @Override
    public String toString() {
        return name;
    }
}
