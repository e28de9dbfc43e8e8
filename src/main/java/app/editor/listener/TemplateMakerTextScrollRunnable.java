/*
 * When run, calls textScrollView with the activity's currentView. That field is read at run time
 * rather than when the runnable was made, so a later change of view is picked up.
 */
package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateMakerTextScrollRunnable implements Runnable {
    public final TemplateMakerActivity activity;

    public TemplateMakerTextScrollRunnable(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textScrollView(activity.currentView);
    }
}
