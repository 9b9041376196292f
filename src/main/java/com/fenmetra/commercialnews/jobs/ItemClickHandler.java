/*
 * Opens GalleryViewActivity for a tapped row of HomeListFragment, passing the item's title and
 * content as extras.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenmetra.commercialnews.activities.GalleryViewActivity;
import com.fenmetra.commercialnews.list.OnItemClickListener;

class ItemClickHandler implements OnItemClickListener {
    
    final HomeListFragment host;

    ItemClickHandler(HomeListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        final Intent intent = new Intent(host.getActivity(), GalleryViewActivity.class);
        Bundle bundle = new Bundle();
        // The item is looked up in the host's adapter by the position the touch listener reports.
        // Only title and content are sent, with no id, unlike the article screens.
        bundle.putString("title", host.adapter.getItem(position).getTitle());
        bundle.putString("content", host.adapter.getItem(position).getContent());
        intent.putExtras(bundle);
        host.startActivity(intent);
    }
}
