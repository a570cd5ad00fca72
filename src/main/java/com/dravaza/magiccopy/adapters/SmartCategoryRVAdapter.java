/*
 * Shows a list of smart categories, one row each, with the category name and an icon picked from
 * the category's code_name. RecyclerView calls onCreateViewHolder to inflate a row and bind its
 * two views once, then onBindViewHolder to fill that row for a position. A tap on a row goes from
 * ViewHolder.onClick to the ClipboardRVAdapter.ItemClickListener given through setClickListener.
 */
package com.dravaza.magiccopy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.models.SmartCategory;

import java.util.ArrayList;

public class SmartCategoryRVAdapter extends RecyclerView.Adapter<SmartCategoryRVAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so getItemCount and onBindViewHolder see outside
     * changes only after the adapter is notified.
     */
    private ArrayList<SmartCategory> categories;

    /**
     * Stays null until setClickListener is called; until then taps do nothing.
     */
    private ClipboardRVAdapter.ItemClickListener mClickListener;

    public SmartCategoryRVAdapter(ArrayList<SmartCategory> categories) {
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Passing parent lets the row's layout params resolve. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_single_smart_category, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmartCategory category = categories.get(position);

        holder.tvCategoryName.setText(category.name);

        // A code_name that matches no case sets no drawable, so a reused row keeps the icon it
        // showed before.
        switch(category.code_name) {
            case "emails":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_email);
                break;
            case "phone_numbers":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_phonenumber);
                break;
            case "websites":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_website);
                break;
            case "youtube":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_youtube);
                break;
            case "dates":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_date);
                break;
            case "hex_codes":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_hex);
                break;
            case "code":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_code);
                break;
            case "articles":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_article);
                break;
            case "social":
                holder.ivCategoryIcon.setImageResource(R.drawable.ic_social);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Inner rather than static, so onClick can read the adapter's current mClickListener at tap
     * time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvCategoryName;
        public ImageView ivCategoryIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            ivCategoryIcon = itemView.findViewById(R.id.ivCategoryIcon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a removal is
                // pending, and that value is passed on unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }


    // allows clicks events to be caught
    public void setClickListener(ClipboardRVAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
