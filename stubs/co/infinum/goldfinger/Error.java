/*
 * Stand-in for Goldfinger 1.x's Error (see Goldfinger): why an authentication did not succeed.
 */
package co.infinum.goldfinger;

public enum Error {
    /** No fingerprint hardware, or no finger enrolled. */
    UNAVAILABLE,
    /** A finger was read but is not one of the enrolled ones. */
    NOT_RECOGNIZED,
    /** The authentication was cancelled. */
    CANCELED,
    /** The sensor reported an error that ended the authentication. */
    FAILURE
}
