/*
 * Declares the method Hilt's component calls to inject FirmwareUpdateFragment's fields.
 */
package co.mirafen.morning.ui.notifications.firmware_update;

public interface FirmwareUpdateFragment_GeneratedInjector {
  void injectFirmwareUpdateFragment(FirmwareUpdateFragment firmwareUpdateFragment);
}
