package androidx.databinding;

/**
 * What the databinding compiler generates for the app: the project declares no binding adapters
 * with instance methods, so the component has no getters.
 */
public interface DataBindingComponent {
}
