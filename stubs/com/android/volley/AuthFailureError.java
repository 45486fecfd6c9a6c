// Stand-in for Volley's AuthFailureError (com.android.volley): a 401/403 reply or a failure building headers.
package com.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
