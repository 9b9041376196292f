/*
 * Builds the home list from two requests made in order. loadSlides fetches the slide JSON;
 * SlideLoadCallback fills the adapter's slides and only then calls loadHomeFeed, whose
 * HomeLoadCallback replaces the list rows. Both callbacks reach into the package-visible adapter,
 * retryButton and refreshLayout, and call showLoading. A swipe reruns the whole chain through
 * SlideRefreshListener, while the retry button reruns only the feed request.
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
import android.widget.Button;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.adapters.HeaderAdapter;
import com.fenmetra.commercialnews.adapters.HeaderListener;
import com.fenmetra.commercialnews.loader.FileLoader;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HeaderListener {
    /**
     * Package-visible so the callbacks can fill it; slides and rows share this one adapter.
     */
    HeaderAdapter adapter;
    /**
     * Made visible by either callback's onError, and hidden when tapped or when the feed loads.
     */
    Button retryButton;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new SlideRefreshListener(this));
        recycler = (RecyclerView) view.findViewById(R.id.post_list);
        recycler.setHasFixedSize(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);

        adapter = new HeaderAdapter(getActivity(), refreshLayout);
        adapter.setListener(this);

        recycler.setAdapter(adapter);

        retryButton = (Button) view.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        loadSlides();
        return view;
    }

    final void loadSlides() {
        // Only the slide request turns the spinner on; the feed request that follows runs without
        // it.
        showLoading(true);
        new FileLoader(getActivity(), "http://portal.example/mobile/slide.json", true, new SlideLoadCallback(this));
    }

    final void loadHomeFeed() {
        new FileLoader(getActivity(), "http://portal.example/mobile/home.json", true, new HomeLoadCallback(this));
    }

    void showLoading(boolean loading) {
        if (loading) {
            if (!refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(true);
        } else {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        }
    }
    
    /**
     * Sends the same extras as the other list screens; the article opens with startActivity and no
     * result is expected.
     */
    @Override
    public void onPostSelected(int position) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        // put NewsItem id
        bundle.putInt("id", adapter.getItem(position).getId());
        // put post id
        bundle.putString("post_id", adapter.getItem(position).getPostId());
        bundle.putString("title", adapter.getItem(position).getTitle());
        bundle.putString("content", adapter.getItem(position).getContent());
        bundle.putString("thumbnail", adapter.getItem(position).getThumbnail());
        bundle.putString("data", adapter.getItem(position).getDisplayDate());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Retry repeats only the feed request; slides are fetched again only through a
                // swipe refresh.
                retryButton.setVisibility(View.GONE);
                loadHomeFeed();
                break;
        }
    }
}
