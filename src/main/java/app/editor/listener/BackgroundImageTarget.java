package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class BackgroundImageTarget extends d.d.a.s.j.g_2 {
    public final TemplateMakerActivity activity;
    public final String imageName;
    public final String imagePath;

    public BackgroundImageTarget(TemplateMakerActivity activity,String imageName, String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    @Override
    public void a(Object resource, d.d.a.s.k.b_2 transition) {
        // Stores the bitmap in static backgroundBitmap before addImage runs, always under the
        // "Background" folder.
        this.activity.addImage(this.imageName, "Background", TemplateMakerActivity.backgroundBitmap = (Bitmap) resource, this.imagePath);
    }
}
