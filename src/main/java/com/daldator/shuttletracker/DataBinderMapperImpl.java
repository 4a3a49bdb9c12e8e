/*
 * Resolves data-binding layouts to their binding classes for five layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local constant from 1 to 5. getDataBinder
 * then checks that the root view's tag is the exact expected string before it constructs the
 * matching binding. LayoutTagKeys maps the same tag strings back to layout ids for getLayoutId,
 * and BrIdKeys maps binding id 0 to "_all". collectDependencies registers the base adapters mapper
 * alongside this one.
 */
package com.daldator.shuttletracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityStMainBindingImpl;
import app.databinding.DrawerBindingImpl;
import app.databinding.FragmentContactBindingImpl;
import app.databinding.FragmentMapsBindingImpl;
import app.databinding.FragmentPolicyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYSTMAIN = 1;

  private static final int LAYOUT_DRAWER = 2;

  private static final int LAYOUT_FRAGMENTCONTACT = 3;

  private static final int LAYOUT_FRAGMENTMAPS = 4;

  private static final int LAYOUT_FRAGMENTPOLICY = 5;

  /**
   * Capacity 5 matches the five entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_st_main, LAYOUT_ACTIVITYSTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer, LAYOUT_DRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the library's base adapters mapper as the only dependency of this mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.drawer gives 2 and takes the drawer branch, while a layout id missing from
    // the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here, before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTMAIN: {
          // The tag must equal this exact string; a view tagged "layout/drawer_0" passed with the
          // activity_st_main id throws the IllegalArgumentException below.
          if("layout/activity_st_main_0".equals(tag)) {
            return new ActivityStMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_st_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWER: {
          if("layout/drawer_0".equals(tag)) {
            return new DrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPS: {
          if("layout/fragment_maps_0".equals(tag)) {
            return new FragmentMapsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICY: {
          if("layout/fragment_policy_0".equals(tag)) {
            return new FragmentPolicyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload returns null for every layout id; for a known layout it throws only when the
    // first view has no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key stored.
    String tmpVal = BrIdKeys.sKeys.get(localId);
    return tmpVal;
  }

  public static class BrIdKeys {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private BrIdKeys() {}
  }

  public static class LayoutTagKeys {
    /**
     * Keys are the same tag strings getDataBinder compares against, so a new layout needs matching
     * entries in both places and in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_st_main_0", R.layout.activity_st_main);
      sKeys.put("layout/drawer_0", R.layout.drawer);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_maps_0", R.layout.fragment_maps);
      sKeys.put("layout/fragment_policy_0", R.layout.fragment_policy);
    }

    private LayoutTagKeys() {}
  }
}
