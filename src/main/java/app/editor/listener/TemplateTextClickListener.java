/*
 * Maps a clicked text item to the key "btxt<position>" and passes it to applyTextItem. The
 * position is not offset, so position 0 gives "btxt0".
 */
package app.editor.listener;

import android.view.View;

import app.adapter.listener.ItemClickCallback;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateTextClickListener implements ItemClickCallback {
    public final TemplateMakerActivity activity;

    public TemplateTextClickListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.applyTextItem("btxt" + position);
    }
}
