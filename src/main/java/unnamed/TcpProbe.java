/*
 * Times a TCP connect to a host and port and records success or failure on the object instead of
 * returning it.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * TCP端口连接探测
 * 
 *
 */
public final class TcpProbe extends BaseDiagnostic {
	private int port;
	private boolean connected;
	private String host;
	long delay ;


	public TcpProbe(String host,int port) {
		this.host = host;
		this.port = port;
	}

	public final String connect() {
		long start = System.currentTimeMillis();
		Socket socket = null;
		try {
			socket = new Socket();

			try {
				socket.setSoTimeout(5000);
			} catch (SocketException e) {
				e.printStackTrace();
			}

			// An unresolvable host makes connect throw UnknownHostException, which gives errorCode
			// 3. Refusal or the 5-second timeout gives errorCode 2.
			socket.connect(new InetSocketAddress(host, port), 5000);
			connected = socket.isConnected();
			if(connected){
				// Measured only on success; otherwise delay stays 0.
				delay = System.currentTimeMillis() - start;
			}else{
				errorCode = 2; // connect failed
			}
		}
		catch (UnknownHostException e)
		{
			errorCode = 3; // unknown host
		}
		catch (IOException e)
		{
			errorCode = 2; // connect failed
		}
		finally
		{
			if (socket != null)
			{
				try
				{

					socket.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		// Always null; results come from getErrorCode(), delay and toString().
		return null;
	}

	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		result.append("Port:");
		result.append(port);
		result.append(" Delay:");
		result.append(delay);
		result.append(" Connected:");
		result.append(connected);
		return result.toString();
	}
}
