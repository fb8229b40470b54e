/*
 * Registers FirmwareUpdateViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the instance into a String-keyed map of ViewModel. KeyModule adds the same
 * fully qualified class name to a set of keys.
 */
package co.mirafen.morning.ui.notifications.firmware_update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirmwareUpdateViewModel_HiltModules {
  private FirmwareUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel")
    public abstract ViewModel binds(FirmwareUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      // Must stay identical to the StringKey above so that the set entry matches the map key;
      // moving or renaming the class means changing both strings.
      return "co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateViewModel";
    }
  }
}
