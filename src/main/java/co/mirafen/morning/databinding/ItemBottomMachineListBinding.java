/*
 * Gives typed access to one machine row under a ConstraintLayout root: edit icon, icon, icon
 * background, id text, status text and title. inflate creates it from item_bottom_machine_list and
 * passes the root to bind. bind resolves all six children in order and builds the binding only
 * when every one is present. The local int id tracks each lookup so a miss can be named. The view
 * bound to R.id.id is carried in a separately named local so the two do not clash.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_bottom_machine_list, one machine row with its icon, name, status, id and edit
 * icon.
 */
public final class ItemBottomMachineListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as plain View, so whatever view type the layout uses for iconBgView satisfies the
   * lookup.
   */
  @NonNull
  public final View iconBgView;

  /**
   * The view with R.id.id. In bind its local is named id_, since id already holds the id being
   * looked up.
   */
  @NonNull
  public final AppCompatTextView id;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  private ItemBottomMachineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatImageView icon,
      @NonNull View iconBgView, @NonNull AppCompatTextView id, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.icon = icon;
    this.iconBgView = iconBgView;
    this.id = id;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMachineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true. That path needs a non-null
   * parent, and passing the parent while leaving it unattached still gives correct layout params.
   */
  @NonNull
  public static ItemBottomMachineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_machine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in the order editIcon, icon, iconBgView, id, status, title. The first one that
   * fails is the only one reported.
   */
  @NonNull
  public static ItemBottomMachineListBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconBgView;
      View iconBgView = ViewBindings.findChildViewById(rootView, id);
      if (iconBgView == null) {
        break missingId;
      }

      // From here the int local holds R.id.id, so if this lookup fails the message names the view
      // whose id is literally id.
      id = R.id.id;
      AppCompatTextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBottomMachineListBinding((ConstraintLayout) rootView, editIcon, icon,
          iconBgView, id_, status, title);
    }
    // For example, if every view up to status is found but title is not, id equals R.id.title and
    // the message names title. A wrong root type instead surfaces as ClassCastException at the
    // cast above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
