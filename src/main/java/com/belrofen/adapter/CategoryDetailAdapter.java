/*
 * Turns a list of category items into rows with ad rows at fixed positions, so adapter positions
 * and list indexes differ once the list passes sixteen items. getItemCount, getItemViewType and
 * onBindViewHolder share one layout rule: position 16 and every eighth position after it is an ad,
 * and an item row subtracts the ads above it to find its list index. filterList swaps in a new
 * list and redraws. Taps on an item's watch text go to the listener, while taps on its image open
 * a zoomed view.
 */
package com.belrofen.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.belrofen.R;
import com.belrofen.model.CategoryItem;
import com.belrofen.utils.Utility;

import java.util.List;

/**
 * Lists the items of one category, with ad rows shown between the item rows.
 */
public class CategoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and compared in onCreateViewHolder; any type
     * other than LINK_TYPE inflates an ad row.
     */
    private int LINK_TYPE = 1;
    private int AD_TYPE = 2;

    private List<CategoryItem> categoryItemArrayList;
    private OnItemClickListener mListener;
    /**
     * Used only to open the zoomed image.
     */
    private Activity mActivity;

    public CategoryDetailAdapter(Activity activity, List<CategoryItem> categoryItemArrayList, OnItemClickListener mListener) {
        this.mActivity = activity;
        this.categoryItemArrayList = categoryItemArrayList;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        // One ad row comes before item 16 and one more before every seventh item after it.
        int size = categoryItemArrayList.size();
        // Example: 24 items give 24 + 7 / 7 + 1 = 26 rows, with ads at positions 16 and 24 and the
        // last item at position 25; 16 or fewer items get no ad rows.
        return size > 16 ? size + (size - 17) / 7 + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions above 8 that are multiples of 8 become ad rows, such as 16, 24 and 32.
        // Position 8 stays an item row.
        if (position > 8 && position % 8 == 0) {
            // Below position 16 no ad is returned, which matches getItemCount adding none for
            // lists of 16 or fewer.
            return AD_TYPE;
        } else {
            return LINK_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder mHolder, @SuppressLint("RecyclerView") int position) {
        if (mHolder instanceof Holder) {
            Holder holder = (Holder) mHolder;
            // The ad rows above this row are skipped.
            CategoryItem categoryItem = categoryItemArrayList.get(position - Math.max(0, position / 8 - 1));
            holder.tvCategoryTitle.setText(categoryItem.getTitle());
            holder.tvCategorydesc.setText(categoryItem.getDescription());
            holder.tvIMDB.setText(categoryItem.getIMDBRating());
            Utility.loadImage(holder.ivMovie, categoryItem.getImageUrl());

            // The watch text reports the item to the listener.
            holder.tvWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(categoryItem);
                }
            });

            // Image taps open a zoomed view of the same image URL instead.
            holder.ivMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.showZoomImage(mActivity, categoryItem.getImageUrl());
                }
            });
        } else if (mHolder instanceof AdsHolder) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == LINK_TYPE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_catdetails, viewGroup, false);
            return new Holder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ads, viewGroup, false);
            return new AdsHolder(view);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private AppCompatImageView ivMovie;
        private AppCompatTextView tvCategoryTitle, tvCategorydesc, tvIMDB, tvWatch;

        Holder(View view) {
            super(view);
            ivMovie = view.findViewById(R.id.ivMovie);
            tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
            tvCategorydesc = view.findViewById(R.id.tvCategorydesc);
            tvIMDB = view.findViewById(R.id.tvIMDB);
            tvWatch = view.findViewById(R.id.tvWatch);
        }
    }

    class AdsHolder extends RecyclerView.ViewHolder {
        AdsHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces the list reference and redraws every row, because the row count and the positions
     * of the ad rows change with the list size.
     */
    public void filterList(List<CategoryItem> filterList) {
        categoryItemArrayList = filterList;
        notifyDataSetChanged();
    }

    /**
     * Receives the item whose watch text was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(CategoryItem item);
    }

}
