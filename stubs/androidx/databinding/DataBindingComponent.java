// Stand-in: the data binding compiler generates this interface in each app; this build has no data binding compiler.
package androidx.databinding;

public interface DataBindingComponent {
}
