package app.editor.listener;

import android.graphics.Bitmap;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

/**
 * Forwards a loaded bitmap to addImage under the name, folder and path given at construction.
 */
public class TemplateImageTarget extends d.d.a.s.j.g_2 {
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
    public void a(Object resource, d.d.a.s.k.b_2 transition) {
        // Cast assumes a Bitmap; anything else throws ClassCastException before addImage runs.
        Bitmap bitmap = (Bitmap) resource;
        this.activity.addImage(this.imageName, this.folderName, bitmap, this.imagePath);
    }
}
