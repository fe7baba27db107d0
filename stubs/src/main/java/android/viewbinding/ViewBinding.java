// Stand-in for the viewbinding artifact (android.viewbinding): the interface that the
// data-binding runtime's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
