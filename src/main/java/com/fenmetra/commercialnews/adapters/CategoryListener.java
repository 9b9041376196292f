/*
 * Callback that receives the list position of the category button the user tapped.
 */
package com.fenmetra.commercialnews.adapters;

public interface CategoryListener {

	void onCategorySelected(int position);
	
}
