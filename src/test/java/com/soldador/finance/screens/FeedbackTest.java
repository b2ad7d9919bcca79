/*
 * Robolectric tests of the feedback screen, which sends the typed text as a mail over SMTP on a
 * thread of its own. A GreenMail server is started on a free local port that is handed over
 * through the feedback.smtp.port system property; with no server on that port the send fails and a
 * toast is shown. The After method stops the server, and the last test checks that destroying the
 * screen ends its handlerThread.
 */
package com.soldador.finance.screens;

import android.content.Intent;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.ui.FankuiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class FeedbackTest {
    private GreenMail smtp;

    /**
     * Binding port 0 lets the system choose a free port, and the socket is closed so the port can
     * be reused; another process could take the port between closing it and its next use.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /**
     * Opens the screen, types the text and presses the send button, returning the screen so the
     * test can watch it finish.
     */
    private FankuiActivity typeAndSend(String text) {
        final FankuiActivity activity = Robolectric.buildActivity(FankuiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FankuiActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.add_content)).setText(text);
        activity.findViewById(R.id.fankuis).performClick();
        return activity;
    }

    /**
     * The server is created only by the first test, so it is stopped only when one exists.
     */
    @After
    public void stop() {
        if (smtp != null) {
            smtp.stop();
        }
    }

    @Test
    public void feedbackMailArrivesAndScreenCloses() throws Exception {
        int port = freePort();
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // The port property is set before the screen is opened, so the send goes to this server.
        System.setProperty("feedback.smtp.port", String.valueOf(port));
        final FankuiActivity activity = typeAndSend("利率显示不对");
        TestApp.waitUntil("the screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The screen has finished only after the send, so the mail is already in the server when
        // it is read.
        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals("service@finance.example", mails[0].getAllRecipients()[0].toString());
        // The mail body is multipart and its first part holds the typed text.
        assertEquals("利率显示不对", ((MimeMultipart) mails[0].getContent()).getBodyPart(0).getContent());
    }

    @Test
    public void feedbackFailureIsShownWhenNoServerAnswers() throws Exception {
        // The port was just freed and nothing listens on it, so the connection fails.
        System.setProperty("feedback.smtp.port", String.valueOf(freePort()));
        final FankuiActivity activity = typeAndSend("意见");
        TestApp.waitUntil("the failure message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "意见反馈发送失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // On failure the screen stays open, so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenEndsItsMailThread() throws Exception {
        ActivityController<FankuiActivity> screen = Robolectric.buildActivity(FankuiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FankuiActivity.class)).setup();
        // The thread is read from the private handlerThread field by reflection, so renaming that
        // field breaks this test.
        Thread thread = ReflectionHelpers.getField(screen.get(), "handlerThread");
        screen.pause().stop().destroy();
        // Waits at most five seconds for the thread to end before checking that it is no longer
        // alive.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
