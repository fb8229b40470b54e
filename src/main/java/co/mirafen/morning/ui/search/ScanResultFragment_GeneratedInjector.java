/*
 * Declares the method Hilt's component calls to inject ScanResultFragment's fields.
 */
package co.mirafen.morning.ui.search;

public interface ScanResultFragment_GeneratedInjector {
  void injectScanResultFragment(ScanResultFragment scanResultFragment);
}
