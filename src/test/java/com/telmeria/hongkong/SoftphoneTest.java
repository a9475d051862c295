/*
 * Runs the online phone path end to end against a local IPCC server started with a pool of agent
 * numbers. open starts the server, reaches the service chooser from a site page through the
 * bridge, clicks its phone option and builds OnlinePhoneActivity from the intent it started, then
 * creates HollyPhoneService so the SIP engine can register and call. Tests watch the status text
 * for known messages and read the engine's identity, call address and DTMF digits. tearDown
 * destroys the activity before stopping the server, and an empty pool yields the refusal message.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telbetia.ipcc.softphone.service.HollyPhoneService;
import com.telbetia.ipcc.softphone.service.PhoneConstants;
import com.telmeria.hongkong.activity.OnlinePhoneActivity;
import com.telmeria.hongkong.activity.ServiceDialogActivity;
import com.telmeria.hongkong.util.JsBridge;

import ipcc.IpccServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.SipEngine;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoftphoneTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private IpccServer ipcc;
    private ActivityController<OnlinePhoneActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The phone code reads this static address, so it is set before the service is created.
        PhoneConstants.serverAddress = "127.0.0.1";
    }

    @After
    public void tearDown() {
        // Both fields are set only in open, so every test in this class must call open.
        controller.destroy();
        ipcc.stop();
    }

    private OnlinePhoneActivity open(String... pool) throws Exception {
        ipcc = IpccServer.start(pool);
        ServiceDialogActivity chooser = Robolectric.buildActivity(ServiceDialogActivity.class,
                TestSupport.fromPage(ServiceDialogActivity.class, JsBridge::openService)).setup().get();
        chooser.findViewById(R.id.service_phone).performClick();
        // The chooser finishes itself after starting the phone screen.
        assertTrue(chooser.isFinishing());
        Intent phone = shadowOf(chooser).getNextStartedActivity();
        assertEquals(OnlinePhoneActivity.class.getName(), phone.getComponent().getClassName());
        controller = Robolectric.buildActivity(OnlinePhoneActivity.class, phone).setup();
        // Robolectric does not run started services on its own, so the service is created here
        // after the screen exists.
        Robolectric.buildService(HollyPhoneService.class).create();
        return controller.get();
    }

    /** ButterKnife takes one click until the main looper has run. */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper after each click lets the next click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(OnlinePhoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theCallToTheServiceNumberIsPlacedAfterRegistrationAndTakesDigits() throws Exception {
        OnlinePhoneActivity activity = open("8001", "8002");
        String confirmed = PhoneConstants.MessageType.MSG_TYPE_CALL_CONFIRMED.getText();
        // Waiting for the call-confirmed status gives registration and call setup time to finish.
        TestSupport.waitFor(() -> text(activity, R.id.call_phone_detail).startsWith(confirmed));
        SipEngine engine = HollyPhoneService.getInstance().getEngine();
        // The first number in the pool, 8001, becomes the SIP identity at the configured address.
        assertEquals("sip:8001@127.0.0.1", engine.getIdentity());
        assertEquals("sip:LTGJ9999@127.0.0.1:6069", engine.getCallAddress());

        click(activity, R.id.btn_num_1);
        click(activity, R.id.btn_num_2);
        click(activity, R.id.btn_num_jin);
        // Key presses build the display and are sent to the engine as DTMF digits too.
        assertEquals("12#", text(activity, R.id.phone_num));
        assertEquals("12#", engine.getDtmfDigits());
        // Delete removes only the last displayed character.
        click(activity, R.id.btn_delete);
        assertEquals("12", text(activity, R.id.phone_num));

        click(activity, R.id.btn_hangup);
        TestSupport.waitFor(activity::isFinishing);
        // Hanging up clears call address and identity and leaves the logout status on screen while
        // the activity finishes.
        assertEquals(null, engine.getCallAddress());
        assertEquals(null, engine.getIdentity());
        assertTrue(text(activity, R.id.call_phone_detail).startsWith(PhoneConstants.MessageType.MSG_TYPE_REG_LOGOUT.getText()));
    }

    @Test
    public void aUsedUpPoolShowsTheRefusal() throws Exception {
        // An empty pool leaves no agent number to register with.
        OnlinePhoneActivity activity = open();
        // Waits on the ending so any prefix the status may carry cannot stall the wait; the exact
        // text is checked after.
        TestSupport.waitFor(() -> text(activity, R.id.call_phone_detail).endsWith(",请挂机！"));
        assertEquals("没有空闲的坐席,请挂机！", text(activity, R.id.call_phone_detail));
    }
}
