package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

/**
 * This click handler does nothing, and the activity argument is not kept.
 */
public class TemplateMakerNoopClickListenerEight implements View.OnClickListener {
    public TemplateMakerNoopClickListenerEight(TemplateMakerActivity templateMakerActivity) {
    }

    @Override
    public void onClick(View v) {
    }
}
