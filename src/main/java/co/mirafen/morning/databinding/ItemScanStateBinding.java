/*
 * Gives typed access to a scan-state row whose ConstraintLayout root holds a circular progress
 * indicator from the Material Components library. inflate builds R.layout.item_scan_state,
 * attaches it only when asked, and passes it to bind. bind finds the indicator by id and either
 * returns a holder with the root and indicator or throws, naming the missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemScanStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child the holder exposes; a layout without progress_indicator makes bind throw.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private ItemScanStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.item_scan_state, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, a break can only mean progress_indicator was not found.
    missingId: {
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemScanStateBinding((ConstraintLayout) rootView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "co.mirafen.morning:id/progress_indicator" when the indicator is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
