// Replaces androidx.databinding.DataBindingComponent of the data-binding runtime (not served):
// the holder of binding-adapter instances; the app declares no instance adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
