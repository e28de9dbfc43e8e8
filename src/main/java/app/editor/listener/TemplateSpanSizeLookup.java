package app.editor.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanritor.postermaker.story.editor.activity.TemplateActivity;

public class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TemplateActivity activity;

    public TemplateSpanSizeLookup(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int getposition) {
        // Every adInterval-th item spans 2. With adInterval 5, positions 4, 9 and 14 do.
        // adInterval must not be zero.
        return (getposition + 1) % activity.adInterval == 0 ? 2 : 1;
    }
}
