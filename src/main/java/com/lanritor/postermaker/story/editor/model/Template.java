/*
 * Gson model for one template inside a category, with its id, the card id, a thumbnail and a zip.
 */
package com.lanritor.postermaker.story.editor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One template of a category: its thumbnail and the zip that holds it.
 */
public class Template {
    public int id;
    /**
     * Filled from the JSON key "card_id"; the other fields use their own names.
     */
    @SerializedName("card_id")
    public int cardId;
    public String thumb;
    public String zip;

    public int getId() {
        return id;
    }

    public int getCardId() {
        return cardId;
    }

    public String getTemplateThumbImg() {
        return thumb;
    }

    public String getTemplateZip() {
        return zip;
    }
}
