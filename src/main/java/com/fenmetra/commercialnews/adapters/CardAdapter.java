/*
 * RecyclerView adapter for a card list of NewsItem objects, where each item picks its own row
 * type: loading items get the loading layout and the rest get a card with a thumbnail and a title.
 * Callers change the list only through insertItem, removeItem and clearItems, and each fires the
 * matching RecyclerView notification so rows animate or redraw. Every card thumbnail is fetched
 * through the one ImageLoader built in the constructor.
 */
package com.fenmetra.commercialnews.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.ImageLoader;
import com.fenmetra.commercialnews.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Card list without a header row; loading items show as loading rows.
 */
public class CardAdapter extends RecyclerView.Adapter {

    /**
     * A raw list that is cast to NewsItem on every read, so anything else added here makes a later
     * bind throw ClassCastException.
     */
    private List items = new ArrayList();

    private Context context;
    private ImageLoader imageLoader;

    public CardAdapter(Context context) {
        this.context = context;
        imageLoader = new ImageLoader(this.context);
        imageLoader.setErrorResource(R.drawable.placehoder);
    }

    public NewsItem getItem(int position){
        return (NewsItem) items.get(position);
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * pos must be between 0 and the current size, or ArrayList throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void insertItem(NewsItem newsItem, int pos){
        items.add(pos, newsItem);
        notifyItemInserted(pos);
    }

    public void removeItem(int pos){
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 picks the loading layout and type 1 the card layout in onCreateViewHolder, so
        // these two numbers must stay in step.
        return ((NewsItem)items.get(position)).isLoading() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Loading rows get a CardLoadingViewHolder, so they fail this check and are left unbound.
        if(holder instanceof CardViewHolder){
            imageLoader.display(((NewsItem) items.get(position)).getThumbnail(), ((CardViewHolder) holder).thumb);
            ((CardViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if(viewType==0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_item, parent, false);

            vh = new CardLoadingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_item, parent, false);

            vh = new CardViewHolder(v);
        }

        return vh;
    }
}
