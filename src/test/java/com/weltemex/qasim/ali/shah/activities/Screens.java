package com.weltemex.qasim.ali.shah.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

final class Screens {

    /** Lays a list out tall enough for all its rows, as a long screen would, and returns them. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The intent opens PlayActivity with id, title, description, time and thumbnail. */
    static void assertOpensPlayer(Intent intent, String... extras) {
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        String[] names = {"id", "title", "description", "time", "thumbnail"};
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = intent.getStringExtra(names[i]);
        }
        assertArrayEquals(extras, values);
    }
}
