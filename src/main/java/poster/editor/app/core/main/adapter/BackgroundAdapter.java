/*
 * RecyclerView adapter for the category strip. Each row shows a name and a thumbnail taken from a
 * fixed array. Taps go to resultCallback, which the caller must assign after construction because
 * the constructor does not take one. The label passed back is worked out at bind time, so a null
 * entry reports "General".
 */
package poster.editor.app.core.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanritor.postermaker.story.editor.R;

import java.util.List;

import app.callback.ResultCallback;

/**
 * The strip of categories: a null entry is "General", any other shows its name. A tap calls back
 * with (null, category index, name, context).
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.CategoryHolder> {
    public Context context;
    public List<?> categories;
    /**
     * Thumbnails are reused in a cycle: with three images, position 4 shows thumbnails[1]. The
     * array must not be empty, since the modulo would then divide by zero.
     */
    public int[] thumbnails;
    /**
     * Null until the owner sets it; taps made before then do nothing.
     */
    public ResultCallback resultCallback;

    public BackgroundAdapter(Context context, List<?> categories, int[] thumbnails, int[] selectedThumbnails) {
        this.context = context;
        this.categories = categories;
        this.thumbnails = thumbnails;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        Object category = categories.get(position);
        String name = category == null ? "General" : category.toString();
        holder.name.setText(name);
        holder.thumb.setImageResource(thumbnails[position % thumbnails.length]);
        // The listener is set again on every bind, so a recycled row never keeps an older row's
        // listener.
        holder.itemView.setOnClickListener(v -> {
            if (resultCallback != null) {
                // The position is read at tap time, not captured at bind time, so it matches the
                // adapter's current order. The name, by contrast, is the one captured when the row
                // was bound.
                resultCallback.onResult(null, holder.getAdapterPosition(), name, context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public CategoryHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.img_cat);
            name = view.findViewById(R.id.txt_catname);
        }
    }
}
