/*
 * Declares one method that takes a DescalingFlowFragment so an implementation can inject its
 * dependencies.
 */
package co.mirafen.morning.ui.descaling;

public interface DescalingFlowFragment_GeneratedInjector {
  void injectDescalingFlowFragment(DescalingFlowFragment descalingFlowFragment);
}
