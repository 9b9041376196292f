/*
 * Click handler for one slide image that opens ArticleActivity with that slide's fields copied
 * into the intent extras: id, post_id, title, content, thumbnail, and the display date under the
 * key "data". The position is already the wrapped slide index, and the slide is read from the
 * adapter's list when the tap happens, not when the page was built.
 */
package com.fenmetra.commercialnews.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenmetra.commercialnews.activities.ArticleActivity;
import com.fenmetra.commercialnews.model.NewsItem;

class SlideClickListener implements View.OnClickListener {
	
	final SlideAdapter adapter;
	final int position;

	SlideClickListener(SlideAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0){
		Intent i = new Intent(adapter.context, ArticleActivity.class);
		Bundle b = new Bundle();
		b.putInt("id", ((NewsItem)adapter.slides.get(position)).getId());
		b.putString("post_id", ((NewsItem)adapter.slides.get(position)).getPostId());
		b.putString("title", ((NewsItem)adapter.slides.get(position)).getTitle());
		b.putString("content", ((NewsItem)adapter.slides.get(position)).getContent());
		b.putString("thumbnail", ((NewsItem)adapter.slides.get(position)).getThumbnail());
		b.putString("data", ((NewsItem)adapter.slides.get(position)).getDisplayDate());
		i.putExtras(b);
		adapter.context.startActivity(i);
	}
}
