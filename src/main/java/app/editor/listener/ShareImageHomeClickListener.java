/*
 * Sends the user from the share screen back to MainActivity when clicked.
 */
package app.editor.listener;

import android.content.Intent;
import android.view.View;

import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;

public class ShareImageHomeClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;

    public ShareImageHomeClickListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the share screen, so pressing Back on the main screen does not return
        // to it.
        activity.finish();
    }
}
