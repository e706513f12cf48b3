package app.codec;

import static org.junit.Assert.*;

import app.bridge.FiveValues;
import app.bridge.FloatFields;
import app.bridge.VideoEventChannelHolder;
import app.builders.CacheKeyBuilder;
import app.encoding.EncoderContext;
import app.internal.AtomicHelper;
import app.model.KeyBuilder;
import app.worker.PruningQueue;
import java.util.*;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import org.junit.Test;

public class CodecJobsTest {
    /**
     * The annotated field gives a real ModuleKey instance to compare the hand-built Binding
     * against.
     */
    @ModuleKey(tag = 2) private static int annotated;

    @Test public void reg1RegistrarsLoadAndNeverEncode() throws Exception {
        // Loading by name runs the class's static setup. The encode calls then show the order of
        // the argument checks: a bad context type throws ClassCastException even when the value is
        // null.
        Class.forName("app.codec.CodecRegistry15");
        EncoderContext ctx = new EncoderContext() {};
        assertThrows(ClassCastException.class, () -> SchemaRegistrarA.INSTANCE.encode("x", ctx));
        assertThrows(NullPointerException.class, () -> SchemaRegistrarA.INSTANCE.encode(null, ctx));
        assertThrows(ClassCastException.class, () -> SchemaRegistrarA.INSTANCE.encode(null, "notACtx"));
        assertThrows(NullPointerException.class, () -> CodecRegistry1.INSTANCE.encode(null, ctx));
        assertThrows(ClassCastException.class, () -> CodecRegistry1.INSTANCE.encode(1, ctx));
        ModuleKey real = CodecJobsTest.class.getDeclaredField("annotated").getAnnotation(ModuleKey.class);
        Binding b = new Binding(2, ScopeKind.DEFAULT);
        // Binding must equal the real annotation and share its hashCode, as the Annotation
        // contract requires. A FIXED scope must not match.
        assertEquals(b, real);
        assertEquals(real.hashCode(), b.hashCode());
        assertNotEquals(new Binding(2, ScopeKind.FIXED), real);
    }

    @Test public void bnd3CredentialProviderIsALambda() {
        SessionToken t = new SessionToken("t");
        // The cast compiles only while CredentialProvider has a single abstract method.
        assertSame(t, ((CredentialProvider) () -> t).getSessionToken());
    }

    @Test public void fut1ListenerNodeAndSentinel() {
        Runnable r = () -> {};
        Listener l = new Listener(Runnable::run, r);
        assertSame(r, l.task);
        assertNull(l.next);
        // EMPTY is a shared sentinel node with no task.
        assertNull(Listener.EMPTY.task);
    }

    /**
     * Both helpers run the same script. A take swaps in EMPTY and returns the old head, and a
     * second take returns EMPTY itself. casValue succeeds only from the expected null. casWaiters
     * fails on a wrong expected waiter, and takeWaiters leaves TOMBSTONE. casListeners fails
     * because the head is now EMPTY.
     */
    private static void checkHelper(AtomicHelper h) {
        ConnectionManager m = new ConnectionManager();
        Listener l = new Listener(Runnable::run, () -> {});
        m.listener = l;
        assertSame(l, h.takeListeners(m));
        assertSame(Listener.EMPTY, m.listener);
        assertSame(Listener.EMPTY, h.takeListeners(m));
        assertTrue(h.casValue(m, null, "d"));
        assertFalse(h.casValue(m, null, "x"));
        assertEquals("d", m.value);
        Waiter w1 = new Waiter(), w2 = new Waiter();
        assertFalse(h.casWaiters(m, w2, w1));
        assertTrue(h.casWaiters(m, null, w1));
        assertSame(w1, h.takeWaiters(m));
        assertSame(Waiter.TOMBSTONE, m.waiter);
        assertFalse(h.casListeners(m, l, null));
        h.putNext(w1, w2);
        assertSame(w2, w1.next);
        h.putThread(w1, null);
        assertNull(w1.thread);
    }

