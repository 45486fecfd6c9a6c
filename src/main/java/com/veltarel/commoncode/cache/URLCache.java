/*
 * A preferences subclass that passes null to ContextPrefs. Only subclasses or same-package code
 * can construct it.
 */
package com.veltarel.commoncode.cache;

import org.ellalix.prefs.ContextPrefs;

public class URLCache extends ContextPrefs {
    protected URLCache() {
        super(null);
    }

}
