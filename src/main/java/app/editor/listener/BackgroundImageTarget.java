/*
 * Glide target that passes a loaded bitmap to the activity's addImage under the folder label
 * "Background", also storing it in the static TemplateMakerActivity.backgroundBitmap.
 */
package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class BackgroundImageTarget extends com.bumptech.glide.request.target.SimpleTarget {
    public final TemplateMakerActivity activity;
    public final String imageName;
    public final String imagePath;

    public BackgroundImageTarget(TemplateMakerActivity activity,String imageName, String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The assignment is evaluated as an argument, so backgroundBitmap already holds this
        // bitmap when addImage runs.
        this.activity.addImage(this.imageName, "Background", TemplateMakerActivity.backgroundBitmap = (Bitmap) resource, this.imagePath);
    }
}
