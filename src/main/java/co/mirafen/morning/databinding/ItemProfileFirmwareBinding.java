/*
 * Binds the firmware row layout and holds its root LinearLayout and its two text views, text and
 * subText. Inflating routes through bind, which fails with the missing view's resource name if
 * either text view is absent.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for the firmware row: a title and the firmware state under it.
 */
public final class ItemProfileFirmwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind, with both views already found.
   */
  private ItemProfileFirmwareBinding(@NonNull LinearLayout rootView, @NonNull TextView subText,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so addView below does the attaching.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the view that was
    // missing, and falls through to the throw.
    missingId: {
      // sub_text is looked up before text, so if both are missing the message names sub_text.
      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileFirmwareBinding((LinearLayout) rootView, subText, text);
    }
    // Runs only after a break; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
