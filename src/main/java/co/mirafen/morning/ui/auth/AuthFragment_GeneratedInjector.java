/*
 * Declares the method a component uses to inject dependencies into an AuthFragment.
 */
package co.mirafen.morning.ui.auth;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface AuthFragment_GeneratedInjector {
  void injectAuthFragment(AuthFragment authFragment);
}
