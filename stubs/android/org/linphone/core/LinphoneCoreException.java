/*
 * Stand-in for the SIP engine (org.linphone), a native device-level engine that is not served. It
 * checks the addresses it is given, reports registration and call states back to its listener and
 * keeps the DTMF digits it was sent. No audio, no network.
 */
package org.linphone.core;

/** The engine's exception. */
public class LinphoneCoreException extends Exception {
    /**
     * Only the message constructor exists here, while the library's exception also takes a cause.
     */
    public LinphoneCoreException(String message) {
        super(message);
    }
}
