/*
 * Fragment that builds one clickable row per entry of RATIOS inside a LinearLayout. On a tap it
 * sends the raw "w:h" string back through the host activity, cast to CropRequestListener. The host
 * must therefore implement that interface.
 */
package poster.editor.app.core.main.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritor.postermaker.story.editor.R;

import poster.editor.app.core.main.callback.CropRequestListener;

/**
 * The ratio panel: one row a poster size; a tap hands "w:h" to the activity's setRatio.
 */
public class BackgroundOptionsFragment extends Fragment {
    /**
     * Rows appear in this order, labelled with the ":" replaced by " x ".
     */
    public static final String[] RATIOS = {"1080:1080", "1080:1350", "1080:1920", "1920:1080"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.fragment_background_options, container, false);
        for (String ratio : RATIOS) {
            TextView row = (TextView) inflater.inflate(R.layout.item_ratio, list, false);
            // For example "1080:1920" shows as "1080 x 1920", and that label is the text tests
            // look up.
            row.setText(ratio.replace(":", " x "));
            // The cast happens only on tap, so a host that does not implement CropRequestListener
            // fails then with a ClassCastException. Each lambda captures its own loop value of
            // ratio.
            row.setOnClickListener(v -> ((CropRequestListener) getActivity()).setRatio(ratio));
            list.addView(row);
        }
        return list;
    }
}
