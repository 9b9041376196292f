package com.fenmetra.commercialnews.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.jobs.ArticleFragment;

/**
 * Hosts ArticleFragment, handing it the Intent's extras as its arguments.
 */
public class ArticleActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ArticleFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            fragment = new ArticleFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.article_content, fragment).commit();
        } else {
            fragment = (ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.article_content);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        if (!fragment.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
