/*
 * Receives the result of an AmbilWarna colour picker opened from TemplateMakerActivity and routes
 * it to that activity's tab handler.
 */
package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Forwards the picked colour to onTabChanged. A cancelled dialog changes nothing.
 */
public class TemplateMakerTabListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    public final TemplateMakerActivity activity;

    public TemplateMakerTabListener(TemplateMakerActivity activity) {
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
        activity.onTabChanged(color);
    }
}
