/*
 * Two-valued flag telling whether a line is available.
 */
package app.model;

public enum LineAvailability {
    LINE_UNAVAILABLE,
    LINE_AVAILABLE;
}
