/*
 * CreateBackgroundFragment casts its hosting activity to this type and forwards every grid tap
 * here.
 */
package app.listener;

/**
 * Told of a picked image: its position, its category (or selection code) and its file path.
 */
public interface BackgroundSelectListener {
    void onBackgroundSelected(int position, int category, String path);
}
