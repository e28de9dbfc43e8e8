/*
 * When run, starts MainActivity and finishes SplashActivity, so Back from the main screen does not
 * return to the splash.
 */
package app.editor.listener;

import android.content.Intent;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.SplashActivity;

public class SplashToMainRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashToMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
