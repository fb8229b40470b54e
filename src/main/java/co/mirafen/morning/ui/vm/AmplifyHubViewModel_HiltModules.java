/*
 * Registers AmplifyHubViewModel twice under the same fully qualified class name: once as a
 * ViewModel entry in a string-keyed map through BindsModule, and once as a plain string in a set
 * through KeyModule, so the two names must stay identical.
 */
package co.mirafen.morning.ui.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AmplifyHubViewModel_HiltModules {
  private AmplifyHubViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.vm.AmplifyHubViewModel")
    public abstract ViewModel binds(AmplifyHubViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.vm.AmplifyHubViewModel";
    }
  }
}
