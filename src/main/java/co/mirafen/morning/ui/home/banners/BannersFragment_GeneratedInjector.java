/*
 * Declares one method that takes a BannersFragment so an implementation can inject its
 * dependencies.
 */
package co.mirafen.morning.ui.home.banners;

public interface BannersFragment_GeneratedInjector {
  void injectBannersFragment(BannersFragment bannersFragment);
}
