/*
 * Lists the file names of one category folder in a RecyclerView, loads each file into an
 * item_image cell with Glide, and passes a tap to whatever ResultCallback callback() returns. The
 * folder path is fixed when the adapter is built, from the stored storage root, a folder prefix
 * and the category number. Subclasses reuse all of this and change only the prefix and where the
 * callback comes from.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanritor.postermaker.story.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import ads.nativead.PreferenceStore;
import app.callback.ResultCallback;
import app.util.AdHelper;

/**
 * Grid of the image files of one background category, <storage root>/bg<category>/. A tap calls
 * back with (file names, position, full file path, activity).
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ImageHolder> {
    public Context context;
    public ArrayList<String> fileNames;
    public String packName;
    public int category;
    public String folder;
    public ResultCallback resultCallback;

    public BackgroundAdapter(Context context, String[] fileNames, int[] unused, String packName, int category) {
        this(context, fileNames, packName, category, "bg");
    }

    /**
     * Example: with prefix "bg" and category 3, folder becomes <root>/bg3/ with a trailing
     * separator, so onBindViewHolder can append a bare file name.
     */
    public BackgroundAdapter(Context context, String[] fileNames, String packName, int category, String folderPrefix) {
        this.context = context;
        // A null array, as File.list gives for a missing folder, becomes an empty list and an item
        // count of zero.
        this.fileNames = new ArrayList<>(fileNames == null ? new ArrayList<>() : Arrays.asList(fileNames));
        this.packName = packName;
        this.category = category;
        this.folder = new PreferenceStore(context).getString(AdHelper.KEY_STORAGE_PATH) + File.separator + folderPrefix + category + File.separator;
    }

    /**
     * The callback a tap goes to.
     */
    public ResultCallback callback() {
        // Taps read the callback through this method when they happen, so a subclass can route
        // them to its own field, and a callback set after binding still receives them.
        return resultCallback;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        String path = folder + fileNames.get(position);
        Glide.with(context).load(new File(path)).placeholder(R.drawable.no_image).into(holder.image);
        holder.image.setOnClickListener(v -> {
            if (callback() != null) {
                // context must be an Activity or this cast throws on tap; the position is read
                // when tapped, while path was fixed at bind time.
                callback().onResult(fileNames, holder.getAdapterPosition(), path, (Activity) context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileNames.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
