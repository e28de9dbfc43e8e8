package app.editor.listener;

import android.app.Activity;

import app.callback.ResultCallback;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import java.util.ArrayList;

public class TemplateResultListener implements ResultCallback {
    public final TemplateMakerActivity activity;

    public TemplateResultListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object list, Object index, Object value, Object source) {
        ArrayList<String> items = (ArrayList<String>) list;
        Integer position = (Integer) index;
        String text = (String) value;
        Activity sourceActivity = (Activity) source;

        // Only value and index are used; the casts throw if the caller passes other types. The
        // text is applied before the selector moves.
        this.activity.applySelectedItem(text);
        this.activity.itemSelector.select(position);
    }
}
