/*
 * Shows the bookmarks held by BookmarkDbHelper in a vertical list with dividers, or the
 * no-bookmark text when the database returns none. Tapping a row opens ArticleActivity through the
 * host activity with request code 1989, passing the item's fields and its row position. When
 * onActivityResult receives that code with a "position" extra, the row at that index is removed
 * from the adapter.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.adapters.BookmarkAdapter;
import com.fenmetra.commercialnews.adapters.BookmarkListener;
import com.fenmetra.commercialnews.db.BookmarkDbHelper;
import com.fenmetra.commercialnews.model.NewsItem;
import com.fenmetra.commercialnews.views.DividerItemDecoration;

import java.util.List;

/**
 * Displays bookmarked articles.
 */
public class BookmarkFragment extends BaseFragment implements BookmarkListener{

    /**
     * Created in onViewCreated; onActivityResult and onBookmarkClick both read it, so both assume
     * the view has already been created.
     */
    private BookmarkAdapter bookmarkAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.nav_bookmark);
        return inflater.inflate(R.layout.fragment_bookmark, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // returning from an article opened in onBookmarkClick
            case 1989:
                Log.d("Bookmark", "Back from Article activity");
                if (data != null) {
                    // -1 is the default when the extra is missing, and is treated as "nothing to
                    // remove".
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        bookmarkAdapter.removeItem(position);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bookmark_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The same helper is handed to the adapter and queried here for the initial rows.
        BookmarkDbHelper dbHelper = new BookmarkDbHelper(getActivity());
        bookmarkAdapter = new BookmarkAdapter(getActivity(), dbHelper, this);
        recyclerView.setAdapter(bookmarkAdapter);
        TextView nobookmark = (TextView) view.findViewById(R.id.no_bookmark);
        List<NewsItem> data = dbHelper.getAll();
        // getAll's list is walked from last to first and each item is appended at the end, so the
        // shown order is the reverse of the list; items A, B, C end up as C, B, A.
        if (data.size() > 0) {
            nobookmark.setVisibility(View.GONE);
            for (int i = data.size() - 1; i > -1; i--)
                bookmarkAdapter.insertItem(data.get(i), bookmarkAdapter.getItemCount());
        } else {
            nobookmark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBookmarkClick(int position) {
        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        // put NewsItem id
        bundle.putInt("id", bookmarkAdapter.getItem(position).getId());
        // put post id
        bundle.putString("post_id", bookmarkAdapter.getItem(position).getPostId());
        bundle.putString("title", bookmarkAdapter.getItem(position).getTitle());
        bundle.putString("content", bookmarkAdapter.getItem(position).getContent());
        bundle.putString("thumbnail", bookmarkAdapter.getItem(position).getThumbnail());
        bundle.putString("data", bookmarkAdapter.getItem(position).getDisplayDate());
        // The row position travels with the article so the result handled in onActivityResult can
        // name which row to remove.
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        // Started from the activity rather than the fragment, with the same request code 1989 that
        // onActivityResult checks.
        getActivity().startActivityForResult(intent, 1989);
    }
}
