/*
 * Declares the method Hilt's component calls to inject ScanFragment's fields.
 */
package co.mirafen.morning.ui.search;

public interface ScanFragment_GeneratedInjector {
  void injectScanFragment(ScanFragment scanFragment);
}
