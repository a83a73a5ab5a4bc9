// Stand-in for androidx.viewbinding:viewbinding (not served here): the one-method interface
// that the checked-in generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
