package com.valriVo.Wallpaper.ChineseNewYear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CategoryListFragment;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerMainTest {

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.serve(AppHost.data("{}", "Lanterns"));
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void opensWithFiveDrawerRowsAndTheCategories() {
        NavigationDrawerMain main = Robolectric.buildActivity(NavigationDrawerMain.class).setup().get();
        AppHost.idle();

        RecyclerView rows = main.findViewById(R.id.drawerList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        assertEquals(List.of("Latest", "Favorite", "Categories", "Privacy", "About"), names);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof CategoryListFragment);
        assertTrue(AppHost.texts(main.findViewById(R.id.container)).contains("Lanterns"));
    }
}
