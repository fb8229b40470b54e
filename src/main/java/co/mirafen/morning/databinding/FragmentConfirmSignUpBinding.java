/*
 * Gives typed, non-null references to the views of layout fragment_confirm_sign_up so callers need
 * no id lookups of their own. Both inflate methods build the view tree and pass it to bind, which
 * finds each required child, stops at the first one absent, and calls the private constructor only
 * when all five are found. The object holds nothing beyond these final references, fixed at bind
 * time.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentConfirmSignUpBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to FrameLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputLayout tilResPassConf;

  @NonNull
  public final TextInputEditText titResPassConf;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentConfirmSignUpBinding(@NonNull FrameLayout rootView, @NonNull TextView resendCode,
      @NonNull Button submitButton, @NonNull TextInputLayout tilResPassConf,
      @NonNull TextInputEditText titResPassConf, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.resendCode = resendCode;
    this.submitButton = submitButton;
    this.tilResPassConf = tilResPassConf;
    this.titResPassConf = titResPassConf;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only shapes the root's LayoutParams and
    // the returned view stays the inflated root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_confirm_sign_up, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSignUpBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order and only the first missing view is reported: with resend_code
    // present and submit_button absent, id still holds submit_button's value when the block is
    // left.
    missingId: {
      id = R.id.resend_code;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tilResPassConf;
      TextInputLayout tilResPassConf = ViewBindings.findChildViewById(rootView, id);
      if (tilResPassConf == null) {
        break missingId;
      }

      id = R.id.titResPassConf;
      TextInputEditText titResPassConf = ViewBindings.findChildViewById(rootView, id);
      if (titResPassConf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConfirmSignUpBinding((FrameLayout) rootView, resendCode, submitButton,
          tilResPassConf, titResPassConf, toolbar);
    }
    // Turns the id that failed into its full resource name, so the message names the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
