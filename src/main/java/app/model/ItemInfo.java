/*
 * Holds an item's name, path and label in public mutable fields set by the constructor.
 */
package app.model;

public class ItemInfo {
    public String name;
    public String path;
    public String label;

    public ItemInfo(String name, String path,String label, String desc, String img){
        this.name = name;
        this.label = label;
        this.path = path;
    }
}
