/*
 * Handles a main-screen click by choosing where to send the user. If MyApplication.moreApps has
 * entries, it opens MoreAppAtivity. Otherwise it fires an ACTION_VIEW intent for a fixed store
 * address.
 */
package app.editor.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanritor.postermaker.story.editor.MyApplication;
import com.lanritor.postermaker.story.editor.activity.MainActivity;
import com.lanritor.postermaker.story.editor.activity.MoreAppAtivity;

import java.util.ArrayList;

public class MainMoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.onViewClicked(v);
        Intent intent;
        ArrayList moreAppsList = new ArrayList<>(MyApplication.moreApps);
        // An empty list falls through to the external intent, so both outcomes end in a
        // startActivity call.
        if (moreAppsList.size() > 0) {
            intent = new Intent(activity, MoreAppAtivity.class);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
        }
        activity.startActivity(intent);
    }
}
