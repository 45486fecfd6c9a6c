/*
 * Starts each base fragment kind inside EmptyActivity by passing its class name as the
 * "fragmentName" extra, checks that the fragment's view sits directly in fl_parent, then checks
 * what that kind adds. The lazy page must load once, either on its first resume or when a hidden
 * instance is shown. The data-binding page must get its binding from DataBindingUtil and send its
 * properties on pause. The view-binding page must show its binding root and send nothing. The MVVM
 * test first adds PageMapper to DataBindingUtil's static mapper so that a binding exists for
 * fragment_empty.
 */
package com.privovex.basearchiteture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.privovex.basearchiteture.mvvm.MiddleMvvmFragment;
import com.privovex.basearchiteture.mvvm.MiddleViewBindingFragment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.veltarel.finance.common.EmptyActivity;

/** The base fragments, declared as callers declare them, show inside EmptyActivity's fl_parent. */
@RunWith(RobolectricTestRunner.class)
public class HostedFragmentsTest {

  /**
   * Counts loadData calls so the tests can tell whether the lazy base loaded zero times or once.
   */
  public static class LazyPage extends BaseLazyXFragment {
    int loads;
    @Override public int getLayoutResId() { return R.layout.fragment_empty; }
    @Override protected void loadData() { loads++; }
  }

  /** What the databinding compiler writes for a page's layout (the project has no binding layout). */
  public static class PageBinding extends ViewDataBinding {
    /**
     * The third argument is the number of observed fields, zero here. setRootTag tags the root
     * view with this binding.
     */
    PageBinding(DataBindingComponent component, View root) {
      super(component, root, 0);
      setRootTag(root);
    }

    /**
     * The binding has no variables or observable fields, so every callback reports nothing handled
     * and executeBindings does nothing.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
  }

  /** The app mapper entry the compiler would add for it. */
  static class PageMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Only fragment_empty yields a PageBinding. Any other layout id returns null, so other
      // layouts get nothing from this mapper.
      return layoutId == R.layout.fragment_empty ? new PageBinding(component, view) : null;
    }

    /**
     * The page never uses multi-root layouts, tags or BR ids, so these return null or 0.
     */
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) { return null; }
    @Override public int getLayoutId(String tag) { return 0; }
    @Override public String convertBrIdToString(int id) { return null; }
  }

  public static class MvvmPage extends MiddleMvvmFragment<PageBinding> {
    @Override public int getLayoutId() { return R.layout.fragment_empty; }
    /**
     * Tracking is on with a single "tab" property, which the MVVM test expects in the first sent
     * hit next to pageName.
     */
    @Override public boolean shouldTrack() { return true; }
    @Override public Map<String, String> getProperties() { return Collections.singletonMap("tab", "mvvm"); }

    /**
     * Exposes the protected getBinding so the test can compare the binding's root and lifecycle
     * owner with the fragment.
     */
    PageBinding pageBinding() { return getBinding(); }
  }

  public static class BindingPage extends MiddleViewBindingFragment<ViewBinding> {
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_empty, container, false);
      // ViewBinding's only method is getRoot, so the lambda hands back the inflated root.
      // Inflating with attachToRoot false leaves it to the fragment to attach the view.
      return () -> root;
    }

    /**
     * Tracking is off and there are no properties; the view-binding test expects no hit after
     * pause.
     */
    @Override public boolean shouldTrack() { return false; }
    @Override public Map<String, String> getProperties() { return null; }
  }

  /**
   * setup() drives the activity through create, start and resume, so the named fragment is resumed
   * when this returns.
   */
  static ActivityController<EmptyActivity> host(Class<? extends Fragment> fragment) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmptyActivity.class)
        .putExtra("fragmentName", fragment.getName());
    return Robolectric.buildActivity(EmptyActivity.class, intent).setup();
  }

  static void assertInFlParent(EmptyActivity activity, Class<?> type) { // shown inside fl_parent
    assertEquals(type, activity.getFragment().getClass());
    // The fragment view's parent being fl_parent shows that the fragment was added to that
    // container.
    assertSame(activity.findViewById(R.id.fl_parent), activity.getFragment().getView().getParent());
  }

  @Test
  public void lazyFragmentInflatesItsLayoutOnFirstResumeOnly() {
    ActivityController<EmptyActivity> controller = host(LazyPage.class);
    assertInFlParent(controller.get(), LazyPage.class);
    LazyPage page = (LazyPage) controller.get().getFragment();
    View root = page.getView();
    // After the first resume, stub_import is gone because the stub has been inflated, and the
    // loading view is hidden.
    assertNull(root.findViewById(com.talrivia.kdarchitecture.R.id.stub_import));
    assertEquals(View.GONE, root.findViewById(com.talrivia.kdarchitecture.R.id.loading_layout).getVisibility());
    // A second resume must not reload, so loads stays at 1.
    controller.pause().resume();
    assertEquals(1, page.loads);

    // The second instance is resumed while hidden, which must not load, and the show transaction
    // then triggers the single load.
    LazyPage hidden = new LazyPage(); // added hidden, then shown without a resume
    controller.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, hidden).hide(hidden).commitNow();
    assertEquals(0, hidden.loads);
    controller.get().getSupportFragmentManager().beginTransaction().show(hidden).commitNow();
    assertEquals(1, hidden.loads);
  }

  @Test
  public void mvvmFragmentIsBoundThroughDataBindingUtilAndSendsItsProperties() throws Exception {
    // sMapper is a private static field, so it is reached by reflection. The added mapper stays in
    // it for the rest of the process.
    Field field = DataBindingUtil.class.getDeclaredField("sMapper");
    field.setAccessible(true);
    ((MergedDataBinderMapper) field.get(null)).addMapper(new PageMapper());
    // The default tracker records every sent hit in this list. Clearing it makes index 0 the hit
    // from this test's pause.
    List<Map<String, String>> sent = MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().sent;
    sent.clear();

    ActivityController<EmptyActivity> controller = host(MvvmPage.class);
    assertInFlParent(controller.get(), MvvmPage.class);
    MvvmPage page = (MvvmPage) controller.get().getFragment();
    // The binding's root is the fragment's view and its lifecycle owner is the fragment itself.
    assertSame(page.getView(), page.pageBinding().getRoot());
    assertSame(page, page.pageBinding().getLifecycleOwner());
    controller.pause();
    // pageName is the fragment's simple class name, and the "tab" entry comes from getProperties.
    assertEquals("MvvmPage", sent.get(0).get("pageName"));
    assertEquals("mvvm", sent.get(0).get("tab"));
  }

  @Test
  public void viewBindingFragmentShowsItsBindingRootAndSkipsUntrackedHits() {
    // Cleared first so that a size of 0 after pause proves this untracked page sent nothing.
    List<Map<String, String>> sent = MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().sent;
    sent.clear();
    ActivityController<EmptyActivity> controller = host(BindingPage.class);
    assertInFlParent(controller.get(), BindingPage.class);
    BindingPage page = (BindingPage) controller.get().getFragment();
    assertSame(page.getView(), page.getBinding().getRoot());
    controller.pause();
    assertEquals(0, sent.size());
  }
}
