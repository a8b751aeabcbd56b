package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Pings a host with the system's ping command (4 packets, at most 10 s) and gives its output.
 */
public final class PingTool {
    private final String host;

    public PingTool(String host) {
        this.host = host;
    }

    /** The command's output, or the error text when it could not run. */
    public String ping() {
        StringBuilder out = new StringBuilder();
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "4", "-w", "10", host).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append("\r\n");
            }
            reader.close();
        } catch (Exception e) {
            out.append("error:").append(e.getMessage()).append("\r\n");
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return out.toString();
    }
}
