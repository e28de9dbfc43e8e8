package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateCatActivity;

public class TemplateCatToggleClickListener implements View.OnClickListener {
    public final TemplateCatActivity activity;

    public TemplateCatToggleClickListener(TemplateCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 1 switches to the ratio picker and resets count to 1. Any other page returns to
        // page 1: the picker hides and the categories show again.
        if (activity.page == 1) {
            activity.selectCatLayout.setVisibility(View.GONE);
            activity.count = 1;
            activity.ratioSelectLayout.setVisibility(View.VISIBLE);
            activity.page = 2;
        } else {
            activity.ratioSelectLayout.setVisibility(View.GONE);
            activity.selectCatLayout.setVisibility(View.VISIBLE);
            activity.page = 1;
        }
    }
}
