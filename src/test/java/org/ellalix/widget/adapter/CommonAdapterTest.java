/*
 * Builds an anonymous CommonAdapter over three strings in a RecyclerView and checks that taps on
 * rows reach the listener given to setOnItemClickListener with the tapped position and item. The
 * subclass only creates and binds holders and sets no click listener itself, so the wiring comes
 * from CommonAdapter or CommonHolder.
 */
package org.ellalix.widget.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A CommonAdapter subclass builds its holders on its item views and a tap reaches its listener. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {
  @Test
  public void tapOnAnItemReachesTheListenerWithItsPositionAndItem() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    CommonAdapter<String> adapter = new CommonAdapter<String>() {
      @Override public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty body makes an anonymous CommonHolder whose content view is the new TextView.
        return new CommonHolder(new TextView(parent.getContext())) {};
      }

      @Override public void onBindViewHolder(CommonHolder holder, int position) {
        ((TextView) holder.getContentView()).setText(items.get(position));
      }

      @Override public int getItemCount() {
        return items.size();
      }
    };
    // items is set before setAdapter so the first layout sees all three.
    adapter.items = Arrays.asList("a", "b", "c");
    List<String> taps = new ArrayList<>();
    // Records each tap as position followed by item, e.g. row 2 gives "2c".
    adapter.setOnItemClickListener((position, item) -> taps.add(position + item));
    list.setAdapter(adapter);
    activity.setContentView(list);
    // Running the main looper lets the list lay out, so getChildAt returns rows.
    ShadowLooper.idleMainLooper();
    // Taps row 2 then row 0, so the recorded list must follow tap order, not row order.
    list.getChildAt(2).performClick();
    list.getChildAt(0).performClick();
    assertEquals(Arrays.asList("2c", "0a"), taps);
  }
}
