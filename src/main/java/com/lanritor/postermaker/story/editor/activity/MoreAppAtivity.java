/*
 * Shows the names of MyApplication.moreApps in a plain list and passes the tapped entry's path to
 * openUrl.
 */
package com.lanritor.postermaker.story.editor.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.R;

import java.util.ArrayList;

import app.model.ItemInfo;

/**
 * Lists the developer's other apps by name; a tap opens its store page.
 */
public class MoreAppAtivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        ArrayList<String> names = new ArrayList<>();
        for (ItemInfo app : MyApplication.moreApps) {
            names.add(app.name);
        }
        ListView list = findViewById(R.id.list_apps);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The row position doubles as an index into moreApps, because names was filled in that
        // list's order.
        list.setOnItemClickListener((parent, view, position, id) -> openUrl(MyApplication.moreApps.get(position).path));
    }
}
