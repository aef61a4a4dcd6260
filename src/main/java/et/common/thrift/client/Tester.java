/*
 * Demonstrates a retry-once pattern: connect, fail, wait one second, then connect again.
 */
package et.common.thrift.client;

public class Tester {
	public static void main(String[] args) {
		Thread th = new Thread(new Runnable() {
			
			private void connect() {
				System.out.println("connect");
			}
			
			@Override
			public void run() {
				try {
					connect();
					throw new Exception();
					
				} catch (Exception e) {
					e.printStackTrace();
					try {
						Thread.sleep(1000);
						connect();
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		// Calling run rather than start executes the body on the main thread.
		th.run();

	}

}
