/*
 * Binds GetConnectionViewModel into Dagger's ViewModel map, keyed by its fully qualified class
 * name. KeyModule separately contributes the same name to a string set. Both modules must be
 * installed together so the map entry and the set entry agree.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GetConnectionViewModel_HiltModules {
  private GetConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule.provide's return value character for character.
     */
    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel")
    public abstract ViewModel binds(GetConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionViewModel";
    }
  }
}
