/*
 * Replacement for the update library's HTTP hook (the library is not served): what
 * UpdateAppManager.update() needs to fetch the new package.
 */
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /** Downloads url into path/fileName and answers through callback on the main thread. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onResponse(File file);

        void onError(String error);
    }
}
