/*
 * One category as Gson parses it: its name and image address, both read-only.
 */
package com.belrofen.model;

public class CategoryA {
    private String category;
    private String imageUrl;

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
