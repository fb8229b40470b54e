/*
 * Declares the method Hilt's component calls to inject SearchFragment's fields.
 */
package co.mirafen.morning.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
