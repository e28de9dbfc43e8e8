package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

/**
 * Like BackgroundImageTarget, but leaves TemplateMakerActivity.backgroundBitmap unchanged; the
 * folder is always "Background".
 */
public class BackgroundImageLoader extends d.d.a.s.j.g_2 {
    public final String imageName;
    public final TemplateMakerActivity activity;
    public final String imagePath;

    public BackgroundImageLoader(TemplateMakerActivity activity, String imageName, String imagePath) {
        this.activity = activity;
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    @Override
    public void a(Object resource, d.d.a.s.k.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.activity.addImage(this.imageName, "Background", bitmap, this.imagePath);
    }
}
