/*
 * Binds the dialog_bottom_filter layout, whose root is a FrameLayout, to final fields for its
 * seven required child views. Both inflate overloads create the view tree unattached, then hand
 * the root to bind. bind resolves each ID in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package co.mirafen.morning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

import com.google.android.material.button.MaterialButton;

public final class DialogBottomFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  private DialogBottomFilterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton doneButton, @NonNull AppCompatTextView errorMessage,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton resetButton, @NonNull View separator,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.errorMessage = errorMessage;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout_ attributes are not turned
   * into LayoutParams.
   */
  @NonNull
  public static DialogBottomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. parent is still passed so the root's LayoutParams
    // come from it, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_bottom_filter, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomFilterBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set, which skips the return
    // below.
    missingId: {
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all seven lookups succeed. A root of another class
      // therefore passes the ID checks, then fails here with ClassCastException.
      return new DialogBottomFilterBinding((FrameLayout) rootView, doneButton, errorMessage,
          progress, recyclerView, resetButton, separator, title);
    }
    // The message names only the first missing ID, resolved through getResourceName. For example,
    // a layout that holds the four views before resetButton but lacks resetButton reports
    // resetButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
