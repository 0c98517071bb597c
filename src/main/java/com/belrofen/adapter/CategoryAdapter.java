/*
 * Shows one row per category with its name and image, and reports a tapped row's CategoryA to the
 * OnItemClickListener passed in, which MainActivity implements. Rows are inflated from
 * item_category and bound again each time a view is reused. The list is held as given, so the row
 * count follows it directly.
 */
package com.belrofen.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.R;
import com.belrofen.model.CategoryA;
import com.belrofen.utils.Utility;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    private List<CategoryA> categoryAList;
    private OnItemClickListener mListener;

    /**
     * The list and listener are kept by reference.
     */
    public CategoryAdapter(List<CategoryA> categoryAList, OnItemClickListener mListener) {
        this.categoryAList = categoryAList;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return categoryAList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        CategoryA category = categoryAList.get(position);
        holder.tvCategoryName.setText(category.getCategory());
        Utility.loadImage(holder.ivCategory, category.getImageUrl());
        // A new click listener is set on every bind, replacing the one left from the item this
        // recycled view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the CategoryA bound at this position.
                mListener.onItemClick(category);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new Holder(view);
    }

    /**
     * Looks up the name and image views once per inflated row, so binding does not search the
     * layout again.
     */
    class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvCategoryName;
        private AppCompatImageView ivCategory;

        Holder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            ivCategory = view.findViewById(R.id.ivCategory);
        }
    }

    /**
     * Receives the tapped category; MainActivity uses it to start its interstitial before
     * navigating.
     */
    public interface OnItemClickListener {
        void onItemClick(CategoryA category);
    }

}
