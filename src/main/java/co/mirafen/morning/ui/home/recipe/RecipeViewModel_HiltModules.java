/*
 * Registers RecipeViewModel with Dagger. BindsModule places it in the ViewModel map, keyed by its
 * fully qualified class name, and KeyModule adds that exact name to a set of string keys. The two
 * strings must stay equal for the key to match its binding.
 */
package co.mirafen.morning.ui.home.recipe;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// Modules that Dagger uses to bind the ViewModel.
public final class RecipeViewModel_HiltModules {
  private RecipeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.recipe.RecipeViewModel")
    public abstract ViewModel binds(RecipeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Returns a unique string key for the ViewModel.
    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.home.recipe.RecipeViewModel";
    }
  }
}
