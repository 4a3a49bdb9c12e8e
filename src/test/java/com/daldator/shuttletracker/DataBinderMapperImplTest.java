/*
 * Checks the merged data-binding mapper against really inflated layouts. Each of the five layouts
 * must give its generated binding class, with fields pointing at views of the expected ids. A
 * wrong tag or a missing tag must be refused with the exact messages shown, and unknown layouts,
 * tags and binding ids must map to null or 0. Inflation goes through a ContextThemeWrapper with
 * AppTheme so that theme attributes in the layouts resolve.
 */
package com.daldator.shuttletracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.ActivityStMainBindingImpl;
import app.databinding.DrawerBindingImpl;
import app.databinding.FragmentContactBindingImpl;
import app.databinding.FragmentMapsBindingImpl;
import app.databinding.FragmentPolicyBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Inflates with no parent and passes a null DataBindingComponent, which is enough because the
     * component interface has no members.
     */
    private Object bind(int layoutId) {
        View view = inflater.inflate(layoutId, null);
        return mapper.getDataBinder(null, view, layoutId);
    }

    @Test
    public void eachLayoutGivesItsBindingWithItsViews() {
        ActivityStMainBindingImpl main = (ActivityStMainBindingImpl) bind(R.layout.activity_st_main);
        assertEquals(R.id.toolbar, main.toolbar.getId());
        assertEquals(R.id.fragment_container, main.fragmentContainer.getId());

        DrawerBindingImpl drawer = (DrawerBindingImpl) bind(R.layout.drawer);
        // The drawer layout's root is the DrawerLayout itself, and its included main view becomes
        // a nested binding that exposes the toolbar.
        assertSame(drawer.getRoot(), drawer.drawerLayout);
        assertEquals(R.id.nav_view, drawer.navView.getId());
        assertEquals(R.id.toolbar, drawer.mainView.toolbar.getId());

        FragmentMapsBindingImpl maps = (FragmentMapsBindingImpl) bind(R.layout.fragment_maps);
        assertEquals(R.id.fab, maps.fab.getId());
        assertEquals(R.id.infotextview, maps.infotextview.getId());
        assertEquals(R.id.map_container, maps.mapContainer.getId());

        assertEquals(R.id.webview, ((FragmentPolicyBindingImpl) bind(R.layout.fragment_policy)).webview.getId());
        assertTrue(bind(R.layout.fragment_contact) instanceof FragmentContactBindingImpl);
    }

    @Test
    public void wrongOrMissingTagsAndUnknownLayoutsAreRefused() {
        View view = inflater.inflate(R.layout.fragment_maps, null);
        // The root view carries a layout tag that the mapper compares exactly, so changing the
        // suffix from _0 to _1 makes it reject the view.
        view.setTag("layout/fragment_maps_1");
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_maps);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for fragment_maps is invalid. Received: layout/fragment_maps_1", expected.getMessage());
        }
        // With no tag at all, the mapper throws a RuntimeException whose message differs from the
        // wrong-tag case.
        view.setTag(null);
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_maps);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // An id that is not a known layout, here a mipmap, yields null without throwing, even
        // though the view has no tag, so the layout id is checked before the tag.
        assertNull(mapper.getDataBinder(null, view, R.mipmap.nav_roule));
    }

    @Test
    public void tagsAndBindingIdsAreLookedUp() {
        assertEquals(R.layout.drawer, mapper.getLayoutId("layout/drawer_0"));
        // Tag lookup is exact: layout/drawer_0 maps to the drawer layout, while layout/drawer_1
        // and null both return 0 instead of throwing.
        assertEquals(0, mapper.getLayoutId("layout/drawer_1"));
        assertEquals(0, mapper.getLayoutId(null));
        // Binding id 0 maps to _all, and an id with no entry, such as 7, maps to null.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(7));
    }
}
