/*
 * Plain holder for a category id, a category name and an image string.
 */
package app.dialog;

public class ItemInfo {

    public String categoryId;
    public String categoryName;
    public String image;
}
