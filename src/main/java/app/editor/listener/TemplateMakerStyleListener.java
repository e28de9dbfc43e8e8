package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Forwards the index to onStyleChanged. The single-argument callback is ignored.
 */
public class TemplateMakerStyleListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TemplateMakerActivity activity;

    public TemplateMakerStyleListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog source) {
    }

    @Override
    public void onOk(AmbilWarnaDialog source, int i) {
        activity.onStyleChanged(i);
    }
}
