/*
 * Owns one non-blocking socket channel and its selector, reads length-prefixed packets from the
 * channel and writes encoded messages to it. A connecting thread fills channel and selector, then
 * calls readLoop. readLoop blocks on the selector, splits incoming bytes into packets using the
 * body length in each header, decodes each one and hands it to the listener as a DataEvent. Any
 * read or write failure closes the channel and selector and raises a BrokenPipeEvent so the
 * listener can react. send may run on other threads while readLoop is blocked.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

/**
 * 客户端套接字连接程序
 * 负责连接服务端套接字、读写操作
 *
 */
public final class DataClient {

	/** 服务器ip */
	public String host;
	/** 通讯端口 */
	public int[] ports;
	/** 服务状态 */
	private boolean running = true;
	/** socket通道 */
	public SocketChannel channel;
	/** 选择器 */
	public Selector selector;
	/** 事件监听器 */
	public EventListener listener;

	public DataClient(EventListener listener, String host, int[] ports) {
		this.listener = listener;
		this.host = host;
		this.ports = ports;
	}
	
	/** 事件通知 */
	private void notifyListener(IEvent event) {
		this.listener.handleEvent(event);
	}

	/** 读取数据直到至少need字节 */
	private static byte[] fill(SocketChannel channel, byte[] data, int need) throws Exception {
		// Starts from the bytes already held and reads until the total reaches need. The limit is
		// cut to the shortfall so no byte past need is taken from the channel. A read of 0 just
		// loops again and end of stream (-1) throws. Example: 2 held bytes with need 5 set a limit
		// of 3 on the first pass.
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(data, 0, data.length);
		ByteBuffer chunk = ByteBuffer.allocate(need);
		while (packet.size() < need) {
			((Buffer) chunk).clear();
			((Buffer) chunk).limit(need - packet.size());
			int ret = channel.read(chunk);
			if (ret > 0) {
				packet.write(chunk.array(), 0, ret);
			} else if (ret == -1) {
				throw new Exception("readCount : " + ret);
			}
		}
		return packet.toByteArray();
	}

