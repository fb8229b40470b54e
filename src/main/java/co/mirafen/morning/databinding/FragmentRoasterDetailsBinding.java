/*
 * Binds fragment_roaster_details: a CoordinatorLayout root with a toolbar, a back image, header
 * and logo images, an expandable about section, three text views, a RecyclerView and an included
 * layout. bind checks eleven ids below the root in a fixed order. It turns the include's view into
 * a ViewRecipeMultiselectBinding as soon as that view is found. The private constructor runs only
 * after every lookup succeeds, so all fields are non-null; a missing id is instead reported by
 * resource name in a NullPointerException. inflate(inflater) delegates with no parent and no
 * attaching.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.mirafen.morning.R;

/**
 * Binding for fragment_roaster_details. multiSelectInclude is an included layout bound with
 * ViewRecipeMultiselectBinding.
 */
public final class FragmentRoasterDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAboutExpandable;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout lAboutExpandable;

  /**
   * A binding object, not a view; it is created from the view under the multiSelectInclude id.
   */
  @NonNull
  public final ViewRecipeMultiselectBinding multiSelectInclude;

  @NonNull
  public final RecyclerView rvRoasterList;

  /**
   * This is the androidx.appcompat Toolbar, not the MaterialToolbar held by other bindings; the
   * view under this id must be assignable to this type, or the lookup throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRecipesCount;

  private FragmentRoasterDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView ivAboutExpandable, @NonNull ImageView ivHeader,
      @NonNull ImageView ivLogo, @NonNull LinearLayout lAboutExpandable,
      @NonNull ViewRecipeMultiselectBinding multiSelectInclude, @NonNull RecyclerView rvRoasterList,
      @NonNull Toolbar toolbar, @NonNull TextView tvAbout, @NonNull TextView tvAddress,
      @NonNull TextView tvRecipesCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAboutExpandable = ivAboutExpandable;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.lAboutExpandable = lAboutExpandable;
    this.multiSelectInclude = multiSelectInclude;
    this.rvRoasterList = rvRoasterList;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvAddress = tvAddress;
    this.tvRecipesCount = tvRecipesCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoasterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoasterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout's own root, which bind needs to cast
    // to CoordinatorLayout; attaching to parent happens below through addView.
    View root = inflater.inflate(R.layout.fragment_roaster_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoasterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_about_expandable;
      ImageView ivAboutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutExpandable == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.l_about_expandable;
      LinearLayout lAboutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (lAboutExpandable == null) {
        break missingId;
      }

      // Read as a plain View because it is handed on to ViewRecipeMultiselectBinding.bind rather
      // than stored.
      id = R.id.multiSelectInclude;
      View multiSelectInclude = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectInclude == null) {
        break missingId;
      }
      // Runs before rv_roaster_list and the later ids are checked, so any exception from the
      // nested bind takes precedence over a view missing further down this list.
      ViewRecipeMultiselectBinding binding_multiSelectInclude = ViewRecipeMultiselectBinding.bind(multiSelectInclude);

      id = R.id.rv_roaster_list;
      RecyclerView rvRoasterList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoasterList == null) {
        break missingId;
      }

      // R.id.toolbar is shared by name with other layouts, but the search covers only views below
      // this root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_recipes_count;
      TextView tvRecipesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesCount == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentRoasterDetailsBinding((CoordinatorLayout) rootView, btnBack,
          ivAboutExpandable, ivHeader, ivLogo, lAboutExpandable, binding_multiSelectInclude,
          rvRoasterList, toolbar, tvAbout, tvAddress, tvRecipesCount);
    }
    // The name reported is that of the last id assigned; for example, with tv_about present but
    // tv_address absent, id is R.id.tv_address when the block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
