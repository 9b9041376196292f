/*
 * Loads one JSON array into a CardAdapter list in a single request. Objects carrying a "name"
 * field become header rows, and the rest become post rows. loadHome is the only entry point: it
 * runs at view creation, on swipe through ListRefreshListener, and from the retry button. onLoaded
 * replaces the whole list and hides retry, while onError shows retry. Row taps go through
 * ItemClickTouchListener to ItemClickHandler, which reads the package-visible adapter.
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
import com.fenmetra.commercialnews.list.ItemClickTouchListener;
import com.fenmetra.commercialnews.loader.FileLoadListener;
import com.fenmetra.commercialnews.loader.FileLoader;
import com.fenmetra.commercialnews.model.NewsItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class HomeListFragment extends BaseFragment implements View.OnClickListener, FileLoadListener {
    /**
     * Package-visible so ItemClickHandler can read the tapped item.
     */
    CardAdapter adapter;
    private RecyclerView recycler;
    private SwipeRefreshLayout refreshLayout;
    private Button retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        recycler = (RecyclerView) view.findViewById(R.id.post_list);
        recycler.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);

        adapter = new CardAdapter(getActivity());

        recycler.setAdapter(adapter);

        // Taps are detected by a touch listener on the RecyclerView rather than by the adapter.
        recycler.addOnItemTouchListener(new ItemClickTouchListener(getActivity(), new ItemClickHandler(this)));

        retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));

        loadHome();
        return view;
    }

    final void loadHome() {
        showLoading(true);
        // This fragment is the listener, so onLoaded or onError comes back here.
        new FileLoader(getActivity(), "http://portal.example/mobile/6.json", this);
    }

    @Override
    public void onLoaded(JsonArray array) {
        // Old rows are cleared only after a successful load, so a failed refresh leaves the
        // previous list in place.
        if (adapter.getItemCount() > 0)
            adapter.clearItems();
        for (int i = 0;
             i < array.size();
             i++) {
            JsonObject obj = array.get(i).getAsJsonObject();
            // A present "name" key marks a section header built by NewsItem(name, true). Any other
            // object is read for ID, post_title, thumbnail, post_content and post_date.
            if (obj.get("name") != null) {
                String name = obj.get("name").getAsString();
                NewsItem item = new NewsItem(name, true);
                adapter.insertItem(item, adapter.getItemCount());
            } else {
                String id = obj.get("ID").getAsString();
                String title = obj.get("post_title").getAsString();
                String thumbnail = obj.get("thumbnail").getAsString();
                String content = obj.get("post_content").getAsString();
                String creation = obj.get("post_date").getAsString();
                NewsItem item = new NewsItem(id, title, content, thumbnail, creation, false);
                adapter.insertItem(item, adapter.getItemCount());
            }
        }
        // Success hides retry even if an earlier error had shown it.
        retryButton.setVisibility(View.GONE);
        showLoading(false);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        showLoading(false);
        // The list is left as it was; the button lets the user call loadHome again.
        retryButton.setVisibility(View.VISIBLE);
    }
    
    private void showLoading(boolean loading) {
        if (loading) {
            if (!refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(true);
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Hidden first; onError shows it again if this attempt also fails.
                retryButton.setVisibility(View.GONE);
                loadHome();
                break;
        }
    }
}
