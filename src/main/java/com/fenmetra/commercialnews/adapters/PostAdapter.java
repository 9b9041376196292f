/*
 * RecyclerView adapter for the main post list. Row 0 combines a slider, fed by a separate slide
 * list, with the first item's thumbnail, title and date; loading items show a loading layout, and
 * the rest are post rows. The items list sets the row count and the row types, and slideItems
 * feeds only the slider. Taps on post rows and on the first row's card both go to the
 * PostListener's onItemClick, while touches on the slider switch the view passed in as touchView
 * on and off.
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

public class PostAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList();
    /**
     * The same list object is passed to every SlideAdapter built in onBindViewHolder, so changes
     * appear when row 0 is bound again.
     */
    private ArrayList slideItems = new ArrayList();
    private Context context;
    private ImageLoader imageLoader;
    View touchView;

    /**
     * Must be set before any row is tapped, because both click listeners call it directly.
     */
    PostListener listener;

    public PostAdapter(Context context, View touchView) {
        this.context = context;
        this.touchView = touchView;
        imageLoader = new ImageLoader(this.context);
        imageLoader.setErrorResource(R.drawable.placehoder);
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The full refresh after the removal notice rebinds every row, so the positions kept by click
     * listeners match the shifted list; for example, after removing row 2 of 5, the old row 3 then
     * reports 2.
     */
    public void removeItem(int pos){
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void setListener(PostListener listener) {
        this.listener = listener;
    }

    public void addSlideItem(NewsItem newsItem){
        slideItems.add(newsItem);
        notifyDataSetChanged();
    }

    /**
     * pos may range from 0 to size; inserting at 0 moves the former first item out of the slider
     * row into an ordinary row.
     */
    public void insertItem(NewsItem newsItem, int pos){
        items.add(pos, newsItem);
        notifyItemInserted(pos);
    }

    public NewsItem getItem(int position){
        return (NewsItem) items.get(position);
    }

    public void clearSlides(){
        slideItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 2: slider header, 0: loading row, 1: regular post
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the slider row even if item 0 is a loading item, so isLoading is only
        // checked from position 1 onward.
        if(position==0){
            return 2;
        } else {
            // Loading items use type 0 and get the loading layout instead of a post card.
            return ((NewsItem)items.get(position)).isLoading() ? 0 : 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Loading rows use LoadingViewHolder and match neither branch, so they stay unbound.
        if(holder instanceof PostViewHolder){
            imageLoader.display(((NewsItem) items.get(position)).getThumbnail(), ((PostViewHolder) holder).thumb);
            ((PostViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
            ((PostViewHolder) holder).subtitle.setText(((NewsItem) items.get(position)).getDisplayDate());
            ((PostViewHolder)holder).container.setOnClickListener(new PostItemClickListener(this, position));
        } else if(holder instanceof SlideViewHolder){
            // This is rebuilt on each bind of row 0; starting at slide count × 1000, for example
            // 2000 for two slides, lands on the first slide (2000 % 2 = 0) deep inside the endless
            // range.
            SlideAdapter slideAdapter = new SlideAdapter(context, slideItems);
            ((SlideViewHolder)holder).pager.setAdapter(slideAdapter);
            ((SlideViewHolder)holder).pager.setCurrentItem(slideItems.size()*1000);
            ((SlideViewHolder)holder).pager.setOnTouchListener(new PostTouchListener(this));
            ((SlideViewHolder)holder).pagerIndicator.setSize(slideItems.size());
            ((SlideViewHolder)holder).pagerIndicator.setViewPager(((SlideViewHolder)holder).pager);
            // Below the slider, row 0 also shows item 0's own card, and a tap on its container
            // reports position 0.
            imageLoader.display(((NewsItem) items.get(position)).getThumbnail(), ((SlideViewHolder) holder).thumb);
            ((SlideViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
            ((SlideViewHolder) holder).subtitle.setText(((NewsItem) items.get(position)).getDisplayDate());
            ((SlideViewHolder)holder).container.setOnClickListener(new PostSlideClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // The values 0 and 2, and the fallback for any other value, mirror getItemViewType.
        if(viewType==0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_item, parent, false);

            vh = new LoadingViewHolder(v);
        } else if(viewType==2){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.postslide_item, parent, false);

            vh = new SlideViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_item, parent, false);

            vh = new PostViewHolder(v);
        }

        return vh;
    }
}
