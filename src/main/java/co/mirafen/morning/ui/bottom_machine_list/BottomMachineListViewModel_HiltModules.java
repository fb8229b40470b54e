/*
 * Registers BottomMachineListViewModel with Hilt's ViewModel lookup. BindsModule places the
 * instance into a map keyed by the class's full name, and KeyModule adds that same name to a set
 * of keys.
 */
package co.mirafen.morning.ui.bottom_machine_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomMachineListViewModel_HiltModules {
  private BottomMachineListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel")
    public abstract ViewModel binds(BottomMachineListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.bottom_machine_list.BottomMachineListViewModel";
    }
  }
}
