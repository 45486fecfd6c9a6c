// Build-time stand-in for the support library's Fragment, which no dependency here serves:
// arouter-compiler 1.5.2 looks this class up for every @Route (a Gradle build's Jetifier would map
// it to AndroidX) and stops with an error when the class path lacks it. Nothing in the app uses it.
package android.support.v4.app;

public class Fragment {
}
