/*
 * Declares the single method that receives a RecentFragment so its dependencies can be filled in.
 */
package co.mirafen.morning.ui.home.recipe.recent;

public interface RecentFragment_GeneratedInjector {
  void injectRecentFragment(RecentFragment recentFragment);
}
