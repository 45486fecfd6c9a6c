/*
 * A PrefsStub subclass that declares a static field typed as itself.
 */
package org.veltarel.finance.common.data;

import org.ellalix.prefs.PrefsStub;

public class UserData extends PrefsStub{

	private static UserData instance;

}
