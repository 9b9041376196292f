/*
 * Callback that receives the list position of the tapped post row.
 */
package com.fenmetra.commercialnews.adapters;

public interface HeaderListener {

	void onPostSelected(int position);
	
}
