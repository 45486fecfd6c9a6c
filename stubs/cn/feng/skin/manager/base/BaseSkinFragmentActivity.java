// Stand-in for cn.feng.skin.manager.base.BaseSkinFragmentActivity (skin manager, not served by any
// registry): a FragmentActivity whose onThemeUpdate() is the hook called when the skin changes.
package cn.feng.skin.manager.base;

import androidx.fragment.app.FragmentActivity;

public class BaseSkinFragmentActivity extends FragmentActivity {

    public void onThemeUpdate() {
    }
}
