// Stand-in for androidx.viewbinding.ViewBinding, whose artifact no registry here serves: the
// interface that the generated bindings implement, with the one member the app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
