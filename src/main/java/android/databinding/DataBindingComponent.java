package android.databinding;

/**
 * The binding adapters' component, as the data binding compiler leaves it; this app's layouts
 * use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
