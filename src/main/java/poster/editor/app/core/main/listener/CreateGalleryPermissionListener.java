/*
 * Dexter listener that reacts to the result of a multi-permission request on behalf of
 * CreateActivity.
 */
package poster.editor.app.core.main.listener;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;

import java.util.List;

/**
 * After a full grant, opens the image picker (request 9072); a permanent denial shows the
 * permission dialog.
 */
public class CreateGalleryPermissionListener implements MultiplePermissionsListener {
    public final CreateActivity activity;

    public CreateGalleryPermissionListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The two checks are independent. A full grant launches the picker, while a partial grant
        // with a permanent denial only shows the dialog. A partial grant without any permanent
        // denial does neither.
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The activity receives the picked image in onActivityResult under this same request
            // code.
            activity.startActivityForResult(intent, 9072);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues straight to the system prompt without showing any rationale.
        token.continuePermissionRequest();
    }
}
