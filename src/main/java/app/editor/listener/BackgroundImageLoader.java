/*
 * Glide target that, once a bitmap loads, hands it to the activity's addImage with the stored name
 * and path under the fixed folder label "Background"; nothing else is stored.
 */
package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class BackgroundImageLoader extends com.bumptech.glide.request.target.SimpleTarget {
    public final String imageName;
    public final TemplateMakerActivity activity;
    public final String imagePath;

    public BackgroundImageLoader(TemplateMakerActivity activity, String imageName, String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast only works if the Glide request decodes a Bitmap; any other resource type
        // throws ClassCastException here.
        Bitmap bitmap = (Bitmap) resource;
        this.activity.addImage(this.imageName, "Background", bitmap, this.imagePath);
    }
}
