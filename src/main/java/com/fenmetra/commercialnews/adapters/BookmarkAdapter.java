package com.fenmetra.commercialnews.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.db.BookmarkDbHelper;
import com.fenmetra.commercialnews.loader.ImageLoader;
import com.fenmetra.commercialnews.model.NewsItem;

import java.util.ArrayList;

/**
 * Bookmarked posts as post_item rows with thumbnail, title and date.
 */
public class BookmarkAdapter extends RecyclerView.Adapter {

    private ArrayList items = new ArrayList();
    private ImageLoader imageLoader;
    BookmarkListener listener;

    public BookmarkAdapter(Context context, BookmarkDbHelper dbHelper, BookmarkListener listener) {
        this.listener = listener;
        imageLoader = new ImageLoader(context);
        imageLoader.setErrorResource(R.drawable.placehoder);
    }

    public NewsItem getItem(int position){
        return (NewsItem) items.get(position);
    }

    public void insertItem(NewsItem newsItem, int pos){
        items.add(pos, newsItem);
        notifyItemInserted(pos);
    }

    /**
     * The full refresh rebinds every row, so click listeners pick up the shifted positions.
     */
    public void removeItem(int pos){
        items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        imageLoader.display(getItem(position).getThumbnail(), ((PostViewHolder) holder).thumb);
        ((PostViewHolder) holder).title.setText(getItem(position).getTitle());
        ((PostViewHolder) holder).subtitle.setText(getItem(position).getDisplayDate());
        ((PostViewHolder) holder).container.setOnClickListener(new BookmarkClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_item, parent, false);
        return new PostViewHolder(v);
    }
}
