package org.ellalix.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of the app's route interfaces: an ARouter provider, found by its interface or its @Route path.
 */
public interface BaseIProvider extends IProvider {
}
