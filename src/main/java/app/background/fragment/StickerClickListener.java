package app.background.fragment;

import app.callback.ResultCallback;

public class StickerClickListener implements ResultCallback {

    public final StickerCategoryFragment fragment;

    public StickerClickListener(StickerCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o, Object o2, Object o3, Object o4) {
        Integer position = (Integer)o2;
        String currentText = (String)o3;
        // Each category passes its own selection code, starting at 33
        if (fragment.category == 0){
            fragment.callback.onBackgroundSelected(position, 33, currentText);
        } else if (fragment.category == 1){
            fragment.callback.onBackgroundSelected(position, 34, currentText);
        } else if (fragment.category == 2){
            fragment.callback.onBackgroundSelected(position, 35, currentText);
        } else if (fragment.category == 3){
            fragment.callback.onBackgroundSelected(position, 36, currentText);
        } else if (fragment.category == 4){
            fragment.callback.onBackgroundSelected(position, 37, currentText);
        } else if (fragment.category == 5){
            fragment.callback.onBackgroundSelected(position, 38, currentText);
        } else if (fragment.category == 6){
            fragment.callback.onBackgroundSelected(position, 39, currentText);
        } else if (fragment.category == 7){
            fragment.callback.onBackgroundSelected(position, 40, currentText);
        } else if (fragment.category == 8){
            fragment.callback.onBackgroundSelected(position, 41, currentText);
        } else if (fragment.category == 9){
            fragment.callback.onBackgroundSelected(position, 42, currentText);
        } else if (fragment.category == 10){
            fragment.callback.onBackgroundSelected(position, 43, currentText);
        } else if (fragment.category == 11){
            fragment.callback.onBackgroundSelected(position, 44, currentText);
        } else if (fragment.category == 12){
            fragment.callback.onBackgroundSelected(position, 45, currentText);
        } else if (fragment.category == 13){
            fragment.callback.onBackgroundSelected(position, 46, currentText);
        } else if (fragment.category == 14){
            fragment.callback.onBackgroundSelected(position, 47, currentText);
        } else if (fragment.category == 15){
            fragment.callback.onBackgroundSelected(position, 48, currentText);
        } else if (fragment.category == 16){
            fragment.callback.onBackgroundSelected(position, 49, currentText);
        } else if (fragment.category == 17){
            fragment.callback.onBackgroundSelected(position, 50, currentText);
        } else if (fragment.category == 18){
            fragment.callback.onBackgroundSelected(position, 51, currentText);
        } else if (fragment.category == 19){
            fragment.callback.onBackgroundSelected(position, 52, currentText);
        } else if(fragment.category == 20){
            fragment.callback.onBackgroundSelected(position, 53, currentText);
        }
    }
}
