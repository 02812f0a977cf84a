/*
 * Mutable holder for one video entry: an id, a title, content text, an image URL, a media URL and
 * a time, each kept as the string it is given. The id and time can only be written, while the
 * title, the content and both URLs can also be read back.
 */
package com.qualatro.moequest.model.video;

public class Video {

    private String videoId;
    private String videoTitle;
    private String videoContent;
    private String videoImageUrl;
    private String videoUrl;
    private String videoTime;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
