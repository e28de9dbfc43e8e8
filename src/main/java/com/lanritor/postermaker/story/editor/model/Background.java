/*
 * Gson model for one server background pack. toString gives the bare name, so a list of packs
 * prints as names.
 */
package com.lanritor.postermaker.story.editor.model;

/**
 * A background pack on the server: its name and the zip that holds its images.
 */
public class Background {
    public String name;
    public String zip;

    public String getBackgroundName() {
        return name;
    }

    public String getBackgroundZip() {
        return zip;
    }

    @Override
    public String toString() {
        return name;
    }
}
