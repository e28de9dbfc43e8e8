/*
 * Once all permissions are granted, picks the image to crop. The source is either a bundled
 * drawable chosen by templateType and position, written once to a cache file, or the local file
 * path in imageUrl. UCropActivity is then started with the activity's crop options and the aspect
 * ratio parsed from AdHelper.selectedRatio. The crop result goes to a new timestamped PNG in the
 * app cache dir. Errors are printed or toasted, and no crop starts. Independently, a permanently
 * denied permission opens the activity's permission dialog.
 */
package app.editor.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.util.AdHelper;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.lanritor.postermaker.story.editor.activity.CreateActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * After a full grant, resolves a source image and opens uCrop on it, expecting the result under
 * UCrop.REQUEST_CROP.
 */
public class CropPermissionListener implements MultiplePermissionsListener {
    public final CreateActivity activity;
    /**
     * Chooses the drawable prefix; only 0 to 14 are mapped, and any other value gives identifier
     * 0.
     */
    public final int templateType;
    /**
     * Zero-based index within the category, also used as the cached file's name.
     */
    public final int position;
    /**
     * Holds either the literal string "null", meaning use the bundled drawable, or a local file
     * path.
     */
    public final String imageUrl;

    public CropPermissionListener(CreateActivity activity, int templateType, int position, String imageUrl ) {
        this.activity = activity;
        this.templateType = templateType;
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        Bitmap bitmap;
        Uri destinationUri;

        if (report.areAllPermissionsGranted()) {
            int identifier;
            // Called on every full grant, before the drawable lookup and whichever source is used.
            activity.createStickerFolders();
            // position is zero-based: type 1 with position 2 resolves "bo3". Types 6 and 13 share
            // prefix "f".
            // Each category keeps its bundled backgrounds as drawables named <prefix><position + 1>
            if (templateType == 0) {
                identifier = this.activity.getResources().getIdentifier("b" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 1) {
                identifier = this.activity.getResources().getIdentifier("bo" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 2) {
                identifier = this.activity.getResources().getIdentifier("br" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 3) {
                identifier = this.activity.getResources().getIdentifier("c" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 4) {
                identifier = this.activity.getResources().getIdentifier("ch" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 5) {
                identifier = this.activity.getResources().getIdentifier("d" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 6) {
                identifier = this.activity.getResources().getIdentifier("f" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 7) {
                identifier = this.activity.getResources().getIdentifier("fl" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 8) {
                identifier = this.activity.getResources().getIdentifier("g" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 9) {
                identifier = this.activity.getResources().getIdentifier("h" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 10) {
                identifier = this.activity.getResources().getIdentifier("l" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 11) {
                identifier = this.activity.getResources().getIdentifier("w" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 12) {
                identifier = this.activity.getResources().getIdentifier("wo" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else if (templateType == 13) {
                identifier = this.activity.getResources().getIdentifier("f" + (this.position + 1), "drawable", this.activity.getPackageName());
            } else {
                // getIdentifier also returns 0 when no drawable has the name; decodeResource then
                // gives null and the compress below throws, which is handled as a failed write.
                identifier = templateType == 14 ? this.activity.getResources().getIdentifier("m" + (this.position + 1), "drawable", this.activity.getPackageName()) : 0;
            }

            try {
                // This compares with the four-letter string "null", not a null reference; a null
                // imageUrl throws here and ends in the outer catch.
                if (imageUrl.equals("null")) {
                    bitmap = BitmapFactory.decodeResource(this.activity.getResources(), identifier);
                    // Cache path is <KEY_STORAGE_PATH>/bg<type>/<position> with no extension, e.g. type
                    // 3, position 5 gives .../bg3/5.
                    File folder = new File(this.activity.preferenceHelper.getString(AdHelper.KEY_STORAGE_PATH) + ("/bg" + templateType + "/"));
                    File imageFile = new File(folder, String.valueOf(position));
                    // Stays null if writing the cache file fails, which skips the crop launch
                    // below.
                    destinationUri = null;
                    // A file left by an earlier call is reused, so each type and position is
                    // written at most once unless a write fails.
                    if (imageFile.exists()) {
                        destinationUri = Uri.fromFile(imageFile);
                    } else {
                        FileOutputStream fileOutputStream = null;
                        try {
                            if (!folder.exists()) {
                                // The mkdirs result is not checked; if the folder can't be made,
                                // the FileOutputStream constructor throws and this is handled as a
                                // failed write.
                                folder.mkdirs();
                            }
                            fileOutputStream = new FileOutputStream(imageFile);
                            // JPEG at quality 100, the highest setting, even though the file name
                            // has no extension.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            // Closed before the URI is built so the whole image is on disk before
                            // uCrop reads it.
                            fileOutputStream.close();
                            destinationUri = Uri.fromFile(imageFile);
                        } catch (IOException | RuntimeException e) {
                            // The stream is still null if its constructor threw.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException closeException) {
                                    closeException.printStackTrace();
                                }
                            }
                            // A failed write leaves no file to be reused, and is told.
                            imageFile.delete();
                            Toast.makeText(activity, "Image Not Retrived", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Any other imageUrl is used as a local file path; whether that file exists is
                    // not checked here.
                    destinationUri = Uri.fromFile(new File(new File(imageUrl).getPath()));
                }

                if (destinationUri != null) {
                    // The timestamp gives each crop its own output file, so earlier results are
                    // not overwritten.
                    Uri destUri = Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));

                    // selectedRatio must start with "X:Y" integers, e.g. "4:5" gives 4f and 5f; a malformed
                    // value throws and is caught, so no crop starts.
                    String[] array = AdHelper.selectedRatio.split(":");
                    int aspectRatio_X = Integer.parseInt(array[0]);
                    int aspectRatio_Y = Integer.parseInt(array[1]);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", destinationUri);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
                    // The option bundle is copied first, so the two aspect-ratio floats put after
                    // it replace any ratio it carries.
                    bundle.putAll(activity.cropOptions.getOptionBundle());
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioX", aspectRatio_X);
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioY", aspectRatio_Y);
                    // UCropActivity is started directly with the extras uCrop expects, so the
                    // result reaches the activity's onActivityResult under UCrop.REQUEST_CROP.
                    intent.setClass(this.activity, UCropActivity.class);
                    intent.putExtras(bundle);
                    this.activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
                }
            } catch (Exception exception) {
                // Any exception here, including a malformed ratio or a null imageUrl, only prints
                // a stack trace; the user sees no message.
                exception.printStackTrace();
            }
        }

        // Checked separately from the grant branch, so it runs whether or not a crop was started.
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets the system prompt appear again.
        token.continuePermissionRequest();
    }
}
