package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.CreateActivity;

public class CreateCallback implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
    public final CreateActivity activity;

    public CreateCallback(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }

    /**
     * Hands the picked int color and this activity to launchColorCrop; onCancel ignores its
     * dialog.
     */
    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int colorPickerColor) {
        CreateActivity.launchColorCrop(this.activity, colorPickerColor);
    }
}
