package com.valnotia.efun.service;

/**
 * Receives DownloadService progress on the main thread.
 */
public interface DownloadCallback {
    /**
     * @param result the progress as an Integer percentage; 100 means the file is complete
     */
    void OnBackResult(Object result);
}
