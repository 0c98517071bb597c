/*
 * Retrofit interface for two GET endpoints, resolved against RetrofitConfig.BASE_URL;
 * getCategoryDetails("Action") requests category_details?category=Action.
 */
package com.belrofen.interfaces;

import com.belrofen.model.CategoryDetailResponse;
import com.belrofen.model.CategoryMasterResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceApi {
    @GET("category")
    Call<CategoryMasterResponse> getCategory();

    @GET("category_details")
    Call<CategoryDetailResponse> getCategoryDetails(@Query("category") String category);
}
