/*
 * Drives RetryNetUtil.postDelay against a local HttpServer on a free port and checks what reaches
 * the callback on the main looper. The worker thread answers on its own time while the main looper
 * runs only when idled, so awaitAnswer polls the looper and advance moves its clock to fire queued
 * retries. A refused post is retried after 6000 ms only when delayTimes is above 7. With no
 * network, each retry counts down to NET_ERR. A non-JSON answer fails at once.
 */
package app.net.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.common.pay.ErrorCode;
import com.common.pay.NetResultBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RetryNetUtilTest {

    /**
     * Written from the server's handler thread and read from the test thread, hence the
     * thread-safe list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private NetResultBean result;
    private String failedCode;

    private final NetCallback<NetResultBean> callback = new NetCallback<NetResultBean>() {
        @Override
        public void onSuccess(NetResultBean bean) {
            result = bean;
        }

        @Override
        public void onFailed(String code, String errorMsg) {
            failedCode = code;
        }
    };

    private static final HashMap<String, String> bean = new HashMap<>();

    static {
        bean.put("orderId", "42");
    }

    /**
     * Records each request as its method followed by its body, and answers every request with
     * status 200 and the fixed answer.
     */
    private void startServer(int port, final String answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/verify", exchange -> {
            received.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Binds port 0 to get a free port and closes it again, so nothing listens there until
     * startServer and a post to it is refused.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private void post(int port, int delayTimes) {
        RetryNetUtil.getInstance().postDelay(bean, "http://127.0.0.1:" + port, "/verify", NetResultBean.class, delayTimes, callback);
    }

    /**
     * Runs the main looper until the request on the worker thread has answered: the callback ran,
     * or a retry is queued.
     */
    private void awaitAnswer() throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about five seconds, then gives up silently; a queued
        // retry shows as a non-zero next scheduled task time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (result != null || failedCode != null
                    || !Duration.ZERO.equals(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime())) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void postSendsTheBeanAsJsonAndParsesTheAnswer() throws Exception {
        int port = freePort();
        startServer(port, "{\"code\":0,\"msg\":\"ok\"}");
        post(port, 3);
        awaitAnswer();
        assertEquals(List.of("POST {\"orderId\":\"42\"}"), received);
        assertEquals(0, result.code);
        assertEquals("ok", result.msg);
    }

    @Test
    public void whileConnectedARefusedPostIsRetriedAfter6000MsOnlyAbove7() throws Exception {
        int port = freePort();
        post(port, 10);
        awaitAnswer();
        assertNull(failedCode);
        startServer(port, "{\"code\":0,\"msg\":\"ok\"}");
        advance(5999);
        assertTrue(received.isEmpty());
        advance(1);
        awaitAnswer();
        assertEquals(1, received.size());
        assertEquals("ok", result.msg);

        result = null;
        // With delayTimes 7 the same refusal fails at once, which puts the retry threshold between
        // 7 and 8.
        post(freePort(), 7);
        awaitAnswer();
        assertEquals(ErrorCode.NET_ERR.code, failedCode);
        assertNull(result);
    }

    @Test
    public void withNoNetworkTheToastShowsAndDelayTimesCountsDownToTheFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the first attempt already shows the network-error toast and
        // queues a retry instead of failing.
        shadowOf(cm).setActiveNetworkInfo(null);

        post(freePort(), 2);
        awaitAnswer();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.common.common.R.string.base_pay_network_error),
                ShadowToast.getTextOfLatestToast());
        // delayTimes 2 allows two retries 6000 ms apart, each with another toast, so the third
        // attempt ends in NET_ERR after three toasts in all.
        for (int retry = 0; retry < 2; retry++) {
            assertNull(failedCode);
            advance(6000);
            awaitAnswer();
        }
        assertEquals(ErrorCode.NET_ERR.code, failedCode);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void anAnswerThatIsNotJsonFailsAtOnce() throws Exception {
        int port = freePort();
        startServer(port, "not json");
        post(port, 10);
        awaitAnswer();
        // A DATA_ERR is not retried: the server saw one request and no task is left on the main
        // looper.
        assertEquals(ErrorCode.DATA_ERR.code, failedCode);
        assertEquals(1, received.size());
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
