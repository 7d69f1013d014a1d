// Plain stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no
// registry serves. The binding classes under databinding/ implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A type which binds the views in a layout to fields. */
public interface ViewBinding {
  /** The outermost view in the associated layout file. */
  @NonNull
  View getRoot();
}
