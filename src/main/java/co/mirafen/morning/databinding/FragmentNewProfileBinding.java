/*
 * View binding for the fragment_new_profile layout. inflate always inflates the layout detached,
 * attaches it only when asked, then calls bind on the layout's own root. bind looks up every
 * required view by id below that root and wraps each included row in the binding of its layout. It
 * then passes everything to the private constructor, so a finished binding never holds a null
 * field. A missing id stops bind with a NullPointerException naming that id, and a view of the
 * wrong type fails with ClassCastException. Because of this, the layout must keep every id and
 * view type used here.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for fragment_new_profile. The settings rows are included layouts, so each row field is
 * the binding of its include.
 */
public final class FragmentNewProfileBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a NestedScrollView; getRoot returns this
   * same view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the binding of the included country row, so the row's own views are reached through this
   * field rather than from the fragment root.
   */
  @NonNull
  public final ItemProfileCountryBinding countryLayer;

  /**
   * The delete-account, order-history, privacy-policy, reset-password and sign-out rows share
   * ItemProfileTextBinding. They have the same set of views and differ only by the id of their
   * include.
   */
  @NonNull
  public final ItemProfileTextBinding deleteAccountLayer;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView headerImage;

  /**
   * The notifications row is the only one bound as a switch row.
   */
  @NonNull
  public final ItemProfileSwitchBinding notificationsLayer;

  @NonNull
  public final ItemProfileTextBinding orderHistoryLayer;

  /**
   * The separators are bindings of their own includes, separate from the rows beside them. Hiding
   * a row therefore leaves its separator showing unless the separator is hidden as well.
   */
  @NonNull
  public final ItemProfileSeparatorBinding orderHistorySeparator;

  @NonNull
  public final ItemProfileTextBinding privacyPolicyLayer;

  @NonNull
  public final ItemProfileTextBinding resetPasswordLayer;

  @NonNull
  public final ItemProfileSeparatorBinding resetPasswordSeparator;

  @NonNull
  public final ItemProfileTextBinding signOutLayer;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to build one, and it passes every argument only after its
   * null check.
   */
  private FragmentNewProfileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView avatar,
      @NonNull ImageView backButton, @NonNull ItemProfileCountryBinding countryLayer,
      @NonNull ItemProfileTextBinding deleteAccountLayer, @NonNull ImageView editButton,
      @NonNull TextView fullName, @NonNull ImageView headerImage,
      @NonNull ItemProfileSwitchBinding notificationsLayer,
      @NonNull ItemProfileTextBinding orderHistoryLayer,
      @NonNull ItemProfileSeparatorBinding orderHistorySeparator,
      @NonNull ItemProfileTextBinding privacyPolicyLayer,
      @NonNull ItemProfileTextBinding resetPasswordLayer,
      @NonNull ItemProfileSeparatorBinding resetPasswordSeparator,
      @NonNull ItemProfileTextBinding signOutLayer, @NonNull TextView version) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backButton = backButton;
    this.countryLayer = countryLayer;
    this.deleteAccountLayer = deleteAccountLayer;
    this.editButton = editButton;
    this.fullName = fullName;
    this.headerImage = headerImage;
    this.notificationsLayer = notificationsLayer;
    this.orderHistoryLayer = orderHistoryLayer;
    this.orderHistorySeparator = orderHistorySeparator;
    this.privacyPolicyLayer = privacyPolicyLayer;
    this.resetPasswordLayer = resetPasswordLayer;
    this.resetPasswordSeparator = resetPasswordSeparator;
    this.signOutLayer = signOutLayer;
    this.version = version;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent makes the inflater ignore the root's layout_ attributes from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters, but attaching is left to
    // the code below. Inflating with attach set would return the parent, which bind would then
    // search as if it were the layout's root.
    View root = inflater.inflate(R.layout.fragment_new_profile, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewProfileBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // The ids are checked in the order below, so when both avatar and version are absent, the
      // message names avatar.
      id = R.id.avatar;
      // The search runs through the descendants of rootView, so a view nested several levels deep
      // is still found.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.country_layer;
      // An include's id lands on the included layout's root, so that root is looked up as a plain
      // View and then bound to its row binding.
      View countryLayer = ViewBindings.findChildViewById(rootView, id);
      if (countryLayer == null) {
        break missingId;
      }
      // If the included row lacks one of its own views, that binding throws its own exception
      // before any later id here is checked.
      ItemProfileCountryBinding binding_countryLayer = ItemProfileCountryBinding.bind(countryLayer);

      id = R.id.delete_account_layer;
      View deleteAccountLayer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayer == null) {
        break missingId;
      }
      ItemProfileTextBinding binding_deleteAccountLayer = ItemProfileTextBinding.bind(deleteAccountLayer);

      id = R.id.edit_button;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.notifications_layer;
      View notificationsLayer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayer == null) {
        break missingId;
      }
      ItemProfileSwitchBinding binding_notificationsLayer = ItemProfileSwitchBinding.bind(notificationsLayer);

      id = R.id.order_history_layer;
      View orderHistoryLayer = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryLayer == null) {
        break missingId;
      }
      ItemProfileTextBinding binding_orderHistoryLayer = ItemProfileTextBinding.bind(orderHistoryLayer);

      id = R.id.order_history_separator;
      View orderHistorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (orderHistorySeparator == null) {
        break missingId;
      }
      ItemProfileSeparatorBinding binding_orderHistorySeparator = ItemProfileSeparatorBinding.bind(orderHistorySeparator);

      id = R.id.privacy_policy_layer;
      View privacyPolicyLayer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayer == null) {
        break missingId;
      }
      ItemProfileTextBinding binding_privacyPolicyLayer = ItemProfileTextBinding.bind(privacyPolicyLayer);

      id = R.id.reset_password_layer;
      View resetPasswordLayer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayer == null) {
        break missingId;
      }
      ItemProfileTextBinding binding_resetPasswordLayer = ItemProfileTextBinding.bind(resetPasswordLayer);

      id = R.id.reset_password_separator;
      View resetPasswordSeparator = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSeparator == null) {
        break missingId;
      }
      ItemProfileSeparatorBinding binding_resetPasswordSeparator = ItemProfileSeparatorBinding.bind(resetPasswordSeparator);

      id = R.id.sign_out_layer;
      View signOutLayer = ViewBindings.findChildViewById(rootView, id);
      if (signOutLayer == null) {
        break missingId;
      }
      ItemProfileTextBinding binding_signOutLayer = ItemProfileTextBinding.bind(signOutLayer);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentNewProfileBinding((NestedScrollView) rootView, avatar, backButton,
          binding_countryLayer, binding_deleteAccountLayer, editButton, fullName, headerImage,
          binding_notificationsLayer, binding_orderHistoryLayer, binding_orderHistorySeparator,
          binding_privacyPolicyLayer, binding_resetPasswordLayer, binding_resetPasswordSeparator,
          binding_signOutLayer, version);
    }
    // The name comes back in package:type/entry form, such as co.mirafen.morning:id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a typed binding error, for a layout that does not
    // match this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
