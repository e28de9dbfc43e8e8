/*
 * Turns a clicked sticker position into the drawable name "o<position + 1>", stores it in the
 * activity's stickerName and adds the drawable found under that name.
 */
package app.editor.listener;

import android.view.View;

import app.adapter.listener.ItemClickCallback;

import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;

public class TemplateStickerSelectListener implements ItemClickCallback {
    public final TemplateMakerActivity activity;

    public TemplateStickerSelectListener(TemplateMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.stickerName = "o" + (position + 1);
        // Position 0 resolves "o1"; with no such drawable, getIdentifier returns 0 and that 0 goes
        // to addSticker as it is.
        this.activity.addSticker(this.activity.getResources().getIdentifier(this.activity.stickerName, "drawable", this.activity.getPackageName()));
    }
}
