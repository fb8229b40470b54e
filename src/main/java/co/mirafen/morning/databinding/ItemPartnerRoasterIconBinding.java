/*
 * Inflates or wraps the roaster icon chip layout and exposes typed references to its frame, icon,
 * label and two background views. Both inflate overloads end in bind, which is the only place the
 * views are looked up. The private constructor only stores what bind found, so every public field
 * is non-null for the life of the object. A missing view or a root of the wrong type fails inside
 * bind rather than later, at first use.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for item_partner_roaster_icon, one roaster chip. The header chip shows the label instead
 * of the logo.
 */
public final class ItemPartnerRoasterIconBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The child views are reached through the
   * public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flIconButton;

  @NonNull
  public final ImageView ivPartnerRoasterIcon;

  @NonNull
  public final TextView tvPartnerRoaster;

  @NonNull
  public final View tvPartnerRoasterBackground;

  @NonNull
  public final View vBackground;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument here is ever
   * null.
   */
  private ItemPartnerRoasterIconBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flIconButton, @NonNull ImageView ivPartnerRoasterIcon,
      @NonNull TextView tvPartnerRoaster, @NonNull View tvPartnerRoasterBackground,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.flIconButton = flIconButton;
    this.ivPartnerRoasterIcon = ivPartnerRoasterIcon;
    this.tvPartnerRoaster = tvPartnerRoaster;
    this.tvPartnerRoasterBackground = tvPartnerRoasterBackground;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerRoasterIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams. Use the
    // three-argument form when the chip is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerRoasterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams for that parent's
    // type, but attaching is always left to the addView below. When attachToParent is true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_partner_roaster_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerRoasterIconBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if the frame and icon exist but tv_partner_roaster does not, the message
      // names tv_partner_roaster, and the last two views are never looked up.
      id = R.id.flIconButton;
      FrameLayout flIconButton = ViewBindings.findChildViewById(rootView, id);
      if (flIconButton == null) {
        break missingId;
      }

      id = R.id.iv_partner_roaster_icon;
      ImageView ivPartnerRoasterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerRoasterIcon == null) {
        break missingId;
      }

      id = R.id.tv_partner_roaster;
      TextView tvPartnerRoaster = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerRoaster == null) {
        break missingId;
      }

      id = R.id.tv_partner_roaster_background;
      View tvPartnerRoasterBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerRoasterBackground == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemPartnerRoasterIconBinding((FrameLayout) rootView, flIconButton,
          ivPartnerRoasterIcon, tvPartnerRoaster, tvPartnerRoasterBackground, vBackground);
    }
    // Turns the numeric id into its full resource name for the message. This line is reached only
    // through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
