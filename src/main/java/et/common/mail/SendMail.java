/*
 * Builds and sends a plain-text email with optional file attachments through an authenticated SMTP
 * connection. The constructor fills the server, port, login and sender fields from CommonConfig
 * and also assigns the shared static logger, so a SendMail must be constructed before log is used.
 * Callers then set recipients, title, body and attachments through the setters and call send,
 * which checks each required field, connects, assembles a multipart message and transmits it. The
 * static sendMail wraps that sequence for a comma-separated address list and logs the outcome
 * instead of throwing.
 */
package et.common.mail;

import com.ai.cc.pwdencode.K;

import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SendMail {
	protected String smtpip;
	protected String smtpport;
	protected String senderMail;
	protected String senderUserName;
	protected String senderUserPass;
	protected String senderName;
	protected String mailTitle;
	protected String mailBody;
	protected String[] receiveemails = null;
	protected File[] attachments = null;
	/**
	 * Static but only assigned inside the constructor; each new instance reassigns it, and it
	 * stays null until the first instance exists.
	 */
	private static Log log = null;
	
	public SendMail() {
		this.setSmtpip(CommonConfig.getValue("common.mail.smtp"));
		this.setSmtpport(CommonConfig.getValue("common.mail.smtpport"));
		this.setSenderUserName(CommonConfig.getValue("common.mail.username"));
		this.setSenderUserPass(CommonConfig.getValue("common.mail.password"));
		this.setSenderMail(CommonConfig.getValue("common.mail.senderMail"));
		this.setSenderName(CommonConfig.getValue("common.mail.senderName"));
		log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass()); 
	}
	
	public static void sendMail(String address, String title, String mailbody) {
		String[] adds = address.split(",");
		SendMail sm = new SendMail();
		sm.setReceiveemails(adds);
		sm.setMailTitle(title);
		sm.setMailBody(mailbody);
		try {
			sm.send();
			log.info("*****邮件发送成功！*****");
		} catch (Exception e) {
			log.error("*****邮件发送失败！收件人：" + address + "标题：" + title + "内容：" + mailbody + "*****", e);
		}
	}
	
	/**
	 * Checks fields in declaration order and throws IllegalArgumentException for the first one
	 * that is null or blank; receiveemails only needs a non-zero length, so blank entries reach
	 * InternetAddress. Attachments are optional.
	 */
	public void send() throws Exception {
		/**
		 * 数据校验
		 */
		if(this.smtpip == null || this.smtpip.trim().length() == 0){throw new IllegalArgumentException("登陆SMTP服务器地址为空");}
		if(this.smtpport  == null|| this.smtpport.trim().length() == 0){throw new IllegalArgumentException("登陆SMTP端口为空");}
		if(this.senderMail  == null|| this.senderMail.trim().length() == 0){throw new IllegalArgumentException("发件人邮件地址为空");}
		if(this.senderUserName  == null|| this.senderUserName.trim().length() == 0){throw new IllegalArgumentException("登陆SMTP用户名为空");}
		if(this.senderUserPass  == null|| this.senderUserPass.trim().length() == 0){throw new IllegalArgumentException("登陆SMTP用户名为空");}
		if(this.senderName  == null|| this.senderName.trim().length() == 0){throw new IllegalArgumentException("发件人为空");}
		if(this.receiveemails  == null|| this.receiveemails.length == 0){throw new IllegalArgumentException("收件人为空");}
		if(this.mailTitle  == null|| this.mailTitle.trim().length() == 0){throw new IllegalArgumentException("邮件主题为空");}
		if(this.mailBody  == null|| this.mailBody.trim().length() == 0){throw new IllegalArgumentException("邮件内容为空");}
		/**
		 * 格式化收件人邮件地址
		 */
		InternetAddress [] addrs=new InternetAddress[this.receiveemails.length];
		// Each string is parsed into an InternetAddress, so one malformed address aborts the send
		// before any connection is opened.
		for(int i=0;i<this.receiveemails.length;i++){
			addrs[i]=new InternetAddress(this.receiveemails[i]);
		}
		/**
		 * 邮件服务器设置
		 */
		Properties mailProps = new Properties(); 
		// Host and the configured smtpport are put into the properties.
		mailProps.put("mail.smtp.host", this.smtpip); 
		mailProps.put("mail.smtp.port", this.smtpport);
		// With auth enabled the session calls the authenticator below, which receives the user
		// name and the stored password passed through K.k.
		mailProps.put("mail.smtp.auth", "true"); 
		Session mailSession = Session.getInstance(mailProps, new Email_Autherticatorbean(this.senderUserName,K.k(this.senderUserPass))); 
		Transport tran = mailSession.getTransport("smtp"); 
		// Connecting happens before the message is built, so login or network failures surface as
		// exceptions before any body or attachment is read.
		tran.connect(); 
        mailSession.setDebug(true); 
        MimeMessage msg = new MimeMessage(mailSession); 
        // The display name is encoded with the GBK charset.
        msg.setFrom(new InternetAddress(this.senderMail,this.senderName,"GBK")); 
        msg.setRecipients(Message.RecipientType.TO,addrs); 
        msg.setSubject(this.mailTitle); 
        msg.setSentDate(new Date(System.currentTimeMillis())); 
        StringBuffer msgBody = new StringBuffer(this.mailBody);
        MimeMultipart multi = new MimeMultipart(); 
        BodyPart textBodyPart = new MimeBodyPart(); 
        textBodyPart.setText(msgBody.toString()); 
        multi.addBodyPart(textBodyPart); 
        // A null attachments array adds no parts; null entries and files that do not exist are
        // skipped without error.
        for(int i=0;this.attachments !=null && i<this.attachments.length;i++){
             if (this.attachments[i]!=null && this.attachments[i].exists()) {
                 //有附件
                 FileDataSource fds = new FileDataSource(this.attachments[i]); 
                 BodyPart fileBodyPart = new MimeBodyPart(); 
                 fileBodyPart.setDataHandler(new DataHandler(fds)); 
                 // The file name's GB2312 bytes are reinterpreted one per character as ISO-8859-1,
                 // so the header carries those raw bytes.
                 fileBodyPart.setFileName(new String(this.attachments[i].getName().getBytes("GB2312"), "8859_1")); 
                 multi.addBodyPart(fileBodyPart); 
             }
        }
        msg.setContent(multi); 
        // saveChanges updates the message headers from the multipart content before sendMessage
        // runs.
        msg.saveChanges(); 
        tran.sendMessage(msg, msg.getAllRecipients()); 
        tran.close(); 
		
	}
	
	
	public File[] getAttachments() {
		return attachments;
	}
	public void setAttachments(File[] attachments) {
		this.attachments = attachments;
	}
	public String getMailBody() {
		return mailBody;
	}
	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}
	public String getMailTitle() {
		return mailTitle;
	}
	public void setMailTitle(String mailTitle) {
		this.mailTitle = mailTitle;
	}
	
	public String getSenderMail() {
		return senderMail;
	}
	public void setSenderMail(String senderMail) {
		this.senderMail = senderMail;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getSenderUserName() {
		return senderUserName;
	}
	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}
	public String getSenderUserPass() {
		return senderUserPass;
	}
	public void setSenderUserPass(String senderUserPass) {
		this.senderUserPass = senderUserPass;
	}
	public String getSmtpip() {
		return smtpip;
	}
	public void setSmtpip(String smtpip) {
		this.smtpip = smtpip;
	}
	public String getSmtpport() {
		return smtpport;
	}
	public void setSmtpport(String smtpport) {
		this.smtpport = smtpport;
	}
	public String[] getReceiveemails() {
		return receiveemails;
	}
	public void setReceiveemails(String[] receiveemails) {
		this.receiveemails = receiveemails;
	}

}
