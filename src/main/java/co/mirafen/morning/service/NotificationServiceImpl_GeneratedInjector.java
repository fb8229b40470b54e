/*
 * Declares the method a component implements to inject dependencies into an existing
 * NotificationServiceImpl.
 */
package co.mirafen.morning.service;

public interface NotificationServiceImpl_GeneratedInjector {
  void injectNotificationServiceImpl(NotificationServiceImpl notificationServiceImpl);
}
