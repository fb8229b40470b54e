/*
 * Application class that publishes itself in a static field once created and refreshes DateUtil's
 * time formatters at start and after each configuration change.
 */
package co.mirafen.morning;

import android.content.res.Configuration;
import androidx.annotation.NonNull;
import co.mirafen.morning.ui.util.DateUtil;
import dagger.hilt.android.HiltAndroidApp;

/**
 * The application. Extends its Hilt base directly, as the activities do, because no bytecode
 * rewrite swaps the superclass in.
 */
@HiltAndroidApp
public class DrinkingMorningApp extends Hilt_DrinkingMorningApp {
  // Read as DrinkingMorningApp.instance (AmplifyHubViewModel) and through getInstance() (util/Exts).
  // Set in onCreate, so it is null before the application is created.
  public static DrinkingMorningApp instance;

  public static DrinkingMorningApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    // Runs the superclass's member injection first, so anything that later reads instance finds
    // the injected fields already set.
    super.onCreate();
    instance = this;
    // DateUtil's screen formatters exist only once this has run, and follow the locale after.
    DateUtil.Companion.updateTimeFormatter();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Called after super, so the formatters are rebuilt against the configuration just applied.
    DateUtil.Companion.updateTimeFormatter();
  }
}
