package models;

/**
 * One map of the catalogue: its name, preview image, world archive and description page.
 */
public class MapItem {
    public String name;
    public String imageUrl;
    public String mapUrl;
    public String description;
}
