package com.qualatro.moequest.module.media;

/**
 * 晚安、音乐和聆听页绑定的播放服务；与MusicVideoActivity的MediaService2各有一个播放器
 */
public class MediaService extends MediaService2 {
}
