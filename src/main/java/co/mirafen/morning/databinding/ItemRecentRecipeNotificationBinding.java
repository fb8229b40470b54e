/*
 * Gives typed access to the notification variant of the recent-recipe row. Its layout uses
 * snake_case ids such as avatar_layout and gray_oval, while the fields keep camelCase names.
 * inflate builds the tree from R.layout.item_recent_recipe_notification and passes it to bind.
 * bind checks ten ids in a fixed order and either builds an immutable holder or throws on the
 * first missing one. A holder's fields are set once by the private constructor and always point
 * into the same tree as getRoot.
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

public final class ItemRecentRecipeNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayoutCompat descriptionLayout;

  /**
   * Declared as a text view rather than a plain View, so it can display characters.
   */
  @NonNull
  public final AppCompatTextView divider;

  @NonNull
  public final AppCompatImageView firmware;

  /**
   * Held as plain View; casting it to a narrower type is up to the caller.
   */
  @NonNull
  public final View grayOval;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final View notificationSelected;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Reachable only through bind, which checks every argument for null before calling it.
   */
  private ItemRecentRecipeNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull FrameLayout avatarLayout,
      @NonNull AppCompatTextView date, @NonNull LinearLayoutCompat descriptionLayout,
      @NonNull AppCompatTextView divider, @NonNull AppCompatImageView firmware,
      @NonNull View grayOval, @NonNull AppCompatTextView name, @NonNull View notificationSelected,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.date = date;
    this.descriptionLayout = descriptionLayout;
    this.divider = divider;
    this.firmware = firmware;
    this.grayOval = grayOval;
    this.name = name;
    this.notificationSelected = notificationSelected;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentRecipeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params built from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentRecipeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater never attaches. The attachToParent flag alone
    // decides that below.
    View root = inflater.inflate(R.layout.item_recent_recipe_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true fails inside this
      // call.
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecentRecipeNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks avatar, avatar_layout, date, description_layout, divider, firmware, gray_oval, name,
    // notification_selected and time in that order. Only the first failure is reported, even when
    // several are missing.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The id is avatar_layout, not avatarLayout. Renaming it in the layout without changing this
      // constant would stop the build.
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayoutCompat descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatTextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firmware;
      AppCompatImageView firmware = ViewBindings.findChildViewById(rootView, id);
      if (firmware == null) {
        break missingId;
      }

      id = R.id.gray_oval;
      View grayOval = ViewBindings.findChildViewById(rootView, id);
      if (grayOval == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification_selected;
      View notificationSelected = ViewBindings.findChildViewById(rootView, id);
      if (notificationSelected == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Runs only after all ten lookups pass. The cast requires the root to be a ConstraintLayout.
      return new ItemRecentRecipeNotificationBinding((ConstraintLayout) rootView, avatar,
          avatarLayout, date, descriptionLayout, divider, firmware, grayOval, name,
          notificationSelected, time);
    }
    // For example "co.mirafen.morning:id/gray_oval" when grayOval is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message holds the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
