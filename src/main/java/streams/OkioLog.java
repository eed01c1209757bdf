/*
 * One java.util.logging Logger named okio.Okio, used for warnings such as SocketTimeout's failed
 * socket closes.
 */
package streams;

import java.util.logging.Logger;

public abstract class OkioLog {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
