/*
 * Answers event-bus ids for the web view screen. handleResponseMessage returns a value for an id:
 * the WebViewActivity class, an Intent that opens it, or null. handle runs side effects for other
 * ids. It either opens a link through LinkKeeper, or uses a ConfModule to choose between X5 web
 * views and the system WebView.
 */
package org.veltarel.finance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privovex.linkkeeper.LinkKeeper;
import com.veltarel.initconfig.ConfModule;
import com.tencent.smtt.sdk.QbSdk;

import org.ellalix.event.EventListener;
import org.ellalix.util.AppContext;
import org.veltarel.finance.TbsInitializer;
import org.veltarel.finance.WebViewActivity;

public class H5Router implements EventListener{
    /**
     * Id 50331649 yields the class itself. Id 50331660 yields an Intent, but only when exactly one
     * argument is passed. Every other id, or a wrong argument count, returns null.
     */
    public Object handleResponseMessage(int id, Object... args) {
        if(id == 50331649){
            return WebViewActivity.class;
        }else if(id == 50331660){
            if (args != null && args.length == 1) {
                // The cast is unchecked, so a non-Context argument throws ClassCastException.
                Context context = (Context) args[0];
                return new Intent(context, WebViewActivity.class);
            }
        }
        return null;
    }

    @Override
    public void handle(int id, Object... args) {
        if(id == 50331648){
            // Link opening happens only for exactly two arguments, an Activity then a String;
            // anything else is ignored silently.
            if (args != null && args.length == 2 && args[0] instanceof Activity && args[1] instanceof String) {
                LinkKeeper.openLink((Activity) args[0], (String) args[1]);
            }
        }else if(id == 50331659){
            if(args != null && args[0] instanceof ConfModule){
                ConfModule confModule = (ConfModule) args[0];
                // Enabling X5 first lifts any earlier forced system WebView, then initialises X5
                // with the application context.
                if(confModule.isUsedX5Service()){
                    QbSdk.unForceSysWebView();
                    TbsInitializer.initX5(AppContext.getContext());
                }else{
                    QbSdk.forceSysWebView();
                }
            }
        }
    }
}
