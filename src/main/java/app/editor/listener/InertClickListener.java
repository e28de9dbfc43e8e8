/*
 * Does nothing on click and keeps no reference to the TemplateMakerActivity passed to its
 * constructor.
 */
package app.editor.listener;

import android.view.View;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class InertClickListener implements View.OnClickListener {
    public InertClickListener(TemplateMakerActivity activity) {
    }

    @Override
    public void onClick(View view) {

    }
}
