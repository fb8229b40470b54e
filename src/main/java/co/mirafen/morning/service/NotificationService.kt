/*
 * Memberless marker interface, implemented by the Firebase push-message service.
 */
package co.mirafen.morning.service

interface NotificationService
