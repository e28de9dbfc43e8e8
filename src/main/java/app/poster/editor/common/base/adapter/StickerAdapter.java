/*
 * Reuses BackgroundAdapter with folder prefix "cat" and sends taps to clickListener; the inherited
 * resultCallback is never read.
 */
package app.poster.editor.common.base.adapter;

import android.content.Context;

import app.adapter.BackgroundAdapter;
import app.callback.ResultCallback;

/**
 * Grid of the image files of one sticker category, <storage root>/cat<category>/.
 */
public class StickerAdapter extends BackgroundAdapter {
    /**
     * Taps do nothing until this is set, because callback() returns it.
     */
    public ResultCallback clickListener;

    public StickerAdapter(Context context, String[] fileNames, int[] unused, String packName, int category) {
        super(context, fileNames, packName, category, "cat");
    }

    @Override
    public ResultCallback callback() {
        return clickListener;
    }
}
