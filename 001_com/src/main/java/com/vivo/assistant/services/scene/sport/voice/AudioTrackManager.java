/*
 * Plays a raw PCM resource through one shared AudioTrack in streaming mode. play(int) starts the
 * track, stores the resource id and launches a PlayingRunnable thread. That thread takes transient
 * ducking audio focus and copies the resource into the track one buffer at a time. When the data
 * runs out or an error occurs, the thread calls stop(), which clears the playing flag, stops the
 * track and releases it. While mIsPlaying is true, further play() calls return at once, so a
 * second clip is dropped rather than queued.
 */
package com.vivo.assistant.services.scene.sport.voice;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.vivo.VivoAssistantApplication;

import java.io.DataInputStream;
import java.io.InputStream;

public class AudioTrackManager {
    private static final String TAG = AudioTrackManager.class.getSimpleName();
    public static AudioTrackManager sInstance;
    private int resourceId;
    private static int STREAM_TYPE = AudioManager.STREAM_MUSIC;
    private static int SAMPLE_RATE_IN_HZ = 8000;  //采样率
    private static int CHANNEL_CONFIGURATION = AudioFormat.CHANNEL_IN_STEREO;  //通道设置
    private static int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;  //音频输出格式
    /**
     * Computed once in the constructor; it sizes every track built later and is also the chunk
     * size the playing thread reads.
     */
    private int mBufferSizeInBytes = 0;//缓冲区大小
    private AudioTrack mAudioTrack;//音频轨道
    private boolean mIsPlaying = false;//控制开关
    private Thread mPlayingThread;//播放线程
    private DataInputStream mDataInputStream;//输入流

    /**
     * The minimum buffer for 8000 Hz 16-bit PCM with this channel setting is used as the track's
     * own buffer size.
     */
    private AudioTrackManager() {
        //计算缓冲区大小
        mBufferSizeInBytes = AudioTrack.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                CHANNEL_CONFIGURATION, AUDIO_FORMAT);
        //构造音频轨道
        mAudioTrack = new AudioTrack(STREAM_TYPE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
                AUDIO_FORMAT, mBufferSizeInBytes, AudioTrack.MODE_STREAM);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static AudioTrackManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioTrackManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioTrackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 开始播放前检测参数
     */
    public synchronized void play(int resourceId) {
        if (mIsPlaying) {
            //防止重复播放
            return;
        }
        // When stop() has released the track and cleared the field, a new track is built here on
        // the next call.
        if (mAudioTrack == null) {
            mAudioTrack = new AudioTrack(STREAM_TYPE, SAMPLE_RATE_IN_HZ, CHANNEL_CONFIGURATION,
                    AUDIO_FORMAT, mBufferSizeInBytes, AudioTrack.MODE_STREAM);
        }

        if (mAudioTrack != null && mAudioTrack.getState() == mAudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
        // The runnable reads resourceId from this field, so it must be set before the thread
        // starts.
        this.resourceId = resourceId;
        mIsPlaying = true;
        mPlayingThread = new Thread(new PlayingRunnable(), "PlayingThread");
        mPlayingThread.start();
    }

    /**
     * 停止播放
     */
    private synchronized void stop() {
        try {
            if (mAudioTrack != null) {
                // Clearing the flag first lets the next play() proceed once this stop finishes.
                mIsPlaying = false;
                mAudioTrack.stop();
                try {
                    // The playing thread itself calls stop() at end of data, so the join is
                    // skipped in that case to avoid waiting on its own thread.
                    if (mPlayingThread != null && mPlayingThread != Thread.currentThread()) {
                        mPlayingThread.join();//等待mPlayingThread结束
                        mPlayingThread = null;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                releaseAudioTrack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放音频资源
     */
    private void releaseAudioTrack() {
        // The field is nulled only after an initialized track is released, and play() rebuilds the
        // track only when the field is null.
        if (mAudioTrack.getState() == mAudioTrack.STATE_INITIALIZED) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    class PlayingRunnable implements Runnable {

        @Override
        public void run() {
            //开启音频流
            try {
                AudioManager am = (AudioManager) VivoAssistantApplication.sContext.getSystemService(Context.AUDIO_SERVICE);
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                // The resource id stored by play() selects which raw resource is streamed.
                InputStream inputStream = VivoAssistantApplication.sContext.getResources().openRawResource(resourceId);//加载资源
                mDataInputStream = new DataInputStream(inputStream);
                byte[] data = new byte[mBufferSizeInBytes];
                int i;
                // available() reaching 0 is taken as the end of the resource.
                while (mDataInputStream.available() > 0) {
                    i = mDataInputStream.read(data);
                    // Only the bytes actually read are written. For example, a final short read of
                    // 300 bytes writes those 300, not the whole buffer.
                    if (i > 0) {//写音频数据到mAudioTrack中
                        mAudioTrack.write(data, 0, i);
                    }
                }
                // The track is stopped and released before audio focus is given back.
                stop();
                am.abandonAudioFocus(null);

            } catch (Exception e) {
                // Any failure, including a missing resource, ends the thread here and is only
                // printed, and the track and playing flag are reset.
                e.printStackTrace();
                stop();
                mIsPlaying = false;
            }
        }
    }
}
