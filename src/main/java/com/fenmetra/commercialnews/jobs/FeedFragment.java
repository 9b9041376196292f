/*
 * Pages through one category's posts into a PostAdapter list that has swipe-to-refresh and endless
 * scrolling. The category id is taken from the app's category list at the tab position passed to
 * newInstance. loadPosts asks PagedFileLoader for posts starting at an offset, and the answer
 * arrives in onLoaded or onError. onLoaded appends rows, also sending the first five to the
 * slider; onError shows the message; both then clear the scroll listener's loading flag.
 * FeedScrollListener adds a loading footer row before each next-page request, and
 * FeedRefreshListener sets reloading so the next load starts at 0 and replaces the list.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenmetra.commercialnews.BaseApp;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.adapters.PostAdapter;
import com.fenmetra.commercialnews.adapters.PostListener;
import com.fenmetra.commercialnews.list.EndlessScrollListener;
import com.fenmetra.commercialnews.loader.PagedFileLoader;
import com.fenmetra.commercialnews.loader.PagedLoadListener;
import com.fenmetra.commercialnews.model.Category;
import com.fenmetra.commercialnews.model.NewsItem;
import com.fenmetra.commercialnews.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * List of News Feed.
 */
public class FeedFragment extends BaseFragment implements PostListener, PagedLoadListener {
    
    private SwipeRefreshLayout refreshLayout;
    private PostAdapter feedAdapter;
    private int category; // post category id
    private int position = 0; // tab position
    /**
     * Its loading flag blocks further page requests while one is in flight; exhausted is set once
     * an empty page arrives.
     */
    private EndlessScrollListener scrollListener;
    /**
     * Set by addPlaceholder; 0 doubles as "no footer", which removeFooter relies on.
     */
    private int lastPosition = 0; // position of the loading footer
    /**
     * Set by FeedRefreshListener. While true, loadPosts requests from offset 0, and onLoaded
     * clears the old rows before adding new ones. It is reset only when a refreshed page is
     * non-empty.
     */
    boolean reloading = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed, container, false);
        
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new FeedRefreshListener(this));
        
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.post_list);
        recyclerView.setHasFixedSize(false);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        
        // set data and list adapter
        feedAdapter = new PostAdapter(getActivity(), refreshLayout);
        feedAdapter.setListener(this);

        recyclerView.setAdapter(feedAdapter);

        // Must exist before loadPosts runs, since loadPosts writes its loading flag.
        scrollListener = new FeedScrollListener(this, layoutManager);

        recyclerView.addOnScrollListener(scrollListener);
        
        // Relies on position having already been read from the arguments in onCreate().
        category = ((Category) ((BaseApp) getActivity().getApplication()).getItems().get(position)).getId();
        loadPosts();
        return rootView;
    }

    /**
     * Marks the scroll listener busy so no second page is requested until onLoaded or onError
     * clears the flag. The offset is the number of rows before the loading footer, so 20 rows plus
     * a footer request from 20.
     */
    final void loadPosts() {
        scrollListener.loading = true;
        // The spinner is shown only for an empty list; later pages show the footer row instead.
        if (feedAdapter.getItemCount() == 0)
            showLoading(true);
        int start = lastPosition != 0 ? lastPosition : feedAdapter.getItemCount();
        // A refresh overrides the offset and forgets the footer index, so the first page is
        // fetched again.
        if (reloading) {
            start = 0;
            lastPosition = 0;
        }
        new PagedFileLoader(getActivity(),
                "http://portal.example/mobile/get_data.php", String.valueOf(category), start, this);
    }
    
    @Override
    public void onLoaded(JsonArray array) {
        // The footer is taken out before rows are appended at the end; otherwise the new rows
        // would land after it.
        removeFooter();
        // Only a non-empty page touches the adapter. On a refresh the old rows and slides are
        // cleared here, after new data has arrived, so a failed or empty refresh keeps the old
        // list.
        if (array.size() > 0) {
            if (reloading) {
                // we are refreshing data on swipe
                feedAdapter.clearItems();
                feedAdapter.clearSlides();
                reloading = false;
                lastPosition = 0;
            }
            for (int i = 0;
                 i < array.size(); i++) {
                JsonObject obj = array.get(i).getAsJsonObject();
                
                String id = obj.get("ID").getAsString();
                String title = obj.get("post_title").getAsString();
                String thumbnail = obj.get("thumbnail").getAsString();
                String content = obj.get("post_content").getAsString();
                String creation = obj.get("post_date").getAsString();
                
                NewsItem newsItem = new NewsItem(id, title, content, thumbnail, creation, false);

                // Traced on an empty list: objects 0 to 4 see counts 0 to 4, so all five become
                // slides. A later page adds slides only if fewer than six rows are already shown.
                if (i < 5) {
                    // add top five news to slider
                    if (feedAdapter.getItemCount() < 6)
                        feedAdapter.addSlideItem(newsItem);
                }
                feedAdapter.insertItem(newsItem, feedAdapter.getItemCount());
            }
        } else {
            // exhausted all posts
            scrollListener.exhausted = true;
        }
        // Cleared on both outcomes, here and in onError, so the scroll listener may request again.
        scrollListener.loading = false;
        showLoading(false);
    }

    @Override
    public void onError(String message) {
        // reloading is not reset here, so the next load after a failed refresh again starts from
        // 0.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        showLoading(false);
        removeFooter();
        scrollListener.loading = false;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        // put NewsItem id
        bundle.putInt("id", feedAdapter.getItem(position).getId());
        // put post id
        bundle.putString("post_id", feedAdapter.getItem(position).getPostId());
        bundle.putString("title", feedAdapter.getItem(position).getTitle());
        bundle.putString("content", feedAdapter.getItem(position).getContent());
        bundle.putString("thumbnail", feedAdapter.getItem(position).getThumbnail());
        bundle.putString("data", feedAdapter.getItem(position).getDisplayDate());
        intent.putExtras(bundle);
        // Opened with startActivity, so no result comes back, unlike the bookmark screen.
        startActivity(intent);
    }

    final void addPlaceholder() {
        // A row built with the loading flag true serves as the footer; removeFooter recognizes it
        // by isLoading().
        NewsItem newsItem = new NewsItem("", "", "", "", "", true);
        // The footer's index equals the count of real rows before it, and loadPosts then uses that
        // as the offset.
        lastPosition = feedAdapter.getItemCount();
        feedAdapter.insertItem(newsItem, lastPosition);
    }

    /**
     * Index 0 means no footer was added. The row is removed only if its isLoading() is true.
     */
    private void removeFooter() {
        if (lastPosition != 0 && feedAdapter.getItem(lastPosition)!=null && feedAdapter.getItem(lastPosition).isLoading())
            feedAdapter.removeItem(lastPosition);
    }

    /**
     * The tab position travels in the arguments under "position" and is read back in onCreate().
     */
    public static FeedFragment newInstance(int pos) {
        FeedFragment feedFragment = new FeedFragment();
        
        Bundle args = new Bundle();
        args.putInt("position", pos);
        feedFragment.setArguments(args);
        
        return feedFragment;
    }
    
    private void showLoading(boolean loading) {
        // The current state is checked first, so setRefreshing is called only on a change.
        if (loading) {
            if (!refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(true);
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position stays 0, the first category, when no arguments were set.
        if (getArguments() != null)
            position = getArguments().getInt("position");
    }
}
