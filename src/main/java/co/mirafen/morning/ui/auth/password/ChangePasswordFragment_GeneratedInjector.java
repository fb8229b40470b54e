/*
 * Declares the method a component uses to inject dependencies into an existing
 * ChangePasswordFragment instance.
 */
package co.mirafen.morning.ui.auth.password;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
