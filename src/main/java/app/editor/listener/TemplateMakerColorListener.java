/*
 * Receives the result of an AmbilWarna colour picker opened from TemplateMakerActivity and routes
 * it to that activity.
 */
package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Forwards the picked colour to onColorChanged. A cancelled dialog changes nothing.
 */
public class TemplateMakerColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TemplateMakerActivity activity;

    public TemplateMakerColorListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog source) {
    }

    /**
     * The colour arrives as the packed ARGB int chosen in the dialog and is passed on unchanged.
     */
    @Override
    public void onOk(AmbilWarnaDialog source, int color) {
        activity.onColorChanged(color);
    }
}