	/**
	 * Loops while select reports ready keys; if running is false it closes the client and returns
	 * instead of reading.
	 */
	public final void readLoop() {
		try {
			{
				while ((this.selector.select() > 0)) {
					if ((this.running)) {
						{
							Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
							while ((iterator.hasNext())) {
								SelectionKey key = (SelectionKey)iterator.next();
								{
									if ((key.isReadable())) {
										// Each readable event takes at most 1024 bytes in one
										// read; longer packets are completed by the extra reads
										// below.
										ByteBuffer buffer = ByteBuffer.allocate(1024);
										SocketChannel channel = (SocketChannel)key.channel();
										channel.configureBlocking(false);
										int readCount = channel.read(buffer);
										((Buffer) buffer).flip();
										if (readCount > 0) {
											byte[] data = new byte[readCount];
											buffer.get(data);
											// 按包头中的长度逐个拆出数据包
											while (true){
												// The header is 5 bytes, one leading byte and then a
												// 4-byte length at offset 1, so a short first read
												// is topped up to 5 bytes before parsing.
												if (data.length < 5) {
													data = fill(channel, data, 5);
												}
												byte[] lenBuf = new byte[4];
												System.arraycopy(data, 1, lenBuf, 0, lenBuf.length);
												// The 4 length bytes are read through a fresh
												// protocol instance, so readInt applies that
												// protocol's byte order.
												BinaryProtocol protocol = (BinaryProtocol)new ProtocolFactory().createProtocol();
												((InputTransport)protocol.getInputTransport()).reset(lenBuf, lenBuf.length);
												int bodyLen = protocol.readInt();
												// Rejects negative lengths and lengths whose sum
												// with the 5-byte header would overflow int.
												if (bodyLen < 0 || bodyLen > Integer.MAX_VALUE - 5) {
													throw new Exception("packet length : " + bodyLen);
												}
												// len is the whole packet size: a body of 20 gives
												// 25, so 30 held bytes mean one full packet plus 5
												// bytes of the next.
												int len = bodyLen + 5;
												// The held bytes cover more than one packet. decode
												// receives the whole held array, and the bytes from
												// len onward are kept as the start of the next pass.
												if ((len < data.length)) {
													Message2 element = PacketCodec.getInstance().decode(data);
													this.notifyListener(new DataEvent(element, this));
													{
														byte[] newData = new byte[(data.length - len)];
														System.arraycopy(data, len, newData, 0, data.length - len);
														data = newData;
													}
													continue;
												}
												else if (len == data.length) {
													Message2 element = PacketCodec.getInstance().decode(data);
													this.notifyListener(new DataEvent(element, this));
													break;
												}
												else if (len > data.length) {
													ByteArrayOutputStream packet = new ByteArrayOutputStream();
													packet.write(data, 0, data.length);
													ByteBuffer chunk = ByteBuffer.allocate(1024);
													int temp = len - data.length;
													for (int readLen = 0; readLen < temp; ) {
														((Buffer) chunk).clear();
														((Buffer) chunk).limit(Math.min(chunk.capacity(), temp - readLen));
														int ret = channel.read(chunk);
														if (ret > 0) {
															packet.write(chunk.array(), 0, ret);
															readLen += ret;
														} else if (ret == -1) {
															throw new Exception("readCount : " + ret);
														}
													}
													Message2 element = PacketCodec.getInstance().decode(packet.toByteArray());
													this.notifyListener(new DataEvent(element, this));
													break;
												}
												break;
											}
										}
										else if (readCount == -1) {
											throw new Exception("readCount : " + readCount);
										}
										// Keeps the key registered for reads only, the same
										// interest set 1 used at registration.
										key.interestOps(1);
									}
									// The selector does not clear its selected set by itself;
									// removing the key lets a later select report it afresh.
									this.selector.selectedKeys().remove(key);
								}
							}
						}
					}
					else {
						this.close();
						return;
					}
				}
			}
		}
		catch (Exception e) {
			{
				// Any failure lands here, including decode or listener errors: resources are
				// closed first, then the listener gets a BrokenPipeEvent.
				Log.w("DataClient", "Exception(read)." + e.getMessage());
				Log.i("DataClient", "Notify listener to reconnect.");
				this.close();
				this.listener.handleEvent(new BrokenPipeEvent(this));
			}
		}
	}

	/**
	 * Encodes the message and loops on write, because a non-blocking channel may accept only part
	 * of the buffer per call; when running is false it only closes.
	 */
	public final void send(Message2 element) {
		if ((this.running)) {
			try {
				byte[] data = PacketCodec.getInstance().encode(element);
				ByteBuffer buffer = ByteBuffer.wrap(data);
				while (buffer.hasRemaining()) {
					this.channel.write(buffer);
				}
			}
			catch (Exception e) {
				{
					// A failed write is handled like a failed read: the client closes and the
					// listener receives a BrokenPipeEvent.
					Log.w("DataClient", "Exception(write)." + e.getMessage());
					Log.d("DataClient", "Notify listener to reconnect.");
					this.close();
					this.listener.handleEvent(new BrokenPipeEvent(this));
				}
			}
		}
		else {
			this.close();
		}
	}

	public final void close() {
		// Socket, channel and selector are closed in separate steps so one failure does not stop
		// the others; each step's exception is only logged.
		if (this.channel != null) {
			try {
				{
					{
						Socket socket = this.channel.socket();
						if (socket != null) {
							{
								socket.close();
							}
						}
					}
				}
			}
			catch (Exception e) {
				Log.w("DataClient", "Exception(destroy)." + e.getMessage());
			}
			try {
				this.channel.close();
			}
			catch (Exception e) {
				Log.w("DataClient", "Exception(destroy)." + e.getMessage());
			}
		}
		if (this.selector != null) {
			if (this.selector.isOpen()) {
				try {
					this.selector.close();
				}
				catch (Exception e) {
					Log.w("DataClient", "Exception(destroy)." + e.getMessage());
				}
			}
		}
	}
}
