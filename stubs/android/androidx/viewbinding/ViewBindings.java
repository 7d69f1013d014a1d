// Plain stand-in for androidx.viewbinding.ViewBindings (androidx.databinding:viewbinding), which
// no registry serves. The binding classes under databinding/ look their views up through it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Utility methods for view binding classes. */
public final class ViewBindings {

  private ViewBindings() {
  }

  /**
   * Finds the first view with the given id among the descendants of rootView, searching each
   * child's subtree in order. rootView itself is not matched; null when rootView is not a
   * ViewGroup or no descendant has the id.
   */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    final ViewGroup rootViewGroup = (ViewGroup) rootView;
    final int childCount = rootViewGroup.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final T view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
