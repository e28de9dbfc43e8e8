package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import k.a.a_2;

/**
 * Forwards the index to onStyleChanged. The single-argument callback is ignored.
 */
public class TemplateMakerStyleListener implements a_2.h_2 {
    public final TemplateMakerActivity activity;

    public TemplateMakerStyleListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 source) {
    }

    @Override
    public void a(a_2 source, int i) {
        activity.onStyleChanged(i);
    }
}
