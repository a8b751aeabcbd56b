/*
 * Per-request retry rule: retry returns to allow another attempt, or throws to stop retrying.
 */
package unnamed;

import com.jaltavia.loader.Request;

import java.io.IOException;

public interface RetryPolicy {

  public abstract int getCurrentTimeout();

  public abstract int getCurrentRetryCount();

  public abstract void retry(Exception error, Request<?> request)
      throws IOException;
}
