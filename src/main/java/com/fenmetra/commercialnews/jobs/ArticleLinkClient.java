/*
 * Intercepts link taps inside an article's WebView. URLs ending in .jpg, .jpeg or .png, written
 * all in lower case or all in upper case, open in ImageViewActivity with the URL as the "url"
 * extra. Every other URL is handed to an ACTION_VIEW intent.
 */
package com.fenmetra.commercialnews.jobs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenmetra.commercialnews.activities.ImageViewActivity;

class ArticleLinkClient extends WebViewClient {
    
    final ArticleFragment host;

    ArticleLinkClient(ArticleFragment host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith
                (".jpeg") || url.endsWith(".JPEG") || url.endsWith
                (".png") || url.endsWith(".PNG")) {
            Intent intent = new Intent(host.getActivity(), ImageViewActivity.class);
            intent.putExtra("url", url);
            host.startActivity(intent);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            host.startActivity(i);
        }
        // Returning true tells the WebView the load is handled here, so the page itself never
        // navigates away.
        return true;
    }
}
