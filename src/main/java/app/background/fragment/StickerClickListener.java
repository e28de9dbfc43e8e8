/*
 * Forwards a tap on a grid item to the fragment's host activity, passing the tapped position and
 * path together with a code derived from the fragment's category.
 */
package app.background.fragment;

import app.callback.ResultCallback;

public class StickerClickListener implements ResultCallback {

    /**
     * category and callback are read from this fragment at tap time, not when the listener is
     * built.
     */
    public final StickerCategoryFragment fragment;

    public StickerClickListener(StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object list, Object index, Object value, Object source) {
        // index must be an Integer and value a String, or the casts throw ClassCastException; the
        // list and source arguments are not used.
        Integer position = (Integer) index;
        String path = (String) value;
        // Each category passes its own selection code, starting at 33
        if (fragment.category == 0){
            fragment.callback.onBackgroundSelected(position, 33, path);
        } else if (fragment.category == 1){
            fragment.callback.onBackgroundSelected(position, 34, path);
        } else if (fragment.category == 2){
            fragment.callback.onBackgroundSelected(position, 35, path);
        } else if (fragment.category == 3){
            fragment.callback.onBackgroundSelected(position, 36, path);
        } else if (fragment.category == 4){
            fragment.callback.onBackgroundSelected(position, 37, path);
        } else if (fragment.category == 5){
            fragment.callback.onBackgroundSelected(position, 38, path);
        } else if (fragment.category == 6){
            fragment.callback.onBackgroundSelected(position, 39, path);
        } else if (fragment.category == 7){
            fragment.callback.onBackgroundSelected(position, 40, path);
        } else if (fragment.category == 8){
            fragment.callback.onBackgroundSelected(position, 41, path);
        } else if (fragment.category == 9){
            fragment.callback.onBackgroundSelected(position, 42, path);
        } else if (fragment.category == 10){
            fragment.callback.onBackgroundSelected(position, 43, path);
        } else if (fragment.category == 11){
            fragment.callback.onBackgroundSelected(position, 44, path);
        } else if (fragment.category == 12){
            fragment.callback.onBackgroundSelected(position, 45, path);
        } else if (fragment.category == 13){
            fragment.callback.onBackgroundSelected(position, 46, path);
        } else if (fragment.category == 14){
            fragment.callback.onBackgroundSelected(position, 47, path);
        } else if (fragment.category == 15){
            fragment.callback.onBackgroundSelected(position, 48, path);
        } else if (fragment.category == 16){
            fragment.callback.onBackgroundSelected(position, 49, path);
        } else if (fragment.category == 17){
            fragment.callback.onBackgroundSelected(position, 50, path);
        } else if (fragment.category == 18){
            fragment.callback.onBackgroundSelected(position, 51, path);
        } else if (fragment.category == 19){
            fragment.callback.onBackgroundSelected(position, 52, path);
        } else if(fragment.category == 20){
            fragment.callback.onBackgroundSelected(position, 53, path);
        }
    }
}
