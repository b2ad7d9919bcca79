/*
 * Builds and sends one feedback mail whose body is fixed at construction: send() creates a fresh
 * SendEmail on each call, fills the host, sender, recipients and subject from system properties
 * with built-in fallbacks, and passes the port only at the moment of sending.
 */
package com.soldador.finance.email;

import javax.mail.MessagingException;

/**
 * The feedback mail: the typed text sent with SendEmail. The SMTP server, the sender and the
 * recipients are settings (system properties): feedback.smtp.host, feedback.smtp.port,
 * feedback.mail.from, feedback.mail.to, feedback.mail.cc and feedback.mail.bcc.
 */
public class Mail {
    private final String body;

    public Mail(String body) {
        this.body = body;
    }

    /**
     * Reads the properties again on every call, so a changed property takes effect on the next
     * send; a MessagingException from SendEmail goes straight to the caller, and the boolean is
     * SendEmail.send's own answer.
     */
    public boolean send() throws MessagingException {
        SendEmail email = new SendEmail();
        email.setSmtpHost(System.getProperty("feedback.smtp.host", "127.0.0.1"));
        email.setMailFrom(System.getProperty("feedback.mail.from", "feedback@finance.example"));
        email.setMailTo(System.getProperty("feedback.mail.to", "service@finance.example"));
        email.setEmailccTo(System.getProperty("feedback.mail.cc", "service@finance.example"));
        email.setEmailbccTo(System.getProperty("feedback.mail.bcc", "service@finance.example"));
        email.setSubject("意见反馈");
        email.setMsgContent(body);
        return email.send(System.getProperty("feedback.smtp.port", "25"));
    }
}
