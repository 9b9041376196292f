/*
 * Lists recent posts in a RecyclerView, fetched page by page from a remote loader. loadPosts
 * starts a PagedFileLoader at an offset, and the result comes back to onLoaded or onError. At the
 * end of the list, RecentScrollListener adds a placeholder row before loading. Pull-to-refresh
 * sets refreshing, so the load starts at offset 0 and onLoaded clears the old rows first.
 * loadOffset, refreshing, adapter and the scroll listener's loading and exhausted flags are shared
 * with the helper listener classes.
 */
package com.fenmetra.commercialnews.jobs;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.adapters.CardAdapter;
import com.fenmetra.commercialnews.list.EndlessScrollListener;
import com.fenmetra.commercialnews.list.ItemClickTouchListener;
import com.fenmetra.commercialnews.loader.PagedFileLoader;
import com.fenmetra.commercialnews.loader.PagedLoadListener;
import com.fenmetra.commercialnews.model.NewsItem;
import com.fenmetra.commercialnews.views.DividerItemDecoration;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RecentPostsFragment extends BaseFragment implements View.OnClickListener, PagedLoadListener {

    private SwipeRefreshLayout refreshLayout;
    private EndlessScrollListener scrollListener;
    private Button retryButton;
    /**
     * The adapter position of the pending placeholder row, or 0 when none is pending.
     */
    private int loadOffset = 0;
    boolean refreshing = false;
    private RecyclerView postList;
    CardAdapter adapter;

    final void loadPosts() {
        // Stays true until onLoaded or onError clears it.
        scrollListener.loading = true;
        // The full-screen spinner is used only while the list is empty. Otherwise the placeholder
        // row shows progress.
        if (adapter.getItemCount() == 0) {
            showLoading(true);
        }
        // A refresh always requests offset 0. Otherwise the offset is the number of rows before
        // the placeholder, if one is pending, or the adapter's current row count.
        int offset = refreshing ? 0 : (loadOffset != 0 ? loadOffset : adapter.getItemCount());
        // For example, with 20 posts plus a placeholder at position 20, the adapter holds 21 rows
        // but the request uses offset 20.
        new PagedFileLoader(getActivity(), "http://portal.example/mobile/get_data.php", "recent", offset, this);
    }

    // appends a placeholder row shown while the next page loads
    final void addLoadingRow() {
        NewsItem loading = new NewsItem("", "", "", "", "", true);
        // With 20 rows, the placeholder goes in at position 20 and loadOffset becomes 20.
        int position = adapter.getItemCount();
        loadOffset = position;
        adapter.insertItem(loading, position);
    }

    /**
     * Removes the row at loadOffset only if it is a loading row. A loadOffset of 0 means no
     * placeholder is pending.
     */
    private void removeLoadingRow() {
        if (loadOffset != 0) {
            NewsItem loading = adapter.getItem(loadOffset);
            // The null check covers a position the adapter cannot return.
            if (loading != null && loading.isLoading()) {
                adapter.removeItem(loadOffset);
                loadOffset = 0;
            }
        }
    }

    private void showLoading(boolean display) {
        if (display) {
            // Only switches the indicator when its state would actually change.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
            }
        } else {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_activity_recent);
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new RecentRefreshListener(this));

        postList = (RecyclerView) view.findViewById(R.id.post_list);
        postList.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        postList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        postList.addItemDecoration(dividerItemDecoration);

        adapter = new CardAdapter(getActivity());
        postList.setAdapter(adapter);

        scrollListener = new RecentScrollListener(this, layoutManager);
        postList.addOnScrollListener(scrollListener);

        retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        postList.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new RecentItemClickListener(this)));

        loadPosts();
    }

    @Override
    public void onLoaded(JsonArray response) {
        // The placeholder is removed first, so new posts follow the real rows and the adapter
        // count again equals the number of loaded posts.
        removeLoadingRow();
        if (response.size() > 0) {
            // Old rows are cleared only when a refresh brings a non-empty page. An empty page
            // leaves the rows and the refreshing flag as they are and marks the scroll listener
            // exhausted.
            if (refreshing) {
                adapter.clearItems();
                loadOffset = 0;
                refreshing = false;
            }
            for (int i = 0; i < response.size(); i++) {
                // Each element must be an object with ID, post_title, thumbnail, post_content and
                // post_date. They become the item's id, title, summary, image and date.
                JsonObject feed = response.get(i).getAsJsonObject();
                String id = feed.get("ID").getAsString();
                String title = feed.get("post_title").getAsString();
                String image = feed.get("thumbnail").getAsString();
                String summary = feed.get("post_content").getAsString();
                String date = feed.get("post_date").getAsString();

                NewsItem post = new NewsItem(id, title, summary, image, date, false);
                adapter.insertItem(post, adapter.getItemCount());
            }
        } else {
            scrollListener.exhausted = true;
        }
        // Clearing loading here lets the scroll listener ask for the next page.
        scrollListener.loading = false;
        retryButton.setVisibility(View.GONE);
        showLoading(false);
    }

    @Override
    public void onError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        showLoading(false);
        // The placeholder goes away, so a retry through the button takes its offset from the
        // adapter count.
        removeLoadingRow();
        scrollListener.loading = false;
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            // A retry adds no placeholder row.
            retryButton.setVisibility(View.GONE);
            loadPosts();
        }
    }
}
