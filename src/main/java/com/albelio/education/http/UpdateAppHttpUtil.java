/*
 * Hands the update download to Ion, which writes the URL's body to the file fileName inside the
 * directory path. It then reports either the failure's message or the written file to the
 * FileCallback.
 */
package com.albelio.education.http;

import com.albelio.education.App;
import com.koushikdutta.ion.Ion;
import com.vector.update_app.HttpManager;

import java.io.File;

/**
 * Downloads the update package with Ion for UpdateAppManager.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // App.getInstance() is set in App.onCreate, so this relies on the application having been
        // created, and the download is bound to the application context rather than to an
        // activity.
        Ion.with(App.getInstance())
                .load(url)
                .write(new File(path, fileName))
                .setCallback((e, file) -> {
                    // Ion passes either an exception or the file, so exactly one of the two
                    // callback methods runs for each download.
                    if (e != null) {
                        callback.onError(e.getMessage());
                    } else {
                        callback.onResponse(file);
                    }
                });
    }
}
