/*
 * Gson model for one template category. Its templates list starts empty, so a JSON reply without
 * "template" still yields a usable list.
 */
package com.lanritor.postermaker.story.editor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A template category: its name, its thumbnail and its templates.
 */
public class CardCategory {
    public int id;
    public String name;
    public String thumb;
    public List<Template> template = new ArrayList<>();

    public String getCardCategoryName() {
        return name;
    }

    public String getCardThumbImg() {
        return thumb;
    }

    public List<Template> getTemplate() {
        return template;
    }
}
