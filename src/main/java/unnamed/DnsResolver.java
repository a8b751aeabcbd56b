/*
 * Resolves a host name to address strings and times the lookup, keeping the outcome on the object
 * instead of returning it. resolve() uses the platform resolver when no DNS server is set, and
 * otherwise calls queryDns. queryDns sends a hand-built UDP query for an A record and parses the
 * reply by walking byte offsets. Callers read getAddresses, getDelay and getErrorCode after
 * resolve(); addresses stays null when nothing was found.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * DNS相关诊断工具
 * 
 */
public final class DnsResolver extends BaseDiagnostic {
	// 查询id
	private static final byte[] TRANSACTION_ID = new byte[] {
			(byte) 0x02,
			(byte) 0x06
	};

	private List<String> addresses;
	private String host;
	private InetAddress dnsServer;
	private long delay;

	public DnsResolver(String host) {
		this(host, (byte) 0);
	}

	private DnsResolver(String host, byte reserved) {
		this.host = host;
		// Nothing in this class sets dnsServer, so resolve() takes the platform-resolver path.
		dnsServer = null;
	}


	/**
	 * 向dns服务器发出查询
	 * 
	 * @param host 域名
	 * @param dnsServer 查询的dns服务器
	 * @return ArrayList<String> 响应的Ip列表
	 */
	private ArrayList<String> queryDns(String host, InetAddress dnsServer)
	{
		final int dnsPort = 53;
		DatagramSocket dnsSocket = null;
		// Send the DNS query
		byte[] buffer = new byte[100];
		// The reply must echo these two bytes at offsets 0 and 1, or parsing stops with null.
		buffer[0] = TRANSACTION_ID[0];
		buffer[1] = TRANSACTION_ID[1];
		buffer[2] = (byte) 0x01; // Query
		buffer[3] = (byte) 0x00;
		buffer[4] = (byte) 0x00;
		buffer[5] = (byte) 0x01;
		buffer[6] = (byte) 0x00;
		buffer[7] = (byte) 0x00;
		buffer[8] = (byte) 0x00;
		buffer[9] = (byte) 0x00;
		buffer[10] = (byte) 0x00;
		buffer[11] = (byte) 0x00;
		int bufferLen = 12;
		// Each dot-separated label is written as a length byte and its characters, and empty
		// labels from doubled or trailing dots are skipped. For "a.bc", bufferLen goes from 12 to
		// 17, and the five bytes below bring it to 22. A name too long for the 100-byte buffer
		// throws ArrayIndexOutOfBoundsException, which resolve() records as error 1.
		String[] split = host.split("\\.");
		for (final String s : split)
		{
			if ((s == null) || (s.length() <= 0))
			{
				continue;
			}
			final int L = s.length();
			buffer[bufferLen++] = (byte) L;
			final char[] chars = s.toCharArray();
			for (int j = 0; j < L; ++j)
			{
				buffer[bufferLen++] = (byte) chars[j];
			}
		}
		buffer[bufferLen++] = (byte) 0x00;
		buffer[bufferLen++] = (byte) 0x00;
		buffer[bufferLen++] = (byte) 0x01; // QUERY_TYPE_A
		buffer[bufferLen++] = (byte) 0x00;
		buffer[bufferLen++] = (byte) 0x01; // QUERY_CLASS_INTERNET
		DatagramPacket packet;
		byte[] bufferResponse = null;
		try
		{
			dnsSocket = new DatagramSocket();
			// A silent server ends in a timeout after 8 seconds, which is an IOException and sets
			// errorCode 6.
			dnsSocket.setSoTimeout(8 * 1000);
			packet = new DatagramPacket(buffer, bufferLen, dnsServer, dnsPort);
			dnsSocket.send(packet);

			// Receive the response
			buffer = new byte[512];
			packet = new DatagramPacket(buffer, buffer.length);
			dnsSocket.receive(packet);
			final int responseLength = packet.getLength();
			// Only the bytes received are copied, so indexing past the reply's end throws instead
			// of reading stale zeros.
			bufferResponse = new byte[responseLength];
			System.arraycopy(packet.getData(), 0, bufferResponse, 0, responseLength);

		}
		catch (UnknownHostException exception)
		{
			errorCode = 3; // unknown host
		}
		catch (SocketException exception)
		{
			errorCode = 5; // socket error
			exception.printStackTrace();
		}
		catch (IOException exception)
		{
			errorCode = 6; // io error
			exception.printStackTrace();
		}
		finally
		{
			if(dnsSocket!=null) {
				dnsSocket.close();
			}
		}
		// Parsing also stops when an error code is left over from an earlier call on this object.
		if ((errorCode == 0) && (bufferResponse != null))
		{
			if ((bufferResponse[0] != TRANSACTION_ID[0]) || (bufferResponse[1] != TRANSACTION_ID[1]))
			{
				// Transaction ID mismatch
				return null;
			}
			else
			{
				// The high bit of the third byte marks a response; without it the result is null.
				if ((bufferResponse[2] & 0x80) != 0x80)
				{
					return null;
				}
			}
			// The question and answer counts are big-endian pairs at offsets 4-5 and 6-7.
			final int qdCount = ((bufferResponse[4] << 8) | bufferResponse[5]);
			if (qdCount == 0)
			{
				return null;
			}
			final int anCount = ((bufferResponse[6] << 8) | bufferResponse[7]);
			if (anCount == 0)
			{
				return null;
			}
			int offset = 12;
			// Skip over the host that we asked about
			for (int i = 0; i < qdCount; ++i)
			{
				// Walks the echoed name label by label; the final += 5 steps over its zero byte
				// plus two type and two class bytes.
				while (bufferResponse[offset] != 0x00)
				{
					offset += (bufferResponse[offset] + 1);
				}
				offset += 5;
			}

			final ArrayList<String> addresses = new ArrayList<String>();

			for (int i = 0; i < anCount; ++i)
			{
				// Check if there is some sort of tricky pointer thing going on...
				if (bufferResponse[offset] == (byte) 0xc0)
				{
					// Only a pointer whose first byte is exactly 0xc0 is taken as a two-byte name;
					// any other name is walked as labels plus its terminator.
					offset += 2;
				}
				else
				{
					while (bufferResponse[offset] != 0x00)
					{
						offset += (bufferResponse[offset] + 1);
					}
					++offset;
				}
				final byte type = (byte) ((bufferResponse[offset] << 8) | bufferResponse[offset + 1]);
				// Skips type, class and the four-byte TTL to reach the two-byte data length.
				offset += 8;
				final int address_size = ((bufferResponse[offset] << 8) | bufferResponse[offset + 1]);
				offset += 2;

				// Records other than type 1 add nothing and are skipped by their data length.
				if (type == 0x01) // QUERY_TYPE_A
				{
					final int[] octets = new int[4];
					for (int j = 0; j < 4; ++j)
					{
						octets[j] = bufferResponse[offset + j];
						// Bytes are signed, so 0xC0 reads as -64 and adding 256 gives 192.
						if (octets[j] < 0)
						{
							octets[j] += 256;
						}
					}
					addresses.add(String.format("%d.%d.%d.%d", octets[0], octets[1], octets[2], octets[3]));
				}
				offset += address_size;
			}

			return addresses;
		}

		return null;
	}


