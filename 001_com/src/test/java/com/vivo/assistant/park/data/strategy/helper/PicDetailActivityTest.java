package com.vivo.assistant.park.data.strategy.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vivo.assistant.park.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parking photo (job C12): a photo deleted since it was taken at the parking place shows the empty view, not a broken image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PicDetailActivityTest {

    @Test
    public void aDeletedPhotoShowsTheEmptyView() {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "parking.jpg");
        PicDetailActivity activity = Robolectric.buildActivity(PicDetailActivity.class,
                new Intent().putExtra("uri", Uri.fromFile(photo))).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.img_pic_detail).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pic_detial_empty_contentview).getVisibility());
    }
}
