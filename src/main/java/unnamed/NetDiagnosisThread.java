/*
 * Runs a fixed set of network probes against five hard-coded URLs on a background thread and logs
 * each result. For each URL it takes the host and scheme, then runs ping, DNS resolution, route
 * tracing, a TCP connect, a per-interface connection check and a telephony dump, and logs each
 * through AppLogger. After the whole list it calls StatsReporter.report(). The static running and
 * finished flags are shared by every instance, so callers poll isRunning and isFinished and end
 * the loop with stopRunning().
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.tortemex.news2.IfengNewsApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络测试线程
 */
public final class NetDiagnosisThread extends Thread {

	/**
	 * Cleared by stopRunning(), by loss of connectivity, or at the end of run().
	 */
	public static boolean running = false;// 运行中状态位
	/**
	 * Set only after a full pass and never reset to false in this class, so it stays true for
	 * later runs.
	 */
	public  static boolean finished = false;// 完成状态位

	private static NetDiagnosisThread instance = null;
	private List<String> urls = new ArrayList<String>();
	private Context context;

	private NetDiagnosisThread(){}

	private NetDiagnosisThread(Context context) {
		this.context = context;
		urls.add("http://api.news.example/ClientNews?id=SYLB10,SYDT10"); // 列表
		urls.add("http://api.news.example/ipadtestdoc?aid=98295717"); // 文章1
		urls.add("http://api.news.example/ipadtestdoc?aid=98295722");// 文章2
		urls.add("http://img.news.example/mw640_q75/pic.news.example/pic/20150501/3433067b10b120e7214e_size52_w498_h750.jpg"); // 大图
		urls.add("http://comment.news.example/geti.php?pagesize=20&p=0&docurl=http%3A%2F%2Fwap.news.example%2Fnews.jsp%3Faid%3D98293084&type=all"); // 评论列表
	}

	// 不缓存实例，每次返回新的线程对象
	public static NetDiagnosisThread getInstance(Context context){
		if(instance== null){
			return new NetDiagnosisThread(context);
		}
		return instance;
	}

	public static void stopRunning(){
		running = false;
	}

	public static boolean isRunning(){
		return running;
	}

	public static boolean isFinished(){
		return finished;
	}


	@Override
	public final void run() {
		// Set when run() begins, so a stopRunning() call made before the thread starts has no
		// effect.
		running = true;
		if(urls!=null && urls.size()>0) {
			for (String url : urls) {
				// These returns skip the report and leave finished false; running is cleared.
				if(!NetworkState.isConnected()){
					running = false;
					return;
				}

				// The flag is checked once per URL, so the URL in progress finishes all of its
				// probes before the loop exits.
				if(!running){
					return;
				}

				final Uri uri = Uri.parse(url);
				String host = uri.getHost();
				String scheme = uri.getScheme();

				// 执行ping
				PingTool ping = new PingTool(host);//ping
				// Uri.getHost() gives null for a URL it cannot parse, and that null is passed to
				// every probe.
				AppLogger.logInfo("NetLogManager", new StringBuffer().append("pingRun: host:").append(host+"\r\n").append(ping.ping()));

				// 执行dns解析
				DnsResolver dns = new DnsResolver(host);
				// The return value is ignored; addresses and delay are read back from the object.
				dns.resolve();
				AppLogger.logInfo("NetLogManager", new StringBuffer().append("dnsRun: host:").append(host+"\r\n")
						.append("address:"+dns.getAddresses())
						.append("delay:"+dns.getDelay()));

				// 执行路由跟踪
				RouteTracer route = new RouteTracer(host);
				route.trace();
				AppLogger.logInfo("NetLogManager", new StringBuffer().append("traceRouteRun: host:").append(host+"\r\n")
						.append("route:"+route)
						.append("address:"+route.getIp()));

				// 执行socket连接
				TcpProbe socket;
				StringBuffer socketConnectLog = new StringBuffer();
				socketConnectLog.append("socketConnectRun:");
				socketConnectLog.append("host:"+host);
				socketConnectLog.append(" scheme:"+scheme+"\r\n");
				// The port follows the scheme, 80 for http and 443 for https; any other scheme
				// skips the connect and logs a note.
				if("http".equals(scheme)){
					socket = new TcpProbe(host, 80);
				}else if("https".equals(scheme)){
					socket = new TcpProbe(host, 443);
				}else{
					socketConnectLog.append("非http协议");
					socket = null;
				}
				if(socket!=null){
					socket.connect();

					socketConnectLog.append("state:"+(socket.getErrorCode()==0?"success":"fail"));
					// Stays 0 when the connect failed, because TcpProbe sets it only on success.
					socketConnectLog.append("delay:"+socket.delay);
				}
				AppLogger.logInfo("NetLogManager", socketConnectLog);

				// 查看net状态
				NetworkDiagnostics netInfo;
				StringBuffer netLog = new StringBuffer();
				netLog.append("netInfoRun:");
				netLog.append("host:"+host);
				netLog.append(" scheme:"+scheme+"\r\n");
				if("http".equals(scheme)){
					netInfo = new NetworkDiagnostics(context,host,80);
				}else if("https".equals(scheme)){
					netInfo = new NetworkDiagnostics(context,host,443);
				}else{
					netLog.append("非http协议");
					netInfo = null;
				}
				if(netInfo!=null){
					netLog.append(netInfo.getActiveNetworkInfo2()+"\r\n");
					// diagnose() throws when resolution or interface listing fails; the message is
					// logged and the telephony details are still collected.
					try{
						String diagnoseResult = netInfo.diagnose();
						netLog.append(diagnoseResult+"\r\n");
					}catch(Exception e){
						netLog.append("error:"+e.getMessage()+"\r\n");
					}

					StringBuffer stringBuffer = new StringBuffer("");
					TelephonyManager tm = (TelephonyManager)netInfo.context.getSystemService(Context.TELEPHONY_SERVICE);
					netLog.append(stringBuffer
							.append("SimState:" + tm.getSimState() + "\r\n") // 获取手机SIM卡状态
							.append("DeviceId:" + DeviceUtil.getDeviceId(IfengNewsApp.getInstance()) + "\r\n")
							.append("DeviceSoftwareVersion:" + tm.getDeviceSoftwareVersion() + "\r\n")
							.append("NetworkOperator:" + tm.getNetworkOperator() + "\r\n")
							.append("NetworkOperatorName:" + tm.getNetworkOperatorName() + "\r\n")
							.append("NetworkType:" + tm.getNetworkType() + "\r\n")
							.append("PhoneType:" + tm.getPhoneType() + "\r\n")
							.append("SimOperator:" + tm.getSimOperator() + "\r\n")
							.append("SimOperatorName:" + tm.getSimOperatorName() + "\r\n")
							.toString());
				}
				AppLogger.logInfo(this, netLog);

			}

			// Reached only when every URL in the list was processed.
			StatsReporter.report();
		}
		finished = true;
		running = false;
	}

}
