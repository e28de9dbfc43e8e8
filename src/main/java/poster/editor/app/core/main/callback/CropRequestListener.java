/*
 * Lets the ratio panel pass its choice to the hosting activity.
 */
package poster.editor.app.core.main.callback;

/**
 * Takes the poster size the user picked, as "w:h".
 */
public interface CropRequestListener {
    void setRatio(String ratio);
}
