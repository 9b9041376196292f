/*
 * Opens ArticleActivity for the tapped row of the owner's adapter and passes the post's fields as
 * extras. The position must be a valid adapter index.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.list.OnItemClickListener;

class RecentItemClickListener implements OnItemClickListener {

    final RecentPostsFragment owner;

    RecentItemClickListener(RecentPostsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {

        Intent intent = new Intent(owner.getActivity(), ArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", owner.adapter.getItem(position).getId());
        bundle.putString("post_id", owner.adapter.getItem(position).getPostId());
        bundle.putString("title", owner.adapter.getItem(position).getTitle());
        bundle.putString("content", owner.adapter.getItem(position).getContent());
        bundle.putString("thumbnail", owner.adapter.getItem(position).getThumbnail());
        // The display date goes under the key "data", not "date".
        bundle.putString("data", owner.adapter.getItem(position).getDisplayDate());

        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
