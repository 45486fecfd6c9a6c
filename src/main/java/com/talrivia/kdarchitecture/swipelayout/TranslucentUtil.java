/*
 * Turns an activity translucent at run time by calling Activity's hidden convertToTranslucent
 * through reflection.
 */
package com.talrivia.kdarchitecture.swipelayout;

import android.app.Activity;

import java.lang.reflect.Method;

public class TranslucentUtil {

    /**
     * Calls the hidden Activity#convertToTranslucent through reflection; failures are ignored.
     * @param activity
     */
    public static void setActivityTranslucent( Activity activity ){
        try {
            Class[] activityClazz = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : activityClazz) {
                // The listener type is matched by name among Activity's nested classes. If several
                // match, the last one wins. If none match, null is passed as the parameter type,
                // and the catch below swallows whatever fails.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method;
            method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            method.invoke(activity, new Object[] { null });
        } catch (Throwable t) {
        }
    }
}
