package com.fenmetra.commercialnews.adapters;

/**
 * Receives the list position of the clicked bookmark row.
 */
public interface BookmarkListener {

	void onBookmarkClick(int position);

}
