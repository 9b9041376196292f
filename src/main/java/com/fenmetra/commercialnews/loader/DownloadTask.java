/*
 * Fetches a page with Jsoup on a background thread, then writes the HTML on the UI thread to the
 * cache file named by its TextFileLoader. onPreExecute calls onLoadStarted, doInBackground
 * delegates to download, and onPostExecute delegates to handleResult. The loader's callback
 * therefore sees onLoadStarted before onSuccess or onError.
 */
package com.fenmetra.commercialnews.loader;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jsoup.Jsoup;

class DownloadTask extends AsyncTask<String, String, String> {
    final TextFileLoader loader;

    DownloadTask(TextFileLoader loader) {
        this.loader = loader;
    }

    /**
     * Downloads the document at the given URL
     */
    protected String download(String... strings) {
        String html = null;

        try {
            // Only the first argument is used; toString yields the parsed document serialised as
            // HTML, and an IOException leaves html null.
            html = Jsoup.connect(strings[0]).get().toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return html;
    }

    /**
     * Saves the downloaded content and passes it to the callback, or reports an error
     */
    protected void handleResult(String html) {
        super.onPostExecute(html);

        if (html != null) {
            // saves file to local cache
            try {
                // Writes to the same cache path that TextFileLoader checks. It then rereads the
                // file through readFile, so the callback receives line-by-line content with each
                // line ending in a newline.
                File file = new File(loader.context.getCacheDir(), loader.fileName);
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(html.getBytes());
                fos.close();

                loader.callback.onSuccess(loader.readFile(file));
            } catch (Exception e) {
                e.printStackTrace();
                loader.callback.onError(e.getMessage());
            }
        } else {
            // A null result means the Jsoup fetch failed, so nothing is written.
            loader.callback.onError("Cannot download file.");
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        return download(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // executes code in UI thread
        loader.callback.onLoadStarted();
    }
}
