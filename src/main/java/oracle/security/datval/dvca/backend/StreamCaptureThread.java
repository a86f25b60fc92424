/*
 * Reads a child process stream on its own thread and keeps up to 200 lines of it in a
 * caller-supplied StringBuffer. The buffer holds the full capture only after run has returned.
 */
package oracle.security.datval.dvca.backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamCaptureThread extends Thread
{
  /**
   * Constructor
   */
  StreamCaptureThread(InputStream is, StringBuffer buf)
  {
    this.is = is;
    this.buf = buf;
  }

  public StringBuffer getBuffer() {
    return buf;
  }

  // capture at most the first 200 lines of the stream, draining the rest
  public void run() {
    try
    {
      int lineCount = 0;
      // The reader uses the platform default charset, so bytes are decoded as the local console
      // encoding.
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String line = null;
      while ( (line = br.readLine()) != null) {
        if (lineCount < 200) {
          // A separator goes only before the second and later lines, so there is no trailing
          // separator: "a","b" becomes "a" + separator + "b".
          if (lineCount > 0) {
            buf.append(System.getProperty("line.separator"));
          }
          buf.append(line);
        }
        // The counter still advances past 200, so the loop keeps reading to end of stream and the
        // writing process is not blocked on a full pipe.
        lineCount++;
      }
    } catch (IOException ex)
    {
      // A read failure ends the capture, and whatever lines were already appended stay in the
      // buffer.
      ex.printStackTrace();
    }
  }

  private InputStream is;
  private StringBuffer buf;
}
