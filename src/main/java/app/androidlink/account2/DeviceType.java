/*
 * Three device kinds, in ordinal order Mac, Phone, Device.
 */
package app.androidlink.account2;

public enum DeviceType {
    Mac,
    Phone,
    Device
}
