package app.editor.listener;

import app.callback.ResultCallback;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateResultListener implements ResultCallback {
    public final TemplateMakerActivity activity;

    public TemplateResultListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object list, Object index, Object value, Object source) {
        Integer position = (Integer) index;
        String text = (String) value;

        // Only value and index are used. The text is applied before the selector moves.
        this.activity.applySelectedItem(text);
        this.activity.itemSelector.select(position);
    }
}
