/*
 * Thread that connects to the push server, runs the DataClient read loop and acts as its event
 * listener. run picks the host, tries each port in order until one connects, then blocks in
 * readLoop. A type 1 event sends a device report, a type 0 event delivers the message with
 * automatic feedback, and a type 2 event tears the client down. Any failure calls resetClient,
 * which closes the client, marks the service paused and detaches from it.
 */
package unnamed;

import android.util.Log;

import com.tortemex.ipush.client.service.PushService;

import java.net.InetSocketAddress;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 客户端数据连接线程。
 * 负责进行自动消息反馈以及消息接收处理
 * 
 */
public final class PushClientThread extends Thread implements EventListener {

	private DataClient client;
	private PushService service;

	public PushClientThread(PushService service) {
		this.service = service;
	}

	/**
	 * 重置连接
	 */
	private void resetClient() {
		// Clearing service.connection and this field detaches both sides; a second call only tries
		// to close again.
		closeClient();
		if (null != service) {
			service.state = PushService.State.paused;
			service.connection = null;
			service = null;
		}
	}

	/**
	 * 发送心跳包
	 */
	public final void sendHeartbeat() {
		// Failures while starting the sender thread reset the client like any other send error.
		try {
		    // 发送心跳包动作必须保证client不为null。
			if (null != client) {
		    	// 异步发送心跳包。
			    new Thread(new HeartbeatSender(this.client, (byte) 0)).start();
			} else {
				Log.w("PushService", "dataClient is null in heartbeat.");
			}
		} catch (Throwable e) {
			Log.w("PushService", "ErrMsg : " + e.getMessage());
			resetClient();
		}
	}

	/**
	 * 发送上报包
	 */
	public final void sendReport(String tagsStr) {
		try {
			// 1.初始化上报包基本参数。
			ReportMsg reportPacket = new ReportMsg();
			// The report puts the device id in title and the OS version in url.
			reportPacket.title = AndroidHelper.getDeviceId3(this.service);
			reportPacket.url = (AndroidHelper.getOsVersion());
			
			// 2.初始化extra字段。
			JSONObject extras = new JSONObject();
			extras.put("brand", AndroidHelper.getBrand());
			extras.put("model", AndroidHelper.getModel());
			extras.put("net", AndroidHelper.getNetworkType(this.service));
			extras.put("ver", "0.5.4");
			// FirstRun is added only when PushPreferences reports a changed app version.
			if (PushPreferences.checkAppVersionChanged(this.service)) {
				Log.d("PushService", "first run.");
				extras.put("FirstRun", "1");
			}
			String extra = extras.toString();

            // 3.设置appList。
			List<ReportItem> appList = new ArrayList<ReportItem>();
			// Only the host app itself is listed, with its package name and version name.
			ReportItem currApp = new ReportItem();
			currApp.label = (AndroidHelper.getPackageName(this.service));
			currApp.value = (AndroidHelper.getVersionName(this.service));
			currApp.enabled = true;
			appList.add(currApp);
			reportPacket.items = appList;
			// 4.设置tags。
			if (null != tagsStr) {
				reportPacket.extra = (tagsStr);
			}
			// 5.设置extras字段。
			if (null != extra) {
				reportPacket.setContent(extra);
			}

			// 6.设置消息类型。
			reportPacket.setType((byte) 1);

            // 7.发送。
			if (null != client) {
				Log.d("PushService", "Send a report to server.");
				client.send(reportPacket);
			} else {
				Log.w("PushService", "dataClient is null.(Send report)");
			}
		} catch (Throwable e) {
			Log.w("PushService", "ErrMsg : " + e.getMessage());
			resetClient();
		}
	}

	/**
	 * 发送反馈包
	 */
	public final void sendFeedback(String appId, long msgId, String feedback, int action) {
		try {
			// 1.初始化反馈包。
			FeedbackPacket feedbackPacket = new FeedbackPacket();
			// Fields are filled as appId into msgId, msgId into deviceToken and action into state.
			feedbackPacket.msgId = appId;
			feedbackPacket.deviceToken = msgId;
			feedbackPacket.state = (byte) action;

			// 2.设置消息类型。
			feedbackPacket.setType((byte) 2);

			// 3.设置extras字段。
			String extra = "";
			// Null or empty feedback sends an empty content string, not an empty JSON object.
			if (null != feedback && !"".equals(feedback)) {
				JSONObject extras = new JSONObject();
				extras.put("feedback", feedback);
				extra = extras.toString();
			}
			feedbackPacket.setContent(extra);

			// 4.发送反馈信息。
			if (null != client) {
				Log.d("PushService", "Send a feedback to server.");
				client.send(feedbackPacket);
			} else {
				Log.w("PushService", "dataClient is null.(Send feedback)");
			}
		} catch (Throwable e) {
			Log.w("PushService", "ErrMsg : " + e.getMessage());
			resetClient();
		}
	}

