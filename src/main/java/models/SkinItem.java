package models;

/**
 * One skin of the catalogue: its name, preview image and skin file.
 */
public class SkinItem {
    public String name;
    public String imageUrl;
    public String skinUrl;
}
