/*
 * PrefsStub subclass that adds only a private static self-typed field.
 */
package com.veltarel.account.trade;

import org.ellalix.prefs.PrefsStub;

public class TDUserCache extends PrefsStub {

    private static TDUserCache instance;
}
