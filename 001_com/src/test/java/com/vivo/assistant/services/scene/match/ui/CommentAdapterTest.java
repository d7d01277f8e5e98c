/*
 * Builds a CommentAdapter over a single comment and gets its first row without a recycled view,
 * checking that the post and pre text fields show the comment's three-letter strings exactly as
 * set.
 */
package com.vivo.assistant.services.scene.match.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.entity.MatchCommentInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A row of a match's commentary list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentAdapterTest {

    @Test
    public void aThreeLetterCommentIsShown() {
        Context context = RuntimeEnvironment.getApplication();
        MatchCommentInfo info = new MatchCommentInfo();
        info.setPostText("Out");
        info.setPreText("SIX");
        // The third constructor argument is null; the row is built and read without it.
        CommentAdapter adapter = new CommentAdapter(context, Collections.singletonList(info), null);
        // Position 0 with a null convertView makes the adapter inflate a new row; the LinearLayout
        // gives the inflation a parent.
        View row = adapter.getView(0, null, new LinearLayout(context));
        assertEquals("Out", ((TextView) row.findViewById(R.id.post_Text)).getText().toString());
        assertEquals("SIX", ((TextView) row.findViewById(R.id.pre_text)).getText().toString());
    }
}
