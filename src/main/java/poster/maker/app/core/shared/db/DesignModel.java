/*
 * Plain holder for one row of the designs table, built by DesignDatabase.getDesigns and shown by
 * DesignGridAdapter.
 */
package poster.maker.app.core.shared.db;

/**
 * A saved design: its type ("USER"), the poster as ThumbnailCo JSON and its rendered image.
 */
public class DesignModel {
    public long id;
    public String type;
    public String data;
    public String imagePath;

    public DesignModel(long id, String type, String data, String imagePath) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.imagePath = imagePath;
    }
}
