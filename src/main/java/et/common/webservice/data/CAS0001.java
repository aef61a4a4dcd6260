/*
 * Payload aliased to the interboss XML root, carrying a nested SvcCont. Its main method prints the
 * K.j result of its own text, then K.k applied to that result.
 */
package et.common.webservice.data;

import com.ai.cc.pwdencode.K;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("interboss")
public class CAS0001 extends Payload {
	SvcCont svccont = new SvcCont();

	public static class SvcCont {
		String username = "aaa";
		String password = "a1";
	}

	public static void main(String[] args) throws Exception {

		String crypt = K.j(new CAS0001().toString());
		System.out.println(crypt);
		System.out.println(K.k(crypt));

	}

}
