/*
 * Callback that receives the list position of a tapped post row or of the first row's card.
 */
package com.fenmetra.commercialnews.adapters;

public interface PostListener {

	void onItemClick(int position);
	
}
