/*
 * Gives typed access to the roaster list row: a partner icon, country and name text, and the
 * LinearLayout root. The root carries the id l_item_roaster, so it appears twice, as the private
 * root and as the public lItemRoaster field. inflate builds R.layout.item_roasters and calls bind.
 * bind checks the two text views and the icon by id and either builds the holder or throws, naming
 * the first missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

public final class ItemRoastersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPartnerRoasterIcon;

  /**
   * The same object as getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout lItemRoaster;

  @NonNull
  public final TextView tvRoasterCountry;

  @NonNull
  public final TextView tvRoasterName;

  /**
   * Receives rootView twice, once as the root and once as lItemRoaster.
   */
  private ItemRoastersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPartnerRoasterIcon, @NonNull LinearLayout lItemRoaster,
      @NonNull TextView tvRoasterCountry, @NonNull TextView tvRoasterName) {
    this.rootView = rootView;
    this.ivPartnerRoasterIcon = ivPartnerRoasterIcon;
    this.lItemRoaster = lItemRoaster;
    this.tvRoasterCountry = tvRoasterCountry;
    this.tvRoasterName = tvRoasterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoastersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout params can be built; attachToParent decides attaching below.
    View root = inflater.inflate(R.layout.item_roasters, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoastersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks iv_partner_roaster_icon, tv_roaster_country and tv_roaster_name in that order.
    missingId: {
      id = R.id.iv_partner_roaster_icon;
      ImageView ivPartnerRoasterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPartnerRoasterIcon == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup because the matching view is the root itself, which
      // findChildViewById does not search. This cast also throws ClassCastException before any
      // later lookup if the root is not a LinearLayout.
      LinearLayout lItemRoaster = (LinearLayout) rootView;

      id = R.id.tv_roaster_country;
      TextView tvRoasterCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvRoasterCountry == null) {
        break missingId;
      }

      id = R.id.tv_roaster_name;
      TextView tvRoasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoasterName == null) {
        break missingId;
      }

      return new ItemRoastersBinding((LinearLayout) rootView, ivPartnerRoasterIcon, lItemRoaster,
          tvRoasterCountry, tvRoasterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, "co.mirafen.morning:id/tv_roaster_name" when that text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
