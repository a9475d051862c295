/*
 * Stand-in for the SIP engine (org.linphone), a native device-level engine that is not served. It
 * checks the addresses it is given, reports registration and call states back to its listener and
 * keeps the DTMF digits it was sent. No audio, no network.
 */
package org.linphone;

import org.linphone.core.LinphoneCoreException;

import java.util.regex.Pattern;

public class SipEngine {
    private static final Pattern ADDRESS = Pattern.compile("sip:[^@\\s:]+@[^@\\s:]+(:\\d{1,5})?");

    public enum RegistrationState { PROGRESS, OK, CLEARED }

    public enum CallState { OUTGOING_INIT, OUTGOING_EARLY, CONNECTING, CONNECTED, END }

    public interface Listener {
        void onRegistrationState(RegistrationState state, String message);

        void onCallState(CallState state, String message);
    }

    private final Listener listener;
    private String identity;
    private String callAddress;
    private final StringBuilder dtmf = new StringBuilder();

    public SipEngine(Listener listener) {
        this.listener = listener;
    }

    public void register(String identity, String user, String proxy) throws LinphoneCoreException {
        if (!ADDRESS.matcher(identity).matches() || !identity.startsWith("sip:" + user + "@")) {
            throw new LinphoneCoreException("bad identity " + identity);
        }
        if (!ADDRESS.matcher("sip:" + user + "@" + proxy).matches()) {
            throw new LinphoneCoreException("bad proxy " + proxy);
        }
        listener.onRegistrationState(RegistrationState.PROGRESS, identity);
        this.identity = identity;
        listener.onRegistrationState(RegistrationState.OK, identity);
    }

    public void unregister() {
        if (identity != null) {
            identity = null;
            listener.onRegistrationState(RegistrationState.CLEARED, "");
        }
    }

    public void call(String address) throws LinphoneCoreException {
        if (identity == null) {
            throw new LinphoneCoreException("not registered");
        }
        if (!ADDRESS.matcher(address).matches()) {
            throw new LinphoneCoreException("bad address " + address);
        }
        callAddress = address;
        dtmf.setLength(0);
        listener.onCallState(CallState.OUTGOING_INIT, address);
        listener.onCallState(CallState.OUTGOING_EARLY, address);
        listener.onCallState(CallState.CONNECTING, address);
        listener.onCallState(CallState.CONNECTED, address);
    }

    public void sendDtmf(char digit) {
        if (callAddress != null) {
            dtmf.append(digit);
        }
    }

    public void terminate() {
        if (callAddress != null) {
            String ended = callAddress;
            callAddress = null;
            listener.onCallState(CallState.END, ended);
        }
    }

    public void destroy() {
        callAddress = null;
        identity = null;
    }

    public String getIdentity() {
        return identity;
    }

    public String getCallAddress() {
        return callAddress;
    }

    public String getDtmfDigits() {
        return dtmf.toString();
    }
}
