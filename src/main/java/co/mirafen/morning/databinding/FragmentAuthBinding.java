/*
 * Binds the fragment_auth layout, rooted in a ConstraintLayout, to final fields for eight required
 * child views. Both inflate overloads build the tree unattached, optionally add it to a parent,
 * and pass the root to bind. bind resolves the IDs in a fixed order and maps snake_case IDs such
 * as base_url to camelCase fields. It throws a NullPointerException naming the first ID it cannot
 * find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView baseUrl;

  @NonNull
  public final TextView continueLabel;

  @NonNull
  public final MaterialButton fbButton;

  @NonNull
  public final MaterialButton googleButton;

  /**
   * Typed as Button, while fbButton and googleButton are MaterialButton. Each lookup in bind is
   * cast to the type its local variable declares.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView version;

  private FragmentAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baseUrl,
      @NonNull TextView continueLabel, @NonNull MaterialButton fbButton,
      @NonNull MaterialButton googleButton, @NonNull Button loginButton,
      @NonNull TextView privacyPolicy, @NonNull Button signUpButton, @NonNull TextView version) {
    this.rootView = rootView;
    this.baseUrl = baseUrl;
    this.continueLabel = continueLabel;
    this.fbButton = fbButton;
    this.googleButton = googleButton;
    this.loginButton = loginButton;
    this.privacyPolicy = privacyPolicy;
    this.signUpButton = signUpButton;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and its layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies LayoutParams. The addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is base_url while the field is baseUrl, so searching the layout for the field name
      // will not find this ID.
      id = R.id.base_url;
      TextView baseUrl = ViewBindings.findChildViewById(rootView, id);
      if (baseUrl == null) {
        break missingId;
      }

      id = R.id.continueLabel;
      TextView continueLabel = ViewBindings.findChildViewById(rootView, id);
      if (continueLabel == null) {
        break missingId;
      }

      id = R.id.fbButton;
      MaterialButton fbButton = ViewBindings.findChildViewById(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      MaterialButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      // login_button, and sign_up_button below, follow the same mapping from snake_case ID to
      // camelCase field.
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after all eight lookups succeed; a root of another type
      // fails here with ClassCastException.
      return new FragmentAuthBinding((ConstraintLayout) rootView, baseUrl, continueLabel, fbButton,
          googleButton, loginButton, privacyPolicy, signUpButton, version);
    }
    // Only the first missing ID is named. For example, with base_url and continueLabel present but
    // fbButton absent, the message names fbButton, and googleButton and the IDs after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