	@Override
	public final void handleEvent(IEvent event) {
		// Dispatches on getType: 0 is data, 1 is connected, 2 is broken pipe; any throwable resets
		// the client.
		try {
			// 0: 数据事件
			if (event.getType() == 0) {
				DataEvent dataEvent = (DataEvent) event;
				if (dataEvent.message instanceof MessagePacket) {
					MessagePacket messagePacket = (MessagePacket) dataEvent.message;
					
					// 服务已停止时关闭连接并停止服务，否则处理收到的消息。
					PushService.State state = PushPreferences
							.getServiceState(service);
					// needStart is true when the stored state is stopped; the service then stops
					// itself and drops the connection instead of handling the message.
					boolean needStart = (null != state
							&& state.equals(PushService.State.stopped) && null != service);
					if (needStart) {
						service.stopSelf();
						resetClient();
					} else {
						Log.d("PushService", messagePacket.msgId + "->" + messagePacket.getContent());
						// Non-JSON content, or a missing notifyType in getString, throws into the
						// outer catch and resets the client.
						JSONObject json = new JSONObject(messagePacket.getContent());
						String feedback = json.optString("feedback");
						String notifyType = json.getString("notifyType");

						Long msgId = messagePacket.msgId;
						// Only nonzero ids with notifyType 1 or 2 are handled, and feedback is
						// sent before the service handles the message; all other messages are
						// ignored.
						if (null != msgId && msgId.longValue() != 0
								&& null != notifyType
								&& ("1".equals(notifyType) || "2"
										.equals(notifyType))) {
							// 校验消息id正确性。
							if (PushPreferences.updateLastMsgId(service, msgId,
									Integer.parseInt(notifyType))) {
								// 自动反馈。
								sendFeedback(messagePacket.appId,
										messagePacket.msgId, feedback, 0);

								// 通知处理。
								service.handleMessage(messagePacket);
							} else {
								// Reached when updateLastMsgId rejects the id, so the message gets
								// no feedback and no delivery.
								Log.w("PushService", "msgId(" + msgId + ") is smaller than lastMsgId.");
							}
						}
					}
				} else {
				    // 非消息包，重置心跳标记。
				    PushPreferences.setHeartBeatFlag(service, 0);
				}
			// 1: 连接成功事件
			} else if (event.getType() == 1) {
				try {
					// Waits half a second after connecting before the report is built.
					Thread.sleep(500);
				} catch (InterruptedException e) {
				    ;
				}
				// 获取标签。
                Set<String> tagSet = PushPreferences.getNotificationTags(this.service);
				StringBuffer tags = null;
				if (null != tagSet && tagSet.size() > 0) {
					// Tags are joined with a leading and a trailing comma, so {a, b} gives
					// ",a,b,"; the set's iteration order decides the order.
					tags = new StringBuffer(",");
					Iterator<String> it = tagSet.iterator();
					while (it.hasNext()) {
						tags.append(it.next() + ",");
					}
				}
				// With no tags the report's extra field stays unset.
				sendReport(null == tags ? null : tags.toString());
			// 2: 管道断开事件
			} else if (event.getType() == 2) {
				// A broken pipe tears down the client and detaches the service.
				Log.e("PushService", "IEvent.BROKEN_PIPE");
                resetClient();
			}
		} catch (Throwable e) {
			Log.e("PushService", "ErrMsg : " + e.getMessage());
			resetClient();
		}
	}

	/** 关闭Client */
	public final void closeClient() {
		if (null != this.client) {
			try {
				this.client.close();
			} catch (Throwable e) {
				Log.e("PushService", "ErrMsg : " + e.getMessage());
			} finally {
				// client is set to null in finally, so later sends find null and log instead of
				// writing.
				this.client = null;
			}
		}
	}

	/**
	 * 线程运行。<br>
	 */
	@Override
	public final void run() {
		try {
			String ip = "";
			// 1.确定服务器地址。
			
            boolean debugMode = PushPreferences.isDebugMode(this.service);
            // Debug mode reads the host from a system property with a fixed fallback address.
            if (debugMode) {
                ip = System.getProperty("ipush.host", "203.0.113.10"); // 调试模式使用固定地址。
            } else {
                if ("".equals("push.example")) {
                    String[] ips = "".split(",");
                    ip = ServerIpResolver.pickRandom(ips);
                } else {
                    ip = ServerIpResolver.getServerIp(service,
                            System.getProperty("ipush.host", "push.example"));
                }
            }
			
			this.client = new DataClient(this, ip, PushService.ports);

			// 2.建立连接。
			DataClient dataClient = this.client;
			boolean connected = false;
			// Ports are tried in order until one connects, and each connect attempt is bounded by
			// a 10 s timeout.
			for (int i = 0; !connected && i < dataClient.ports.length; i++) {
				try {
					int port = dataClient.ports[i];
					try {
						dataClient.channel = SocketChannel.open();
						dataClient.channel.socket().connect(
								new InetSocketAddress(dataClient.host, port),
		                        10000);
						// The connect runs in blocking mode; the switch to non-blocking afterwards
						// is required before the channel can register with a selector.
						dataClient.channel.configureBlocking(false);
						dataClient.selector = Selector.open();
						dataClient.channel.register(dataClient.selector, 1);

						// The ConnectedEvent is handled on this thread, so the report is sent
						// before readLoop starts.
						dataClient.listener.handleEvent(
								new ConnectedEvent(dataClient));
					} catch (Exception e) {
						throw e;
					}
					connected = true;
					Log.d("DataClient",
							"Connection success.port=" + dataClient.ports[i]);
				} catch (Exception e) {
					Log.w("DataClient",
							"Connection failed.port=" + dataClient.ports[i] + "." + e.getMessage());
					// A failed attempt closes whatever was opened so that the next port starts
					// fresh.
					dataClient.close();
				} catch (Error e) {
					Log.w("DataClient", 
							"Connection failed(FATAL EXCEPTION).port=" + dataClient.ports[i] + "." + e.getMessage());
					dataClient.close();
				}
			}
			// When no port connected, the broken-pipe path reaches resetClient, which sets client
			// to null, so readLoop below is skipped.
			if (!connected) {
				dataClient.listener.handleEvent(new BrokenPipeEvent(dataClient));
			}
			
			if (this.client != null) {
				// Blocks this thread until the connection ends.
				this.client.readLoop();
			} else {
				Log.w("PushService", "dataclient is null....");
			}

		} catch (Throwable e) {
			Log.w("PushService", "ErrMsg : " + e.getMessage());
			resetClient();
		}
	}
}
