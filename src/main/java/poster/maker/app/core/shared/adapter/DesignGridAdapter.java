/*
 * ListView/GridView adapter that shows each saved design's rendered image from disk. Each image is
 * a square cell itemWidth pixels on a side, sized by the caller.
 */
package poster.maker.app.core.shared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanritor.postermaker.story.editor.R;

import java.io.File;
import java.util.ArrayList;

import poster.maker.app.core.shared.db.DesignModel;

/**
 * The saved designs' images, each itemWidth wide and square.
 */
public class DesignGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<DesignModel> designs;
    public String type;
    public int itemWidth;

    public DesignGridAdapter(Context context, ArrayList<DesignModel> designs, String type, int itemWidth) {
        this.context = context;
        this.designs = designs;
        this.type = type;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return designs.size();
    }

    @Override
    public Object getItem(int position) {
        return designs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the database row id as the item id, so ids stay tied to stored designs.
        return designs.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused whenever one is offered, and a new row is inflated only
        // otherwise.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        ImageView image = view.findViewById(R.id.image);
        // Forces both width and height to itemWidth, which is what makes each cell square.
        image.setLayoutParams(new android.widget.FrameLayout.LayoutParams(itemWidth, itemWidth));
        // Glide reads the file asynchronously and shows the no_image drawable until it loads. The
        // same drawable remains if the path cannot be read.
        Glide.with(context).load(new File(designs.get(position).imagePath)).placeholder(R.drawable.no_image).into(image);
        return view;
    }
}
