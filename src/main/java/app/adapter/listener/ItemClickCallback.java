/*
 * Single-method listener that reports a clicked view with its position.
 */
package app.adapter.listener;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
