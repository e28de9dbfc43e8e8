/*
 * Once attached to a view, it leaves taps with no effect beyond the view's own pressed state.
 */
package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

/**
 * This click handler does nothing, and the activity argument is not kept.
 */
public class TemplateMakerNoopClickListener implements View.OnClickListener {
    public TemplateMakerNoopClickListener(TemplateMakerActivity templateMakerActivity) {
    }

    @Override
    public void onClick(View v) {
    }
}
