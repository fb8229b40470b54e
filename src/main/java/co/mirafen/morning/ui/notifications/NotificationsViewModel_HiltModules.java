/*
 * Registers NotificationsViewModel with Dagger multibindings. BindsModule places it into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a set of strings. Both strings must stay equal for the entries to line up.
 */
package co.mirafen.morning.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.notifications.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds above character for character.
      return "co.mirafen.morning.ui.notifications.NotificationsViewModel";
    }
  }
}
