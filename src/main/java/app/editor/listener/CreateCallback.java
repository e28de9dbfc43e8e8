package app.editor.listener;

import com.lanritor.postermaker.story.editor.activity.CreateActivity;

public class CreateCallback implements k.a.a_2.h_2 {
    public final CreateActivity activity;

    public CreateCallback(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.a.a_2 dialog) {
    }

    /**
     * Hands the picked int color and this activity to launchColorCrop; the single-argument a
     * ignores its dialog.
     */
    @Override
    public void a(k.a.a_2 dialog, int colorPickerColor) {
        CreateActivity.launchColorCrop(this.activity, colorPickerColor);
    }
}
