package app.editor.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanritor.postermaker.story.editor.activity.TemplateActivity;

public class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TemplateActivity activity;

    public TemplateSpanSizeLookup(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Every adInterval-th item spans 2. With adInterval 7, positions 6, 13 and 20 do.
        // adInterval must not be zero.
        return (position + 1) % activity.adInterval == 0 ? 2 : 1;
    }
}
