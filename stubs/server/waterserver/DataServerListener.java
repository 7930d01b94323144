/*
 * Starts the data server stand-in (DataServer) before the tests run, so that `mvn test` needs no
 * separate step; surefire names it as a JUnit listener.
 */
package waterserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class DataServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        DataServer.start(80, "stubs/data");
    }
}