    @Test public void fut2LockHelperSwapsAndComparesAndSets() {
        checkHelper(new AtomicStateUpdater());
    }

    @Test public void fut3FieldUpdaterHelperMatchesLockHelper() {
        // Each updater names the field and type the helper writes, so a wrong name or type throws
        // inside newUpdater before any check runs.
        checkHelper(new UpdaterAtomicHelper(
                AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                AtomicReferenceFieldUpdater.newUpdater(ConnectionManager.class, Waiter.class, "waiter"),
                AtomicReferenceFieldUpdater.newUpdater(ConnectionManager.class, Listener.class, "listener"),
                AtomicReferenceFieldUpdater.newUpdater(ConnectionManager.class, Object.class, "value")));
    }

    private static ArrayListMultimap filled() {
        ArrayListMultimap m = new ArrayListMultimap();
        // A repeated pair is still accepted, so "a" holds [1, 1] and the total count is 3.
        assertTrue(m.put("a", 1));
        assertTrue(m.put("a", 1));
        assertTrue(m.put("b", 2));
        return m;
    }

    @Test public void mmap1PutKeepsDuplicatesAndClearEmptiesLists() {
        ArrayListMultimap m = filled();
        assertEquals(3, m.totalSize);
        List<?> l = (List<?>) m.map.get("a");
        assertEquals(Arrays.asList(1, 1), l);
        m.clear();
        // clear empties the list object handed out earlier, not just the map, so a held list sees
        // the change.
        assertTrue(l.isEmpty());
        assertTrue(m.map.isEmpty());
        assertEquals(0, m.totalSize);
    }

