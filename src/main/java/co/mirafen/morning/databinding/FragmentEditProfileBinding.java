/*
 * Binds layout fragment_edit_profile to typed, final fields: a save button, two text input
 * layouts, their two edit texts, and a toolbar. inflate creates the tree and hands it to bind.
 * bind checks the six required ids in a fixed order and builds the object only when every one is
 * found, otherwise it throws, naming the first missing id.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * bind casts the view it gets to FrameLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputEditText titFirstName;

  @NonNull
  public final TextInputEditText titLastName;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentEditProfileBinding(@NonNull FrameLayout rootView, @NonNull Button saveButton,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputEditText titFirstName, @NonNull TextInputEditText titLastName,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.titFirstName = titFirstName;
    this.titLastName = titLastName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned view; a given parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // A break leaves id at the view that failed. For example, if save_button and tilFirstName
    // resolve but tilLastName does not, the message names tilLastName and the edit texts and
    // toolbar are never searched.
    missingId: {
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.titFirstName;
      TextInputEditText titFirstName = ViewBindings.findChildViewById(rootView, id);
      if (titFirstName == null) {
        break missingId;
      }

      id = R.id.titLastName;
      TextInputEditText titLastName = ViewBindings.findChildViewById(rootView, id);
      if (titLastName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six lookups passed their null checks before this point, so every NonNull field is
      // actually set.
      return new FragmentEditProfileBinding((FrameLayout) rootView, saveButton, tilFirstName,
          tilLastName, titFirstName, titLastName, toolbar);
    }
    // Turns the failed id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
