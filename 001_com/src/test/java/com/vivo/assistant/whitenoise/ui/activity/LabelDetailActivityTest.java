/*
 * Starts one track on the NoiseManager singleton, lets real time pass, then opens the label's
 * detail page and checks that the weekly total is no longer zero. The order matters: reset the
 * singleton, make AsyncTasks run inline, register the media info, then start playing. Playback is
 * stopped at the end so the shared player does not keep counting into later tests.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;
import com.vivo.assistant.whitenoise.manager.NoiseManager;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** White noise statistics (job E09): a label's page, opened as the label list opens it while the music plays, counts the time played so far. */
@RunWith(RobolectricTestRunner.class)
public class LabelDetailActivityTest {
    /**
     * The address is never fetched. ShadowMediaPlayer answers with the media info registered for
     * this data source.
     */
    private static final String URL = "https://example.invalid/rain.mp3";

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void playingMusicCountsInTheLabelsWeek() throws Exception {
        Field instance = NoiseManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Writing null through reflection makes getInstance build a fresh manager. setAccessible
        // lets the write get past Java's access checks if the field is not public.
        instance.set(null, null);
        // Every paused AsyncTask runs on the calling thread, so background work started by the
        // player or the page has finished before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The duration is 10 × 3,600,000 = 36,000,000 ms, ten hours, so the track cannot end
        // during the one-second wait. The second argument, 0, is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10 * 3_600_000, 0));
        WhiteNoiseMusicInfoBean rain = new WhiteNoiseMusicInfoBean();
        rain.setMusicId("rain");
        rain.setMusicUrl(URL);
        NoiseManager player = NoiseManager.getInstance();
        player.setMusicList(Collections.singletonList(rain));
        // The musicId in the JSON must match the id set on the bean above, or no track from the
        // list is selected.
        player.handleOperation("{\"msgCode\":139,\"musicId\":\"rain\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // the player times the listening by the wall clock
        Thread.sleep(1_100);

        // The same string is passed as the page's extra and expected back as the chart title.
        String label = RuntimeEnvironment.getApplication().getString(R.string.noise_label_relax);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelDetailActivity.class)
                .putExtra("label_detail_name", label);
        LabelDetailActivity activity = Robolectric.buildActivity(LabelDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(label, ((TextView) activity.findViewById(R.id.tv_chart_title)).getText().toString());
        // Comparing against "00:00:00" only needs some counted time. About 1.1 s of play should
        // show at least 00:00:01.
        assertNotEquals("00:00:00", ((TextView) activity.findViewById(R.id.tv_weekly_total_value)).getText().toString());
        player.stopPlay(true);
    }
}
