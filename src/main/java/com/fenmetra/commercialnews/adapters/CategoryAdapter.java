package com.fenmetra.commercialnews.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.model.Category;

import java.util.ArrayList;

/**
 * Shows category buttons and highlights the one at selectedPosition.
 */
public class CategoryAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList();
    /**
     * -1 matches no row, so no button starts highlighted.
     */
    private int selectedPosition = -1;
    CategoryListener listener;

    public CategoryAdapter(){
        this(new ArrayList());
    }

    /**
     * Keeps the given list itself, so changes made to it later by the caller show up here after a
     * notify call.
     */
    public CategoryAdapter(ArrayList myDataset) {
        items = myDataset;
    }

    /**
     * Rebinds every row, so the old highlight is cleared along with the new one being drawn.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public Category getItem(int position){
        return (Category) items.get(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        ((CategoryViewHolder)holder).button.setText(((Category)items.get(position)).getTitle());
        ((CategoryViewHolder)holder).button.setTextColor(Color.BLACK);
        ((CategoryViewHolder)holder).button.setBackgroundResource(R.drawable.btn_material);

        // Holders are recycled, so black text and the normal background are set first; without
        // that a reused button would stay white.
        if(position == selectedPosition){
            ((CategoryViewHolder)holder).button.setTextColor(Color.WHITE);
            ((CategoryViewHolder)holder).button.setBackgroundResource(R.drawable.btn_material_active);
        }

        ((CategoryViewHolder)holder).button.setOnClickListener(new CategoryClickListener(this, position));
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);

        return new CategoryViewHolder(v);
    }
}
