// Stand-in for androidx.viewbinding.ViewBinding (viewbinding, not served): the interface that the view
// binding classes of libraries (the tooltip library's layouts) implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
