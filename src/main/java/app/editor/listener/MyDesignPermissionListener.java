/*
 * Receives the result of a Dexter multi-permission request for MyDesignActivity. A full grant sets
 * up the sticker folders and starts a DesignLoaderTask stored in the activity's loaderTask field.
 * A permanent denial shows the activity's permission dialog.
 */
package app.editor.listener;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.MyDesignActivity;

import java.util.List;

public class MyDesignPermissionListener implements MultiplePermissionsListener {
    public final MyDesignActivity activity;

    public MyDesignPermissionListener(MyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing at once skips any rationale and lets the request go on to its prompt.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // Folders are created before the loader starts, and a new DesignLoaderTask is made on each
            // full grant.
            activity.createStickerFolders();
            activity.loaderTask = activity.new DesignLoaderTask();
            activity.loaderTask.execute(new String[]{""});
        }
        // This check is made on its own. A denial that is not permanent takes neither branch and
        // leaves loaderTask as it was.
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            activity.showPermissionDialog();
        }
    }
}
