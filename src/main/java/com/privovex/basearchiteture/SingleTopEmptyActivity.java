/*
 * Adds no code to EmptyActivity; it is a separate activity class whose behaviour is identical to
 * the inherited one.
 */
package com.privovex.basearchiteture;

import org.veltarel.finance.common.EmptyActivity;

public class SingleTopEmptyActivity extends EmptyActivity {
}
