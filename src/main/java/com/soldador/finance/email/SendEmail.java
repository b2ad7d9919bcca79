/*
 * Builds and sends one MIME email with the JavaMail API. Callers set the addresses, subject, body,
 * attachments and host through the setters, then call send with a port. send creates a Session
 * from those fields, writeEmail fills a MimeMessage, and Transport delivers it. All settings live
 * in instance fields, so one object holds the setup for a single message.
 */
package com.soldador.finance.email;

import android.util.Log;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SendEmail {
	private static final String TAG="SendEmail";
	private String mailTo =null;	//收件人的email地址
	private String mailFrom=null;	//发送人email地址
	private String smtpHost=null;
	private String subject; // 邮件主题
	private String msgContent;	//邮件内容
	/**
	 * Holds attachment file names as Strings; each name is appended to messageBasePath to form the
	 * file path.
	 */
	private Vector attachedFileList; //附件的文件列表
	private boolean debug =false;
	/**
	 * Joined to each file name by plain concatenation, so it needs its own trailing separator:
	 * base /sdcard/mail and file a.pdf give /sdcard/maila.pdf.
	 */
	private String messageBasePath =null;	//邮件附件文件所在的路径
	private String emailAccount=null;	//邮件发送器的邮件账号
	private String emailPwd=null;	//邮件发送器的邮箱密码
	private String messageContentType="text/html;charset=utf-8";	//设置邮件的文本类型和字符集
	private String emailbccTo=null;	//密送的邮件地址
	private String emailccTo=null;	//抄送的邮件地址

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}
	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}
	public void setSmtpHost(String smtpHost) {
		this.smtpHost = smtpHost;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	public void setMessageBasePath(String messageBasePath) {
		this.messageBasePath = messageBasePath;
	}
	public void setSubject(String subject){
		this.subject =subject;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public void setAttachedFileList(Vector attachedFileList){
		this.attachedFileList=attachedFileList;
	}

	public void setEmailAccount(String emailAccount){
		this.emailAccount=emailAccount;
	}

	public void setEmailPwd(String emailPwd){
		this.emailPwd=emailPwd;
	}
	public void setMessageContentType(String messageContentType){
		this.messageContentType=messageContentType;
	}

	public void setEmailbccTo(String emailbccTo){
		this.emailbccTo=emailbccTo;
	}

	public void setEmailccTo(String emailccTo){
		this.emailccTo=emailccTo;
	}


	/**
	 * Writes the message and sends it through the SMTP server smtpHost on the given port.
	 */
	public boolean send(String smtpPort) throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", smtpHost);
		props.put("mail.smtp.port", smtpPort);
		Session session = Session.getInstance(props);
		session.setDebug(debug);
		Message msg = new MimeMessage(session);
		writeEmail(session, msg);
		// Transport.send connects to the session's host and port, sends the message and then
		// closes the connection.
		Transport.send(msg);
		return true;
	}

	/**
	 * @desc 创建邮件内容
	 * @param session
	 * @param msg
	 *
	 *
	 */
	private void writeEmail(Session session, Message msg) throws MessagingException {
		Multipart mp = new MimeMultipart();
		//创建发件人
		if(mailFrom!=null){
			msg.setFrom(new InternetAddress(mailFrom));
			Log.i(TAG, "发件人邮件地址："+mailFrom);

			//创建收件人
			if(mailTo!=null){
				msg.setRecipient(Message.RecipientType.TO, new InternetAddress(mailTo));
				Log.i(TAG, "收件人邮件地址:"+mailTo);

				//设置抄送的邮件地址
				if(emailccTo!=null){
					msg.setRecipient(Message.RecipientType.CC, new InternetAddress(emailccTo));
					Log.i(TAG, "抄送邮件地址"+emailccTo);

					//设置密送的邮件地址
					if(emailbccTo!=null){
						msg.setRecipient(Message.RecipientType.BCC,new InternetAddress(emailbccTo));
						Log.i(TAG, "密送邮件地址"+emailbccTo);

						//创建邮件主题
						msg.setSubject(subject);
						Log.i(TAG, "邮件主题:"+subject);

						//设置回复的邮件地址
						msg.setReplyTo(new InternetAddress[]{new InternetAddress(mailFrom)});


						MimeBodyPart mbp=new MimeBodyPart();
						if(msgContent!=null){
							Log.i(TAG, "邮件内容"+this.msgContent);
							// A null body still gets an empty part, so the multipart always has
							// the text part first and any attachments after it.
							mbp.setContent(this.msgContent,this.messageContentType);
						}else{
							mbp.setContent("",this.messageContentType);
						}
						mp.addBodyPart(mbp);

						//遍历附件列表
						if(attachedFileList!=null){
							Enumeration efile=attachedFileList.elements();
							while(efile.hasMoreElements()){
								String filename=(String)efile.nextElement();
								mbp=new MimeBodyPart();
								// FileDataSource opens the file only when its data is read, so a
								// missing file fails during sending rather than here.
								FileDataSource fds=new FileDataSource(messageBasePath+filename);
								mbp.setDataHandler(new DataHandler(fds));
								// Only the file's own name, without the base path, becomes the
								// attachment name.
								mbp.setFileName(fds.getName());
								mp.addBodyPart(mbp);
								Log.i(TAG,"Email发送的附件为："+messageBasePath+filename);

							}
						}
						// The multipart becomes the message content only here, after the body and
						// every attachment have been added.
						msg.setContent(mp);
					}else{
						Log.i(TAG, "没有指定密送邮件地址");
					}
				}else{
					Log.i(TAG, "没有指定抄送邮件地址");
				}
			}else{
				Log.i(TAG, "没有指定收件人邮件地址");

			}

		}else{
			Log.i(TAG, "没有指定发件人邮件地址");
		}

	}

}
