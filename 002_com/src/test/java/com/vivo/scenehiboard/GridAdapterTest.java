package com.vivo.scenehiboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.assistant.model.renlelix.FunctionJumpBean;
import com.vivo.scenehiboard.views.adapter.GridAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The function grid shows an entry it has no icon of its own for, by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridAdapterTest {

    @Test
    public void showsAnEntryItHasNoIconFor() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<FunctionJumpBean> entries = new ArrayList<FunctionJumpBean>();
        // 10 is the app's living-payment entry, past the ten the grid has icons for.
        FunctionJumpBean entry = new FunctionJumpBean(10);
        entry.setAppName("Living payment");
        entries.add(entry);
        GridAdapter adapter = new GridAdapter(context, R.layout.item_function_layout, entries,
                context.getResources());

        View row = adapter.getView(0, null, new FrameLayout(context));

        assertEquals("Living payment",
                ((TextView) row.findViewById(R.id.tv_func_name)).getText().toString());
    }
}
