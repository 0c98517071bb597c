/*
 * Reply to the category endpoint: a status and the list of categories.
 */
package com.belrofen.model;

import java.util.List;

public class CategoryMasterResponse {
    private int status;
    private List<CategoryA> categoryA;

    public int getStatus() {
        return status;
    }

    public List<CategoryA> getCategoryA() {
        return categoryA;
    }
}
