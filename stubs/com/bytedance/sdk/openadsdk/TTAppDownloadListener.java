/*
 * Stand-in for the Pangle (TT) ad SDK, which no registry here serves and which is an outside ad
 * service: a plain replacement whose reward video loads, shows and completes at once, so that the
 * app's own listener code runs. It shows no ad and reaches no network.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
