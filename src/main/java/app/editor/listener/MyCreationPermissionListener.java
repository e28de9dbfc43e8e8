/*
 * Receives the result of a Dexter multi-permission request for MyCreationActivity. A full grant
 * loads the gallery, and a permanent denial asks the activity for its permission dialog.
 */
package app.editor.listener;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.MyCreationActivity;

import java.util.List;

public class MyCreationPermissionListener implements MultiplePermissionsListener {
    public final MyCreationActivity activity;

    public MyCreationPermissionListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues straight away, so no rationale is shown before the prompt.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            activity.loadGallery();
        }
        // This check is separate from the one above. A denial that is not permanent matches
        // neither check and does nothing.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDialog();
        }
    }
}
