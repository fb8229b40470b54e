/*
 * Gives typed access to the views of the recent-recipe row layout, so callers reach each one
 * through a field instead of looking it up again. Both inflate overloads build the tree from
 * R.layout.item_recent_recipe and hand it to bind. bind looks up twelve child views by id in a
 * fixed order. It either builds the holder or throws, naming the first id it could not find. The
 * private constructor sets every field once, so a holder always refers to one complete tree;
 * calling bind on an existing tree skips inflation but runs the same checks.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ItemRecentRecipeBinding implements ViewBinding {
  /**
   * Root of the tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  @NonNull
  public final AppCompatImageView favouriteIcon;

  @NonNull
  public final AppCompatImageView machineIcon;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; selectedIcon
   * below is the same.
   */
  @NonNull
  public final View notificationDot;

  @NonNull
  public final AppCompatImageView rightAdditionIcon;

  @NonNull
  public final View selectedIcon;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ItemRecentRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull FrameLayout avatarLayout,
      @NonNull AppCompatTextView description, @NonNull LinearLayoutCompat descriptionLayout,
      @NonNull AppCompatImageView favouriteIcon, @NonNull AppCompatImageView machineIcon,
      @NonNull AppCompatImageView more, @NonNull AppCompatTextView name,
      @NonNull View notificationDot, @NonNull AppCompatImageView rightAdditionIcon,
      @NonNull View selectedIcon, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.favouriteIcon = favouriteIcon;
    this.machineIcon = machineIcon;
    this.more = more;
    this.name = name;
    this.notificationDot = notificationDot;
    this.rightAdditionIcon = rightAdditionIcon;
    this.selectedIcon = selectedIcon;
    this.time = time;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from its type; attachToRoot stays
    // false because attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_recent_recipe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecipeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run top to bottom and stop at the first failure. If both avatar and time are missing,
    // only avatar is reported.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when nothing matches.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayoutCompat descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.favouriteIcon;
      AppCompatImageView favouriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favouriteIcon == null) {
        break missingId;
      }

      id = R.id.machineIcon;
      AppCompatImageView machineIcon = ViewBindings.findChildViewById(rootView, id);
      if (machineIcon == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notificationDot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.rightAdditionIcon;
      AppCompatImageView rightAdditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightAdditionIcon == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      View selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, for example when bind is given a view from another layout.
      return new ItemRecentRecipeBinding((ConstraintLayout) rootView, avatar, avatarLayout,
          description, descriptionLayout, favouriteIcon, machineIcon, more, name, notificationDot,
          rightAdditionIcon, selectedIcon, time);
    }
    // Gives the full resource name, for example "co.mirafen.morning:id/avatar" when avatar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup is reported as a NullPointerException that carries the resource name, so the
    // layout entry can be traced from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
