/*
 * Sends a problem report through the get-in-touch screen and the feedback form, then reads the
 * ticket the Zendesk server class received and the FeedbackSentEvent posted on the app's bus. The
 * test itself is the bus subscriber, and sent collects every event delivered to it.
 */
package com.melsazo.hereone.settings;

import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.tap;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;
import com.melsazo.hereone.events.FeedbackSentEvent;
import com.melsazo.hereone.settings.customer_support.feedback.ZendeskFeedbackActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.GetInTouchFragment;
import com.parse.ParseUser;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.parse.ParseServerStandIn;
import standin.zendesk.ZendeskServerStandIn;

/**
 * A message to support, as the support server's stand-in receives it.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> sent = new ArrayList<>();

    /**
     * Otto calls this for each FeedbackSentEvent posted while the test is registered; the final
     * check expects exactly one.
     */
    @Subscribe
    public void on(FeedbackSentEvent event) {
        sent.add(event);
    }

    @Test
    public void aProblemReportIsSentAsATicketWithTheUserAndTheAppDetails() throws Exception {
        // Both servers start before the app, and the user signs up before the bus registration, so
        // nothing posted during sign-up is collected.
        ParseServerStandIn.start();
        ZendeskServerStandIn server = ZendeskServerStandIn.start();
        TestApp.start();
        ParseUser user = TestApp.signUp("grace@example.com", "cobol60");
        HereOneApp.getInstance().getModelComponent().getBus().register(this);

        Bundle landing = new Bundle();
        // The landing extra opens get-in-touch on its send-message layout, where the
        // report-problem button lives.
        landing.putInt(GetInTouchFragment.EXTRA_LANDING_PAGE, GetInTouchFragment.LAYOUT_SEND_MESSAGE);
        GetInTouchActivity getInTouch = open(GetInTouchActivity.class, GetInTouchActivity.getNavigationIntent(app, landing));
        tap(getInTouch.findViewById(R.id.button_report_problem));
        // The form is only recorded as an intent, so it is opened by hand with that same intent to
        // keep its extras.
        Intent form = shadowOf(getInTouch).getNextStartedActivity();

        ZendeskFeedbackActivity feedback = open(ZendeskFeedbackActivity.class, form);
        ((EditText) feedback.findViewById(R.id.contact_fragment_description)).setText("The left bud is quiet.");
        tap(feedback.findViewById(R.id.contact_fragment_send));
        // The ticket arriving and the form finishing are awaited separately; the form must close
        // on its own once the message is sent.
        waitUntil("the ticket", 10, () -> !server.tickets.isEmpty());
        waitUntil("the form to close", 5, feedback::isFinishing);

        JsonObject ticket = server.tickets.get(0);
        assertEquals("Problem report from grace@example.com", ticket.get("subject").getAsString());
        assertEquals("The left bud is quiet.", ticket.get("description").getAsString());
        assertEquals("grace@example.com", ticket.getAsJsonObject("requester").get("email").getAsString());
        String info = ticket.get("additional_info").getAsString();
        // Passing info as the message prints the whole text on failure; no buds were connected in
        // this test, so it must end with Buds Connected: false.
        assertTrue(info, info.contains("User Id: " + user.getObjectId()) && info.contains("App Version: 1.9.0")
                && info.endsWith("Buds Connected: false"));
        assertEquals(1, sent.size());
    }
}
