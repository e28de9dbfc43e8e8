package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

/**
 * Only states 0 and 1 react; any other toggleState leaves both panels unchanged.
 */
public class TemplateToggleClickListener implements View.OnClickListener {
    public final TemplateMakerActivity activity;

    public TemplateToggleClickListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches between the two panels depending on the current state
        if (this.activity.toggleState == 0) {
            this.activity.toggleState = 1;
            // Each click leaves exactly one of the two panels showing.
            this.activity.secondPanel.setVisibility(View.VISIBLE);
            this.activity.firstPanel.setVisibility(View.GONE);
        } else if (this.activity.toggleState == 1) {
            this.activity.toggleState = 0;
            this.activity.firstPanel.setVisibility(View.VISIBLE);
            this.activity.secondPanel.setVisibility(View.GONE);
        }
    }
}
