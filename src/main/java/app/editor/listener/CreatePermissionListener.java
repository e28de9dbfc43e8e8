/*
 * Launches the camera once every requested permission is granted, with the capture going to a
 * hidden .temp.jpg in external storage. That File is kept in the activity's photoFile so the
 * result handler can find it. A permanently denied permission opens the activity's permission
 * dialog instead. The two checks are independent, and each one is made on every report.
 */
package app.editor.listener;

import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;

import java.io.File;
import java.util.List;

public class CreatePermissionListener implements MultiplePermissionsListener{
    public final CreateActivity activity;

    public CreatePermissionListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            this.activity.photoFile = new File(Environment.getExternalStorageDirectory(), ".temp.jpg");
            // The authority is "<package name>.provider"; FileProvider.getUriForFile throws if no
            // provider with that authority covers this file's path.
            intent.putExtra("output", FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider", this.activity.photoFile));
            // The camera result comes back to the activity under request code 9062.
            this.activity.startActivityForResult(intent, 9062);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,PermissionToken token) {
        // Continuing without showing a rationale lets the system permission prompt appear straight
        // away.
        token.continuePermissionRequest();
    }
}
