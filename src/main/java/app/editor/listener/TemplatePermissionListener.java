/*
 * Dexter listener that calls the TemplateMakerActivity's setPermissionGranted(true) after a full
 * grant and opens its permission dialog when any permission is permanently denied. A partial grant
 * without a permanent denial changes nothing.
 */
package app.editor.listener;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

import java.util.List;

public class TemplatePermissionListener implements MultiplePermissionsListener {
    public final TemplateMakerActivity activity;

    public TemplatePermissionListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.setPermissionGranted(true);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets the system prompt show again.
        token.continuePermissionRequest();
    }
}
