// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates per app
// (databinding-runtime is not served). Every binding adapter of this app is static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
