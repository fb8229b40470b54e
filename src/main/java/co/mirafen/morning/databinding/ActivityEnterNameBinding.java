/*
 * Wraps the activity_enter_name layout, which has a FrameLayout root and one required child, the
 * nav_host_fragment FragmentContainerView. inflate creates the tree and delegates to bind, which
 * finds the child and stores it along with the root. The root is kept twice: privately for
 * getRoot(), and publicly as rootView. If the child is absent, bind throws and never returns a
 * partly filled binding.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ActivityEnterNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FrameLayout rootView;

  private ActivityEnterNameBinding(@NonNull FrameLayout rootView_,
      @NonNull FragmentContainerView navHostFragment, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.navHostFragment = navHostFragment;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws. When it is false,
    // parent only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_enter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterNameBinding bind(@NonNull View rootView) {
    // Holds the last ID that was looked up, so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        // Leaves the labeled block, which skips construction and falls through to the exception
        // below.
        break missingId;
      }

      // The cast runs only after the child lookup succeeds, so a missing child is reported before
      // a wrong root type would be.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ActivityEnterNameBinding((FrameLayout) rootView, navHostFragment, rootView_);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names
    // nav_host_fragment instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
