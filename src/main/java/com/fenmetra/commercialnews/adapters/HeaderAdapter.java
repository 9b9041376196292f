/*
 * RecyclerView adapter for a sectioned post list: row 0 is always a slider, sticky items become
 * section titles, and the rest become post rows with a thumbnail, a title and a date. The items
 * list sets the row count and the row types, while slideItems only feeds the slider, so changing
 * the slides forces a full refresh. Taps on post rows go to the HeaderListener, and touches on the
 * slider switch the enabled state of the view passed in as touchView.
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

public class HeaderAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList();
    /**
     * The same list object is handed to each SlideAdapter built in onBindViewHolder, so the slider
     * shows the current slides whenever row 0 is bound again.
     */
    private ArrayList slideItems = new ArrayList();
    private Context context;
    private ImageLoader imageLoader;
    /**
     * HeaderTouchListener enables and disables this view while the slider is touched;
     * package-private access lets that listener reach it.
     */
    View touchView;

    /**
     * Stays null until setListener is called; HeaderItemClickListener calls it directly on each
     * post tap.
     */
    HeaderListener listener;

    public HeaderAdapter(Context context, View touchView) {
        this.context = context;
        this.touchView = touchView;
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

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Slides are not rows, so there is no single item to notify about; a full refresh makes row 0
     * bind again with the new slide list.
     */
    public void addSlideItem(NewsItem newsItem){
        slideItems.add(newsItem);
        notifyDataSetChanged();
    }

    /**
     * Inserting at 0 pushes the old first item down a row, and the new item's title then shows
     * under the slider.
     */
    public void insertItem(NewsItem newsItem, int pos){
        items.add(pos, newsItem);
        notifyItemInserted(pos);
    }

    public void clearSlides(){
        slideItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 2: slider header, 3: section title, 1: regular post
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the slider whatever item sits there; for example, items [A, S sticky, B]
        // give types 2, 3 and 1.
        if(position==0){
            return 2;
        } else {
            return ((NewsItem)items.get(position)).isSticky() ? 3 : 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // For items [A, B, C, S sticky, D], B shows a divider, C hides it because S comes next,
        // and D hides it as the last row; each post's click listener keeps its position from bind
        // time.
        if(holder instanceof HeaderPostViewHolder){
            imageLoader.display(((NewsItem) items.get(position)).getThumbnail(), ((HeaderPostViewHolder) holder).thumb);
            ((HeaderPostViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
            ((HeaderPostViewHolder) holder).subtitle.setText(((NewsItem) items.get(position)).getDisplayDate());
            // Divider only when the next row is another post
            if(position+1 < items.size() && !((NewsItem)items.get(position+1)).isSticky()){
                ((HeaderPostViewHolder)holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((HeaderPostViewHolder)holder).divider.setVisibility(View.GONE);
            }
            ((HeaderPostViewHolder)holder).container.setOnClickListener(new HeaderItemClickListener(this, position));
        } else if(holder instanceof HeaderTitleViewHolder){
            ((HeaderTitleViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
            ((HeaderTitleViewHolder)holder).divider.setVisibility(View.VISIBLE);
        } else if(holder instanceof HeaderSlideViewHolder){
            // A new SlideAdapter is made on every bind of row 0, and the pager starts at slide
            // count × 1000, for example 3000 for three slides, a multiple of the count, so it
            // opens on the first slide with room to swipe backward; the title below the slider
            // comes from items[0], not from a slide.
            SlideAdapter slideAdapter = new SlideAdapter(context, slideItems);
            ((HeaderSlideViewHolder)holder).pager.setAdapter(slideAdapter);
            ((HeaderSlideViewHolder)holder).pager.setCurrentItem(slideItems.size()*1000);
            ((HeaderSlideViewHolder)holder).pager.setOnTouchListener(new HeaderTouchListener(this));
            ((HeaderSlideViewHolder)holder).pagerIndicator.setSize(slideItems.size());
            ((HeaderSlideViewHolder)holder).pagerIndicator.setViewPager(((HeaderSlideViewHolder)holder).pager);
            ((HeaderSlideViewHolder) holder).title.setText(((NewsItem) items.get(position)).getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // Type numbers must match getItemViewType; any value other than 3 or 2, including 1, gets
        // a post row.
        if(viewType==3){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_header_item, parent, false);

            vh = new HeaderTitleViewHolder(v);
        } else if(viewType==2){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_header_slide_item, parent, false);

            vh = new HeaderSlideViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.post_item, parent, false);

            vh = new HeaderPostViewHolder(v);
        }

        return vh;
    }
}
