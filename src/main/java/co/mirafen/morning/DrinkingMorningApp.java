package co.mirafen.morning;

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
    super.onCreate();
    instance = this;
  }
}
