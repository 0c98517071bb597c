/*
 * Fetches one category's items and shows them in a searchable list. onCreate takes the category
 * from the launching intent and uses it both as the bar title and as the request's query. It also
 * attaches the search watcher. The reply's callback runs on the main thread; it keeps the full
 * list in categoryItems and creates the adapter. On every edit, filter builds a subset from that
 * full list and hands it to the adapter, and a click on an item opens its link.
 */
package com.belrofen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.R;
import com.belrofen.adapter.CategoryDetailAdapter;
import com.belrofen.interfaces.ServiceApi;
import com.belrofen.model.CategoryDetailResponse;
import com.belrofen.model.CategoryItem;
import com.belrofen.utils.RetrofitConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the items of the category in the extra "category"; the search field narrows them by title.
 */
public class CategoryDetailsActivity extends AppCompatActivity implements CategoryDetailAdapter.OnItemClickListener {
    private RecyclerView rvCategoryDetails;
    /**
     * The full reply, never narrowed, so each filter starts from every item rather than from the
     * previous subset.
     */
    private List<CategoryItem> categoryItems;
    private CategoryDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        String category = getIntent().getStringExtra("category");
        getSupportActionBar().setTitle(category);
        rvCategoryDetails = findViewById(R.id.rvCategoryDetails);
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query and each title are both lowercased, so matching ignores case: typing
                // "MOVIE 1" finds "Movie 1" and "Movie 10".
                filter(s.toString().toLowerCase());
            }
        });
        getCategoryDetails(category);
    }

    private void getCategoryDetails(String category) {
        // A new client is built on each call, so the request goes to whatever
        // RetrofitConfig.BASE_URL holds at this moment.
        ServiceApi serviceInterface = RetrofitConfig.getInstance().create(ServiceApi.class);
        serviceInterface.getCategoryDetails(category).enqueue(new Callback<CategoryDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryDetailResponse> call, @NonNull Response<CategoryDetailResponse> response) {
                // A reply is accepted only if HTTP succeeded, a body was parsed and its status is
                // 1. Otherwise the adapter stays null, the list stays empty and filter does
                // nothing.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    categoryItems = response.body().getCategoryItem();
                    adapter = new CategoryDetailAdapter(CategoryDetailsActivity.this, categoryItems, CategoryDetailsActivity.this);
                    rvCategoryDetails.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryDetailResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void filter(String text) {
        // Edits made before the list arrives are dropped, and they are not applied once it does
        // arrive.
        if (adapter == null) return;
        List<CategoryItem> filtered = new ArrayList<>();
        for (CategoryItem item : categoryItems) {
            // An empty query matches every title, because every string contains the empty string,
            // so clearing the field restores the full list.
            if (item.getTitle().toLowerCase().contains(text)) filtered.add(item);
        }
        adapter.filterList(filtered);
    }

    @Override
    public void onItemClick(CategoryItem item) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
    }
}
