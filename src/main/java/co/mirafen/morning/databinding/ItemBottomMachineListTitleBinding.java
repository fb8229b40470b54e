/*
 * Gives typed access to the machine list's title row, whose whole layout is a single
 * AppCompatTextView. inflate creates it from item_bottom_machine_list_title and passes it to bind,
 * which only checks and casts the root because no children are looked up.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import co.mirafen.morning.R;

/**
 * Binding for item_bottom_machine_list_title. The layout is a single text view, so the root is the
 * only view held.
 */
public final class ItemBottomMachineListTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemBottomMachineListTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMachineListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then calls addView when asked. A true attachToParent with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemBottomMachineListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_machine_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, only a null root or a root of the wrong type can make this fail.
   */
  @NonNull
  public static ItemBottomMachineListTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView, or this cast throws ClassCastException.
    return new ItemBottomMachineListTitleBinding((AppCompatTextView) rootView);
  }
}
