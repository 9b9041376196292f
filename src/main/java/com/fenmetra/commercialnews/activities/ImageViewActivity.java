package com.fenmetra.commercialnews.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.ImageLoader;

/**
 * Shows the image at the Intent's "url", downloaded once and then read from the cache.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_galleryview);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);
        new ImageLoader(this).displaySubsampled(getIntent().getStringExtra("url"), imageView);
    }
}
