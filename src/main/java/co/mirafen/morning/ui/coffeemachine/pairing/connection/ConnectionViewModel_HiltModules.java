/*
 * Registers ConnectionViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * map keyed by the class's full name, and KeyModule adds that same name to the set of keys.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectionViewModel_HiltModules {
  private ConnectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel")
    public abstract ViewModel binds(ConnectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.coffeemachine.pairing.connection.ConnectionViewModel";
    }
  }
}
