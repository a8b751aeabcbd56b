/*
 * Checks whether a host and port can be reached from this device and returns a text report.
 * diagnose() resolves the host and calls tryConnect first from the default local address, then
 * from every address of every network interface. Each attempt appends its own line to one shared
 * buffer. getActiveNetworkInfo2 separately describes the active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * 网络连接诊断
 * 
 *
 */
public final class NetworkDiagnostics {

	/**
	 * NetDiagnosisThread reads this field directly to obtain the telephony service.
	 */
	Context  context;
	private int port;
	private String host;

	public NetworkDiagnostics(Context context, String host, int port) {
		this.context = context;
		this.host = host;
		this.port = port;
	}

	/**
	 * Binds a new socket to the local address on an ephemeral port, so the connection leaves
	 * through that address, then connects with a 10-second timeout. A failed bind counts as
	 * unreachable, the same as a failed connect. The result text has no line break, so the
	 * caller's suffix ends the line.
	 */
	private static boolean tryConnect(InetAddress localAddress ,InetAddress remoteAddress,int port, StringBuffer sb){
		boolean connected = false;;
		Socket s = null;
		try {
			s =	new Socket();
			s.bind(new InetSocketAddress(localAddress,0));
			s.connect(new InetSocketAddress(remoteAddress,port),10000);
			sb.append("SUCCESS -connection established! Local: " + localAddress.getHostAddress()
					+ " remote: " +remoteAddress.getHostAddress()
					+" port" + port);
			connected = true;
		}catch(IOException e){
			sb.append("FAILRE - CAN not connect! Local: " + localAddress.getHostAddress()
					+ " remote: " +remoteAddress.getHostAddress()
					+" port" + port);
			connected = false;
		}finally{
			if(s != null){
				try{
					s.close();
				}catch(IOException e){
					sb.append("Error occurred while closing socket..");
				}
			}
		}
		return connected;
	}

	public final String diagnose() throws SocketException,UnknownHostException{
		// Resolves once up front; UnknownHostException here propagates to the caller.
		InetAddress remote = InetAddress.getByName(host);
		int port = this.port;
		StringBuffer sb = new StringBuffer("");
		InetAddress ia = InetAddress.getLocalHost();
		sb.append("未指定网络接口\r\n");
		sb.append("local:"+ia+"  remote:"+remote+"\r\n");

		sb.append("remote type");
		if(remote instanceof Inet4Address){
			sb.append("ipv4\r\n");
		}else if(remote instanceof Inet6Address){
			sb.append("ipv6\r\n");
		}else{
			sb.append("host unknown\r\n");
		}
		if(tryConnect(ia, remote, port, sb)){
			sb.append("remote 可达\r\n");
		}else{
			sb.append("remote 不可达\r\n");
		}

		// Loopback and IPv6 addresses get their own attempts too, so one interface can add several
		// lines.
		for(Enumeration<NetworkInterface> enumNi = NetworkInterface.getNetworkInterfaces(); enumNi.hasMoreElements();){
			NetworkInterface ni = enumNi.nextElement();
			Enumeration<InetAddress> enumAddr = ni.getInetAddresses();
			sb.append("网络接口类型:"+ni.toString()+"\r\n");
			while (enumAddr.hasMoreElements()) {
				InetAddress addr = enumAddr.nextElement();
				sb.append("InetAddress:"+addr.toString());
				if(tryConnect(addr, remote, port, sb)){
					sb.append("可达\r\n");
				}else{
					sb.append("不可达\r\n");
				}
			}
		}
		return sb.toString();
	}

	public final  String getActiveNetworkInfo2(){
		String ret = "";
		try{
			ConnectivityManager mConnMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = mConnMgr.getActiveNetworkInfo();
			// With no active network info is null, and the caught exception comes back as "error:"
			// plus its message.
			ret = info.toString();
		}catch(Exception e){
			ret = "error:" + e.getMessage();
		}

		return ret;
	}
}
