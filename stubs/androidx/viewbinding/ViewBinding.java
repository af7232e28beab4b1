// Stand-in for androidx.viewbinding (Android view binding), written for this project; not the
// library's code. Maven Central does not serve view binding, and the generated binding classes in
// com.bradaria.sdkplay.databinding only need this one interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class that holds the views of one layout. */
public interface ViewBinding {
    /** The top view of the bound layout. */
    @NonNull
    View getRoot();
}
