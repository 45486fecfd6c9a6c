/*
 * Data binding mapper for a module that has no binding layouts of its own. The tag table and the
 * layout-id map are empty, so getDataBinder returns null for every layout and getLayoutId returns
 * 0 for every tag. The only BR id is 0, mapped to "_all". collectDependencies names the two other
 * mappers that the binding framework also consults.
 */
package com.privovex.basearchiteture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty, so get returns 0 for every id and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns before views[0] is read, so a null or empty array gives null instead of an
    // exception.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag also gives 0, the same as a null tag.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return BrIdHolder.brIds.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veltarel.mvvm.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer>  layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(1);
    static {
      brIds.put(0, "_all");
    }
  }
}
