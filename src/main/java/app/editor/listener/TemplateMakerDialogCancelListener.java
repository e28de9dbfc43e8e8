/*
 * Handles the cancel button of a TemplateMakerActivity dialog. It runs the shared click hook, then
 * the activity's onDialogCancel, then dismisses the dialog.
 */
package app.editor.listener;

import android.app.Dialog;
import android.view.View;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateMakerDialogCancelListener implements View.OnClickListener {
    public final TemplateMakerActivity activity;
    public final Dialog dialog;

    public TemplateMakerDialogCancelListener(TemplateMakerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        // The activity's handler runs while the dialog is still showing; dismissal comes last.
        activity.onDialogCancel();
        dialog.dismiss();
    }
}
