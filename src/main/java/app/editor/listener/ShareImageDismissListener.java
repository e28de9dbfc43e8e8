/*
 * On click, closes the dialog it was built with and runs no save or navigation step.
 */
package app.editor.listener;

import android.app.Dialog;
import android.view.View;

import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;

public class ShareImageDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ShareImageDismissListener(ShareImageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
