/*
 * Reply to category_details: a status, which the activity accepts only when it is 1, and the
 * category's items.
 */
package com.belrofen.model;

import java.util.List;

public class CategoryDetailResponse {
    private int status;
    private List<CategoryItem> categoryItem;

    public int getStatus() {
        return status;
    }

    public List<CategoryItem> getCategoryItem() {
        return categoryItem;
    }
}
