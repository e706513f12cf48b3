/*
 * Exercises RTSP message handling under Robolectric by feeding server messages as lines and
 * capturing everything the client writes in an in-memory stream. setUp wires one client to a user
 * agent, a base URI, the wire stream and a shared event sink, and every test builds on that
 * wiring. reply() registers an outgoing request, clears the wire and plays back a response
 * carrying that request's CSeq, so its result is only what the response made the client send.
 * Further tests cover header splitting, SDP track setup, resuming playback, manifest filtering,
 * event-message serialization and caption samples.
 */
package app.worker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import app.bridge.MultiHandler;
import app.bridge.VideoEventChannelHolder;
import app.camera.TaggedDispatcher;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import java.io.*;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspJobsTest {
    private static final String OK = "RTSP/1.0 200 OK";
    /**
     * JUnit creates a new instance for each test, so these fixtures start fresh every time.
     */
    private final d3.o_2 client = new d3.o_2();
    private final ByteArrayOutputStream wire = new ByteArrayOutputStream();
    private final d3.r_2 events = new d3.r_2();
    private final d3.x_2 source = new d3.x_2();
    private final d3.u_2 period = new d3.u_2(new Handler(Looper.getMainLooper()), new d3.u_2.SourceListener(source));
    private final MultiHandler listener = new MultiHandler(client);

    @Before public void setUp() {
        client.Z = "UA";
        client.l0 = Uri.parse("rtsp://cam/live");
        // m0 writes into wire, which is how each test reads what the client sent; X and Y both
        // point to events, so every callback lands on one sink.
        client.k0 = new b0.c_2(client);
        client.m0 = new d3.b0_2();
        client.m0.X = wire;
        client.X = client.Y = events;
        events.Y = period;
    }

    private void run(String... lines) {
        // The given lines plus two empty strings go to a kind-13 TaskRunnable, which is run
        // directly, so each message is handled synchronously on the test thread.
        new TaskRunnable(13, listener, ImmutableList.builder().add(lines).add("", "").build()).run();
    }

    private String reply(int method, String transport, String status, String... rest) {
        // Clearing wire after the request is registered keeps only the reply's effects. The
        // reply's CSeq is Z - 1, one below the counter after that request, so it matches the
        // request just made.
        client.k0.l(client.k0.h(method, null, transport == null ? Map.of() : Map.of("Transport", transport), client.l0));
        wire.reset();
        run(Lists.asList(status, "CSeq: " + (client.k0.Z - 1), rest).toArray(new String[0]));
        return wire.toString();
    }

    @Test public void trb12OptionsReplySendsDescribe() {
        String sent = reply(4, null, OK, "Public: OPTIONS, DESCRIBE");
        // The first request got CSeq 0, and its entry in j0 is gone once the reply has been
        // handled.
        assertNull(client.j0.get(0));
        assertTrue(sent.startsWith("DESCRIBE rtsp://cam/live RTSP/1.0\r\n") && sent.contains("Accept: application/sdp"));
    }

    @Test public void trb13ServerRequestGets405AndRaisesCSeq() {
        client.o0 = "S1";
        client.k0.Z = 3;
        // A request from the server, rather than a reply, gets 405 echoing its CSeq and the
        // current session, and the counter moves to one past the CSeq seen (3 becomes 8).
        run("OPTIONS rtsp://h/s RTSP/1.0", "CSeq: 7");
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nUser-Agent: UA\r\nCSeq: 7\r\nSession: S1\r\n\r\n", wire.toString());
        assertEquals(8, client.k0.Z);
        // A first line that is neither a status line nor a request line is rejected.
        assertThrows(IllegalArgumentException.class, () -> run("hello", "CSeq: 7"));
    }

    @Test public void trb14WritesAndSwallowsFailures() {
        new TaskRunnable(client.m0, "abc".getBytes(), null).run();
        assertEquals("abc", wire.toString());
        client.m0.X = new OutputStream() { public void write(int b) throws IOException { throw new IOException(); } };
        // The write failure is swallowed; the test passes only because run() does not throw.
        new TaskRunnable(14, client.m0, "x".getBytes()).run();
    }

    @Test public void ve1HeadersSplitAtFirstColon() {
        VideoEventChannelHolder b = new VideoEventChannelHolder("UA", "s1", 3);
        // Each header splits at its first colon, so "a:8080" stays whole, and a line without a
        // colon is dropped. The name "cseq" is normalized to "CSeq" and its trimmed value 4 is
        // added after the constructor's 3.
        b.addHeaders(List.of("Host: a:8080", "bad", "cseq:  4 "));
        assertEquals("{User-Agent=[UA], CSeq=[3, 4], Session=[s1], Host=[a:8080]}", new d3.p(b).a.toString());
    }

    @Test public void mh3GroupValues() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(a)(b)?").matcher("a");
        m.matches();
        // Group 0 comes first, and the optional group that did not take part yields an empty
        // string rather than null.
        assertEquals(List.of("a", "a", ""), new MultiHandler(m, "a").getPendingList());
    }

    private void describe(String range, String encoding) throws Exception {
        // One video track with the given encoding and one MPA audio track; a null range leaves out
        // the a=range line.
        String sdp = "v=0\r\n" + (range == null ? "" : "a=range:" + range + "\r\n") + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 "
            + encoding + "/90000\r\nm=audio 0 RTP/AVP 97\r\na=rtpmap:97 MPA/90000\r\n";
        listener.configureTracks(new MultiHandler(15, new d3.p(new VideoEventChannelHolder(11)), d3.l0_2.a(sdp)));
    }

    @Test public void mh12DescribeSetsUpPlayableTracks() throws Exception {
        describe("npt=0-10", "h264");
        // Only the video track is set up, so the MPA track adds nothing; "h264" is accepted in
        // lower case, and npt=0-10 gives 10,000,000 microseconds in p0.
        assertEquals(1, period.i0.size());
        assertEquals(1, period.i0.get(0).b.started.size());
        assertEquals(10_000_000L, source.p0);
        assertTrue(source.q0 && !source.r0 && client.t0 && source.published == 1);
    }

    @Test public void mh13ResumeSeeksToPendingPosition() {
        client.s0 = 2;
        client.w0 = 5_000_000L;
        listener.resumePlayback();
        // The pending 5,000,000 us becomes "npt=5.000-" with three decimals, and s0 drops from 2
        // to 1; a second call, with s0 no longer 2, throws.
        assertTrue(client.s0 == 1 && wire.toString().contains("Range: npt=5.000-"));
        assertThrows(IllegalStateException.class, listener::resumePlayback);
    }

    @Test public void mh14TrackOutput() {
        h3.k1_2 queue = new h3.k1_2();
        MultiHandler out = new MultiHandler(period, queue);
        assertSame(queue, out.t(0, 1));
        out.f();
        // f() posts its work to the main looper, so prepared is set only after the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(period.prepared);
    }

    @Test public void mh15FiltersManifest() throws Exception {
        c3.a_2 filtered = keys -> null;
        c3.a_2 manifest = keys -> keys.equals(List.of("k")) ? filtered : null;
        l3.p parser = (uri, in) -> manifest;
        // A non-empty key list makes the parsed manifest filtered by those keys; an empty list
        // hands back the manifest as parsed.
        assertSame(filtered, new MultiHandler(0, parser, List.of("k")).d(client.l0, new p2.j()));
        assertSame(manifest, new MultiHandler(0, parser, List.of()).d(client.l0, new p2.j()));
    }

    @Test public void mh17SerializesEventMessage() {
        byte[] out = new MultiHandler(0).serializeRecord(new a4.a_2("ab", "c", 1, 2, new byte[] {9, 9, 9, 9}));
        // Each string is its bytes plus a zero terminator ("ab", 0, "c", 0), then the two longs
        // follow as 8 big-endian bytes each (1, then 2), then the payload bytes unchanged.
        assertEquals("61620063000000000000000001000000000000000209090909", com.google.common.io.BaseEncoding.base16().lowerCase().encode(out));
    }

    @Test public void td2QueuesSubtitleSample() {
        m4.h queue = new m4.h();
        m4.a_2 cues = new m4.a_2(ImmutableList.of("hi"), 1000, 500, 1500);
        new TaggedDispatcher(21, queue).accept(cues);
        queue.j = 2000;
        new TaggedDispatcher(21, queue).accept(cues);
        assertEquals(2, queue.c.size());
        assertEquals(List.of(queue.c.get(0)), queue.written);
    }

    @Test public void td15ConsumesCaptionSei() {
        j4.l_2 reader = new j4.l_2();
        h3.k1_2 captions = new h3.k1_2();
        reader.L = new p3.h0_2[] {captions};
        byte[] sei = {4, 13, (byte) 0xB5, 0, 0x31, 'G', 'A', '9', '4', 3, 0x41, -1, -4, -108, 32, -128};
        new TaggedDispatcher(0, reader).h(1000, new n2.r_2(sei));
        assertArrayEquals(new byte[] {-4, -108, 32}, captions.samples.get(0));
    }

    @Test public void rtsp200DispatchesByMethod() {
        reply(10, null, OK, "Session: 12345678;timeout=30");
        // Without Transport in the reply, s0 stays 0 and the reported failure wraps a k2.i0_2;
        // with Transport, timeout=30 becomes p0 = 30000, and a PLAY carrying the session id
        // follows.
        assertTrue(client.s0 == 0 && events.cause.getCause() instanceof k2.i0_2);
        String play = reply(10, null, OK, "Session: 12345678;timeout=30", "Transport: RTP/AVP/TCP");
        assertTrue(client.p0 == 30000 && play.startsWith("PLAY ") && play.contains("Session: 12345678"));
        reply(6, null, OK, "Range: npt=1.5-", "RTP-Info: url=track1;seq=4");
        // npt=1.5- becomes 1,500,000 us, and the RTP-Info url "track1" is resolved against the
        // base URI.
        assertTrue(client.s0 == 2 && client.q0.Z && events.startPositionUs == 1_500_000L);
        assertEquals(Uri.parse("rtsp://cam/live/track1"), ((d3.i0_2) events.trackTimings.get(0)).c);
        client.j0.put(50, new d3.g0_2(client.l0, 13, null));
        // An OK reply for the entry registered under CSeq 50 with method 13 is rejected.
        assertThrows(IllegalStateException.class, () -> run(OK, "CSeq: 50"));
    }

    @Test public void rtspRedirectAuthAndErrorStatuses() {
        client.s0 = 1;
        String sent = reply(4, null, "RTSP/1.0 302 Found", "Location: rtsp://u:p@h2/x");
        // The redirect resets s0 to 0, takes the Location URI's user info as credentials, and
        // sends DESCRIBE to the new URI.
        assertTrue(client.s0 == 0 && client.n0.a.equals("u") && sent.startsWith("DESCRIBE rtsp://u:p@h2/x "));
        sent = reply(2, null, "RTSP/1.0 401 Unauthorized", "WWW-Authenticate: Basic realm=\"r\"", "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"");
        // When both Basic and Digest are offered, r0.X ends as 2 and DESCRIBE goes out again; the
        // next 401, which has no challenge, is reported as "DESCRIBE 401".
        assertTrue(client.r0.X == 2 && client.u0 && sent.startsWith("DESCRIBE "));
        reply(2, null, "RTSP/1.0 401 Unauthorized");
        assertEquals("DESCRIBE 401", events.message);
        reply(10, "RTP/AVP;unicast", "RTSP/1.0 461 Unsupported Transport");
        // 461 yields d3.w_2 only when the request asked for a non-TCP transport; over RTP/AVP/TCP
        // it is a different failure.
        assertTrue(events.cause instanceof d3.w_2);
        reply(10, "RTP/AVP/TCP", "RTSP/1.0 461 Unsupported Transport");
        assertFalse(events.cause instanceof d3.w_2);
        reply(2, null, "RTSP/1.0 454 Session Not Found");
        assertEquals("DESCRIBE 454", events.message);
    }

    @Test public void rtspReplyWithUnknownCSeqIgnoredWithoutCSeqThrows() {
        run("RTSP/1.0 454 Session Not Found", "CSeq: 9");
        assertNull(events.message);
        // A reply with an unknown CSeq is dropped without any report, but one with no CSeq fails
        // with a NullPointerException.
        assertThrows(NullPointerException.class, () -> run(OK));
    }

    @Test public void rtspDescribeWithoutPlayableTrackOrWithBadRange() throws Exception {
        describe(null, "X-UNKNOWN");
        // An unrecognized encoding leaves no playable track, and a range whose end comes before
        // its start is an SDP error; in both cases no track is set up and t0 stays false.
        assertEquals("No playable track.", events.message);
        describe("npt=5-1", "H264");
        assertEquals("SDP format error.", events.message);
        assertTrue(period.i0.isEmpty() && !client.t0);
    }
}
