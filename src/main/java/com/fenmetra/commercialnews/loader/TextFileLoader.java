/*
 * Fetches a text document into a cache file named after the URL's last path segment and hands its
 * content to a TextLoadListener. The constructor starts at once. Online, it deletes any cached
 * copy and runs DownloadTask, which writes the file and reads it back through readFile. Offline,
 * it reads an existing copy on the calling thread or reports an error.
 */
package com.fenmetra.commercialnews.loader;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileLoader {
    private String url;
    private File file;
    Context context;
    TextLoadListener callback;
    String fileName;

    public TextFileLoader(Context context, String url, TextLoadListener callback) {
        this.context = context;
        this.callback = callback;
        this.url = url;
        this.fileName = url.substring(url.lastIndexOf("/") + 1);
        this.file = new File(this.context.getCacheDir(), this.fileName);

        // download file from server if there's no local copy;
        // if device is online but there's already a local copy;
        // download file again BUT delete the old one first
        NetworkChecker network = new NetworkChecker(context);
        if (!file.exists()) {
            if (network.isOnline()) {
                new DownloadTask(this).execute(url);
            } else {
                callback.onError("Cannot download file. No internet connection!");
            }
        } else if (network.isOnline()) {
            // The old copy is removed before the task starts; DownloadTask recreates it only when
            // the fetch returns HTML.
            file.delete();
            new DownloadTask(this).execute(url);
        } else {
            try {
                // This offline path never calls onLoadStarted.
                callback.onSuccess(readFile(file));
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }
        }
    }

    public String readFile(File f) throws IOException {
        FileInputStream is = new FileInputStream(f);
        String content = readStream(is);
        is.close();

        return content;
    }

    public String readStream(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder fileContent = new StringBuilder();
        String line;

        // Each line gets a trailing newline, so a file without a final newline gains one and \r\n
        // endings become \n.
        while ((line = in.readLine()) != null) {
            fileContent.append(line).append("\n");
        }

        in.close();

        return fileContent.toString();
    }
}
