/*
 * Shows an array of saved poster files as Glide-loaded thumbnails and reports taps on the delete
 * icon to itemClickListener. The array is kept by reference and its length is the item count, so
 * it must be non-null.
 */
package app.poster.story.editor.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanritor.postermaker.story.editor.R;

import java.io.File;

import app.callback.ResultCallback;

/**
 * Grid of saved poster files at a given thumbnail width. The delete icon calls back with
 * (null, position, path, context).
 */
public class FileImageAdapter extends RecyclerView.Adapter<FileImageAdapter.FileHolder> {
    public Context context;
    public File[] files;
    public int thumbWidth;
    public ResultCallback itemClickListener;

    public FileImageAdapter(Context context, File[] files, int thumbWidth) {
        this.context = context;
        this.files = files;
        this.thumbWidth = thumbWidth;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.grid_itemthumb, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Each image is half of thumbWidth wide, e.g. 720 gives 360; the layout params are changed
        // in place before Glide loads.
        holder.image.getLayoutParams().width = thumbWidth / 2;
        Glide.with(context).load(files[position]).placeholder(R.drawable.no_image).into(holder.image);
        // The position is looked up when the icon is tapped, not at bind time, so the path follows
        // the item's current place after removals are notified.
        holder.delete.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onResult(null, holder.getAdapterPosition(), files[holder.getAdapterPosition()].getAbsolutePath(), context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    public static class FileHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView delete;

        public FileHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            delete = view.findViewById(R.id.imgDeletePoster);
        }
    }
}
