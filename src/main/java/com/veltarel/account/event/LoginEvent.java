/*
 * Login event whose status LoginManager checks; statuses 2 and 3 skip the callback.
 */
package com.veltarel.account.event;

public class LoginEvent {
    public int status;
}
