/*
 * After each page finishes loading in the WebView, injects a script that hides the entry footer
 * and the entry title, removes the masthead, secondary and colophon elements, and then deletes p
 * elements.
 */
package com.fenmetra.commercialnews.jobs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CleanPageClient extends WebViewClient {

    final JobFragment owner;

    CleanPageClient(JobFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The inner loop walks backwards because getElementsByTagName returns a live list that
        // shrinks as each element is removed. A script error, such as a missing element, stops the
        // statements after it.
        view.loadUrl("javascript:(function() { "
                + "document.getElementsByClassName('entry-footer')[0].style.visibility='hidden';"
                + "var header = document.getElementById(\"masthead\"); header.parentElement.removeChild(header);"
                + "var secondary = document.getElementById(\"secondary\"); secondary.parentElement.removeChild(secondary);"
                + "var title = document.getElementsByClassName(\"entry-title\")[0].style.visibility='hidden';"
                + "var colophon = document.getElementById(\"colophon\"); colophon.parentElement.removeChild(colophon);"
                + "for (var i=0; i < 2; i++) {"
                + "var elements = document.getElementsByTagName(\"p\");"
                + "for (var n=elements.length - 1; n >= 0; n--) {"
                + "var element = elements[n];"
                + "element.parentNode.removeChild(element);"
                + "}"
                + "} "
                + "})()");
    }
}
