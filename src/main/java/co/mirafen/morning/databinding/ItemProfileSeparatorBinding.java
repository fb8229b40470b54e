/*
 * Wraps the separator layout, which has no child views to find, so bind only checks the root for
 * null and stores it.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

/**
 * Binding for item_profile_separator, whose only view is its root.
 */
public final class ItemProfileSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemProfileSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No child lookup follows, so inflating succeeds for whatever view the layout produces as its
    // root.
    View root = inflater.inflate(R.layout.item_profile_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSeparatorBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time. This check makes a null root throw a
    // NullPointerException naming rootView, instead of yielding a binding that fails on first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type can be the root, so no cast is needed.
    return new ItemProfileSeparatorBinding(rootView);
  }
}