    @Test public void mmap2ViewsAndEquality() {
        ArrayListMultimap m = filled();
        assertEquals("{a=[1, 1], b=[2]}", m.toString());
        Map<String, List<Integer>> plain = new HashMap<>();
        plain.put("a", Arrays.asList(1, 1));
        plain.put("b", Arrays.asList(2));
        // The value 963 is 896 + 67. For "a", 97 XOR 993 (the hash of [1, 1]) gives 896. For "b",
        // 98 XOR 33 (the hash of [2]) gives 67.
        assertEquals(963, m.hashCode());
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), m.keySet());
        // asMap returns one cached view. Writes through keySet or asMap must keep totalSize right:
        // removing "a" drops two values, leaving 1.
        assertSame(m.asMap(), m.asMap());
        assertEquals(plain, m.asMap());
        assertEquals(filled(), m);
        ArrayListMultimap other = filled();
        other.put("b", 3);
        assertNotEquals(other, m);
        m.keySet().remove("a");
        assertEquals(1, m.totalSize);
        m.asMap().clear();
        assertEquals(new ArrayListMultimap(), m);
    }

    private static ImmutableSeq seq(Object... items) {
        return new ImmutableSeq() {
            @Override public Object[] internalArray() { return items; }
            @Override public int internalArrayStart() { return 0; }
            @Override public int internalArrayEnd() { return items.length; }
            @Override public Object get(int i) { return items[i]; }
            @Override public int size() { return items.length; }
        };
    }

    @Test public void sub1SliceSharesArrayAndChecksBounds() {
        ImmutableSeq parent = seq(10, 20, 30, 40, 50, 60);
        // The view covers parent offsets 1 to 4 (20, 30, 40) over the shared array. subList(1, 3)
        // maps to parent 2 to 4. Index 3, a reversed range, and an end past 3 are all rejected.
        SubListView v = new SubListView(parent, 1, 3);
        assertEquals(3, v.size());
        assertEquals(20, v.get(0));
        assertEquals(40, v.get(2));
        assertEquals(1, v.internalArrayStart());
        assertEquals(4, v.internalArrayEnd());
        assertSame(parent.internalArray(), v.internalArray());
        assertEquals(Arrays.asList(30, 40), v.subList(1, 3));
        assertEquals(parent.subList(2, 4), v.subList(1, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> v.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> v.subList(2, 1));
        assertThrows(IndexOutOfBoundsException.class, () -> v.subList(0, 4));
    }

    @Test public void its1KindPicksKeyEntryOrValue() {
        ItemHolder h = new ItemHolder();
        h.put("k0", "v0");
        h.put("k1", "v1");
        // Kind 0 yields keys, 1 entries and 2 values at the given index.
        assertEquals("k1", new ItemSource(h, 0).elementAt(1));
        assertEquals("v1", new ItemSource(h, 2).elementAt(1));
        assertEquals(new AbstractMap.SimpleEntry<>("k1", "v1"), new ItemSource(h, 1).elementAt(1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new ItemSource(h, 0).elementAt(5));
        // Keys keep insertion order. Removing through the values iterator drops the whole k0
        // entry.
        assertEquals(Arrays.asList("k0", "k1"), new ArrayList<>(h.keySet()));
        Iterator<?> it = h.values().iterator();
        it.next();
        it.remove();
        assertEquals(Collections.singletonMap("k1", "v1"), h);
    }

    @Test public void val1To5SnapshotsCopyAndCast() {
        Payload p = new Payload(1);
        // The holder keeps the payload object itself and casts it, so a String source fails.
        assertSame(p, new PayloadHolder(new VideoEventChannelHolder(0, p)).payload);
        assertThrows(ClassCastException.class, () -> new PayloadHolder(new VideoEventChannelHolder(0, "s")));
        FiveValues f = new FiveValues();
        f.first = 5L; f.second = p; f.third = Boolean.TRUE; f.fifth = Boolean.FALSE;
        SyncSettings s = new SyncSettings(f);
        assertEquals(Long.valueOf(5), s.timestamp);
        assertSame(p, s.source);
        // The same source is reused to show that the cast happens at construction time.
        f.first = "5";
        assertThrows(ClassCastException.class, () -> new SyncSettings(f));
        FiveValues g = new FiveValues();
        g.first = s; g.third = new Slot(1);
        SessionState st = new SessionState(g);
        assertSame(s, st.preferences);
        FloatFields ff = new FloatFields();
        ff.first = 1f; ff.fifth = 5f;
        FloatValues fv = new FloatValues(ff);
        assertEquals(Float.valueOf(5f), fv.fifth);
        ff.second = 2.0;
        // Assigning 2.0 boxes to a Double, which fails the cast to Float.
        assertThrows(ClassCastException.class, () -> new FloatValues(ff));
        PruningQueue q = new PruningQueue();
        q.label = "L"; q.accuracy = 1.5f; q.timestamp = 10L; q.source = fv;
        TrackPoint tp = new TrackPoint(q);
        assertEquals("L", tp.label);
        assertSame(fv, tp.source);
    }

    @Test public void key1And2ValueEquality() {
        CacheKeyBuilder cb = new CacheKeyBuilder();
        // An empty builder gives 31. A Slot(115) adds 115, making 146, and a separate Slot(115)
        // gives an equal key.
        assertEquals(31, new CacheKey(cb).hashCode());
        cb.slot = new Slot(115);
        CacheKey k = new CacheKey(cb);
        assertEquals(146, k.hashCode());
        cb.slot = new Slot(115);
        assertEquals(k, new CacheKey(cb));
        KeyBuilder kb = new KeyBuilder();
        // 923521 is 31⁴, the value with every part zero or null. A count of 3 adds 3·31² = 2883.
        // Key "k", whose hash is 107, adds 107·31³ = 3187637.
        assertEquals(923521, new CompositeKey(kb).hashCode());
        kb.count = 3;
        assertEquals(926404, new CompositeKey(kb).hashCode());
        kb.key = new KeyPart("k");
        CompositeKey c = new CompositeKey(kb);
        assertEquals(4114041, c.hashCode());
        assertEquals(c, new CompositeKey(kb));
        kb.count = 4;
        assertNotEquals(c, new CompositeKey(kb));
    }
}
