/*
 * Declares one method through which an ExploreFragment instance receives its injected
 * dependencies.
 */
package co.mirafen.morning.ui.home.explore;

public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment exploreFragment);
}
