/*
 * Shows a toast with the absolute path of the activity's savedFile after the shared click hook
 * runs. It writes no file itself.
 */
package app.editor.listener;

import android.view.View;
import android.widget.Toast;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;

public class ShareImageSaveClickListener implements View.OnClickListener {
    public final ShareImageActivity activity;

    public ShareImageSaveClickListener(ShareImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        // Any exception, such as a null savedFile, is caught and printed, and the click then shows
        // no toast.
        try {
            Toast.makeText(activity, "Save File: " + activity.savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
