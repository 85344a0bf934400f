/*
 * Enumerates three device categories: MOBILE, CTV and OTHER.
 */
package cylalix.model;

public enum DeviceType {
    MOBILE,
    CTV,
    OTHER
}
