/*
 * One listed item as Gson parses it, with read-only title, description, rating, image address and
 * link.
 */
package com.belrofen.model;

public class CategoryItem {
    private String title;
    private String description;
    /**
     * Gson matches this field to the JSON key IMDBRating by its exact spelling, capitals included.
     */
    private String IMDBRating;
    private String imageUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIMDBRating() {
        return IMDBRating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
