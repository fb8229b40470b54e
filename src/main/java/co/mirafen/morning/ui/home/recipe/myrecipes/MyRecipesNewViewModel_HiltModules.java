/*
 * Registers MyRecipesNewViewModel with Hilt's view model support: BindsModule puts it into a
 * String-keyed ViewModel map, and KeyModule adds the same fully qualified name to a String set.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyRecipesNewViewModel_HiltModules {
  private MyRecipesNewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel")
    public abstract ViewModel binds(MyRecipesNewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the set entry and the map key fall out of
      // step.
      return "co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel";
    }
  }
}
