/*
 * Shows a draggable list of layer entries for the template editor. When a drag ends, the list
 * order is copied onto the shared editor canvas by bringing each entry's view to the front, last
 * to first. Tapping the frame area slides the activity's static layers panel off to the left, then
 * hides it and shows the toggle. State is shared through public fields here and static members of
 * the editor activity.
 */
package app.background.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.util.AdHelper;

import com.lanritor.postermaker.story.editor.R;
import com.lanritor.postermaker.story.editor.activity.TemplateMakerActivity;
import com.lanritor.postermaker.story.editor.network.ConnectivityReceiver;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class LayersFragment extends Fragment {

    public DragListView dragListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.list_layout, container, false);
        LinearLayout mainLayout = view.findViewById(R.id.swipe_refresh_layout);

        ConnectivityReceiver.isConnected();

        this.dragListView = view.findViewById(R.id.drag_list_view);
        this.dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Dropping an item where it started leaves the stacking unchanged, so no restack
                // or redraw is done.
                if (fromPosition != toPosition) {
                    // Restack the layer views so the drawing order follows the list order
                    for (int i = layerEntries.size()-1; i >= 0; i--) {
                        // Going from the end means index 0 is raised last and draws on top; with
                        // three entries, views 2, 1, then 0 are raised.
                        layerEntries.get(i).second.bringToFront();
                    }
                    // A relayout and invalidate make the canvas redraw with its new child order.
                    TemplateMakerActivity.canvas.requestLayout();
                    TemplateMakerActivity.canvas.postInvalidate();
                }
            }
        });

        TextView txtNoLayers = view.findViewById(R.id.txt_Nolayers);
        txtNoLayers.setTypeface(AdHelper.getTypeface(getActivity()));

        textLayout = view.findViewById(R.id.lay_text);
        View hint = view.findViewById(R.id.HintView);

        RelativeLayout frameLayout = view.findViewById(R.id.lay_frame);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The panel only slides out while it is visible, so taps while it is hidden do
                // nothing.
                if (TemplateMakerActivity.layersPanel.getVisibility() == View.VISIBLE) {
                    TemplateMakerActivity.layersPanel.animate().translationX(-TemplateMakerActivity.layersPanel.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    // The 200 ms delay matches the animation length, so the panel is hidden only
                    // once it is off-screen.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            TemplateMakerActivity.layersPanel.setVisibility(View.GONE);
                            TemplateMakerActivity.layersToggle.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });

        return view;
    }

    public ArrayList<View> layerViews = new ArrayList<>();
    /**
     * The order of this list is the order the drag handler restacks, and each entry holds a long
     * key and a layer view.
     */
    public ArrayList<Pair<Long, View>> layerEntries = new ArrayList<>();
    public static RelativeLayout textLayout;


}
