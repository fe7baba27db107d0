package android.databinding;

/**
 * The component that supplies instance binding adapters. The app declares no instance adapters,
 * so it has no methods; bindings receive null unless a component is set.
 */
public interface DataBindingComponent {
}
