/*
 * A JavaMail authenticator that answers every credential request with the user name and password
 * given to the constructor.
 */
package et.common.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * SMTP 登录认证: 用户名与(已解码的)密码
 */
public class Email_Autherticatorbean extends Authenticator {
	private String userName;
	private String password;

	public Email_Autherticatorbean(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	/**
	 * JavaMail calls this when the server asks for login, and it returns a new
	 * PasswordAuthentication each time.
	 */
	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
