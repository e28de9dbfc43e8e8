/*
 * Handles the positive button of a ShareImageActivity dialog. It runs the activity's positive
 * action, stores 1 under AdHelper.dialogShownKey in the activity's preferences, and then closes
 * the dialog.
 */
package app.editor.listener;

import android.app.Dialog;
import android.view.View;

import app.util.AdHelper;
import com.lanritor.postermaker.story.editor.activity.ShareImageActivity;

public class ShareImageDismissSaveListener implements View.OnClickListener {
    public final ShareImageActivity activity;
    public final Dialog dialog;

    public ShareImageDismissSaveListener(ShareImageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.onDialogPositiveClick();
        // The value is stored before dismiss, so the dialog closes only after the flag has been
        // written.
        activity.preferenceStore.preferences.edit().putInt(AdHelper.dialogShownKey, 1).apply();
        dialog.dismiss();
    }
}
