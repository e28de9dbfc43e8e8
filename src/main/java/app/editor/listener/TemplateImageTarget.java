/*
 * Glide target that forwards a loaded bitmap to the activity's addImage with the name, folder name
 * and path given at construction. Unlike the background targets, the caller chooses the folder
 * label.
 */
package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final String imageName;
    public final String folderName;
    public final String imagePath;
    public final TemplateMakerActivity activity;

    public TemplateImageTarget(TemplateMakerActivity activity,String imageName,String folderName,String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.folderName = folderName;
        this.imagePath = imagePath;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // This cast needs the request to decode a Bitmap; any other resource type throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        this.activity.addImage(this.imageName, this.folderName, bitmap, this.imagePath);
    }
}