	/**
	 * Always returns null; results are left in addresses, delay and errorCode.
	 */
	public final String resolve(){
		long start = System.currentTimeMillis();

		// 系统设备默认DNS
		if(dnsServer == null) {
			try {
				InetAddress[] ipAddresses = InetAddress.getAllByName(host);
				if(ipAddresses!=null && ipAddresses.length>0) {
					addresses = new ArrayList<String>(ipAddresses.length);
					for (InetAddress inetAddress : ipAddresses) {
						addresses.add(inetAddress.getHostAddress());
					}
				}
			} catch (UnknownHostException e) {
				errorCode = 3; // unknown host
			} catch (Exception e) {
				errorCode = 1; // generic error
			}
		}else {
			try {
				// A mismatched, non-response or empty reply gives null without setting errorCode,
				// so addresses can be null with errorCode 0.
				addresses = queryDns(host, dnsServer);
			} catch (Exception e) {
				if(errorCode==0){
					errorCode = 1; // generic error
				}
				e.printStackTrace();
			}
		}

		// The delay covers the whole attempt, failed ones included.
		delay = System.currentTimeMillis() - start;
		return null;
	}

	public final List<String> getAddresses() {
		return addresses;
	}


	public final long getDelay() {
		return delay;
	}

	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		result.append("Delay:");
		result.append(delay);
		result.append(" IPs:");
		if(addresses!= null){
			result.append(addresses.toString());
		}else{
			result.append("[]");
		}
		return result.toString();
	}
}
