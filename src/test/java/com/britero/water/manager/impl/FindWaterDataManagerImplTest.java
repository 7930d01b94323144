/*
 * Drives findWaterInfoData against a real local HTTP server. serve starts a server that returns a
 * fixed XML body for any path, and stop shuts it down after each test. One test checks that each
 * item element becomes a record in document order, and the other that a root with no items gives
 * null.
 */
package com.britero.water.manager.impl;

import com.britero.water.model.WaterInfoTableItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FindWaterDataManagerImplTest {

    private HttpServer server;

    /** Serves the body on a free local port and gives its URL. */
    private String serve(final String body) throws Exception {
        // Port 0 lets the system choose a free port, so parallel runs or busy ports do not
        // collide; the real port is read back when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so the manager can request any path under the
        // returned URL.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count. The Chinese text takes
            // three bytes per character, and a mismatch would cut the body short.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Every test calls serve before this runs, so server is set. A delay of 0 stops without
        // waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void infoItemsBecomeRecords() throws Exception {
        String url = serve("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>"
                + "<item><name>江浦路营业站</name><xianzhi>江浦路175号</xianzhi><tel>962740</tel><time>8:30-16:30</time></item>"
                + "<item><name>营业所</name><xianzhi>嘉定环城路2351号</xianzhi><tel>59532505</tel><time>8:00-16:30</time></item>"
                + "</root>");
        // Records come back in document order, so index 0 is the first item element.
        List<WaterInfoTableItem> items = new FindWaterDataManagerImpl().findWaterInfoData(url);
        assertEquals(2, items.size());
        assertEquals("江浦路营业站", items.get(0).getName());
        assertEquals("江浦路175号", items.get(0).getXianzhi());
        assertEquals("962740", items.get(0).getTel());
        assertEquals("8:30-16:30", items.get(0).getTime());
        assertEquals("营业所", items.get(1).getName());
        assertEquals("8:00-16:30", items.get(1).getTime());
    }

    @Test
    public void noItemsGiveNull() throws Exception {
        // An empty root yields null, not an empty list, so callers must check for null before
        // iterating.
        assertNull(new FindWaterDataManagerImpl().findWaterInfoData(serve("<root></root>")));
    }
}
