/*
 * Declares the method a component uses to inject dependencies into an existing
 * ConfirmResetPasswordFragment instance.
 */
package co.mirafen.morning.ui.auth.password;

@SuppressWarnings("nullness:initialization.class.identifiers")
public interface ConfirmResetPasswordFragment_GeneratedInjector {
  void injectConfirmResetPasswordFragment(ConfirmResetPasswordFragment confirmResetPasswordFragment);
}
