package models;

/**
 * One entry of the "More" list: a title, an image and the link it opens.
 */
public class AddonItem {
    public int id;
    public String title;
    public String imageUrl;
    public String link;
}
