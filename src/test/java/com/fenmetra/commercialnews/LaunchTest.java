package com.fenmetra.commercialnews;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenmetra.commercialnews.activities.MainActivity;
import com.fenmetra.commercialnews.model.Category;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LaunchTest extends PortalTestBase {

    @Test
    public void launchLoadsCategoriesAndShowsHome() {
        MainActivity activity = launch();
        BaseApp app = (BaseApp) activity.getApplication();
        assertEquals(5, app.getItems().size());
        assertEquals("Markets", ((Category) app.getItems().get(1)).getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.home_pager);
        assertEquals(5, pager.getAdapter().getCount());
        TextView homeLabel = (TextView) activity.findViewById(R.id.nav_home).findViewById(R.id.nav_title);
        assertEquals(activity.getResources().getColor(R.color.red), homeLabel.getCurrentTextColor());
    }
}
