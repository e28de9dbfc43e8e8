/*
 * When run, calls stickerScrollView with the activity's currentView. That field is read at run
 * time rather than when the runnable was made, so a later change of view is picked up.
 */
package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateMakerStickerScrollRunnable implements Runnable {
    public final TemplateMakerActivity activity;

    public TemplateMakerStickerScrollRunnable(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stickerScrollView(activity.currentView);
    }
}
