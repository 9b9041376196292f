package com.fenmetra.commercialnews.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.adapters.ArticlePagerAdapter;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Pages through the images of a photo post's content, one GalleryFragment each.
 */
public class GalleryViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));

        String content = getIntent().getStringExtra("content");
        Elements images = Jsoup.parse(content == null ? "" : content).select("img[src]");
        String[] links = new String[images.size()];
        for (int i = 0; i < links.length; i++) {
            links[i] = images.get(i).attr("src");
        }

        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        pager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager(), links));
    }
}
