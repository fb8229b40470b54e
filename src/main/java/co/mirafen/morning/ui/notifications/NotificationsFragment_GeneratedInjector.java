/*
 * Declares the single method that receives a NotificationsFragment so its dependencies can be
 * filled in.
 */
package co.mirafen.morning.ui.notifications;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
