/*
 * Click listener tied to one MainActivity: each tap starts the shared press animation and, without
 * waiting for it, calls that activity's openPlayStoreListing.
 */
package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.MainActivity;

/**
 * Passes the view to MyApplication.onViewClicked first, then calls openPlayStoreListing on the main
 * screen.
 */
public class MainRateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        activity.openPlayStoreListing();
    }
}
