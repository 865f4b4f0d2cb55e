package models;

/**
 * One add-on of the catalogue: its title and preview image, the zip and the two packs (behavior
 * and resource) to download, and its description page.
 */
public class AddonInfo {
    public String title;
    public String imageUrl;
    public String zipUrl;
    public String mcpackUrl;
    public String secondMcpackUrl;
    public String descriptionUrl;
}
