/*
 * Makes a back button in TemplateCatActivity act exactly as the system Back key, including
 * whatever the activity does in onBackPressed.
 */
package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateCatActivity;

public class TemplateCatBackClickListener implements View.OnClickListener {
    public final TemplateCatActivity activity;

    public TemplateCatBackClickListener(TemplateCatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
