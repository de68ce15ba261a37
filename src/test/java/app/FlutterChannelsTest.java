/*
 * Robolectric tests that drive platform-channel plugins through one DartExecutor messenger. Each
 * test registers a plugin or handler on m, sends method calls or messages over the same channel
 * name, and checks the answer captured by R or Reply. The permission test shows a call that stays
 * unanswered until the activity's result is forwarded to the plugin's listeners. log collects, in
 * order, what overridden handlers and views record, and two tests compare it against an exact
 * list.
 */
package app;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import io.flutter.plugin.common.BasicMessageChannel;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.widget.o0O0o0;
import app.bridge.PigeonChannels;
import app.bridge.TaggedDelegate;
import app.flutter.color.FlutterColorPlugin;
import app.font.FontRequest;
import app.locale.LocaleHelper;
import app.messaging.*;
import app.permissions.PermissionManager;
import app.permissions.PermissionsPlugin;
import app.plugin.PluginBinding;
import channel.Compressor;
import io.flutter.plugin.common.Result;
import io.flutter.embedding.engine.systemchannels.OooOo00_2;
import io.flutter.plugins.webviewflutter.*;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    /**
     * Every channel in a test is built on this one messenger, so a handler a plugin registers is
     * reached by any later channel of the same name.
     */
    private final io.flutter.embedding.engine.dart.DartExecutor m = new io.flutter.embedding.engine.dart.DartExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the handlers of a test; the cursor/accessibility and webview tests assert its
     * exact contents, so the position of each entry matters.
     */
    private final List<Object> log = new ArrayList<>();

    /**
     * Keeps the last answer; it starts as "unanswered" so a pending call can be told apart from
     * one answered with null, and an error is stored as "code: message".
     */
    static class R implements Result {
        Object v = "unanswered";
        public void success(Object r) { v = r; }
        public void error(String c, String msg, Object d) { v = c + ": " + msg; }
        public void notImplemented() { v = "notImplemented"; }
    }

    /**
     * Invokes method on a fresh channel named ch and returns the holder, which the caller can read
     * later when the answer arrives after the call returns.
     */
    private R send(String ch, MethodCodec codec, String method, Object args) {
        R r = new R();
        new Compressor(m, ch, codec, null).invokeMethod(method, args, r);
        return r;
    }

    private Object call(String ch, MethodCodec codec, String method, Object args) {
        return send(ch, codec, method, args).v;
    }

    /**
     * Holder for BasicMessageChannel sends; like R, it keeps "unanswered" until reply runs.
     */
    static class Reply extends OooOo00_2 {
        Object reply = "unanswered";
        Reply() { super(0, false); }
        public void reply(Object value) { reply = value; }
    }

    private Reply post(String ch, StandardMessageCodec codec, Object message) {
        Reply reply = new Reply();
        new BasicMessageChannel(m, ch, codec, null).send(message, reply);
        return reply;
    }

    /**
     * Logs each incoming message and answers with a one-element list holding null.
     */
    private void receive(String ch, StandardMessageCodec codec) {
        new BasicMessageChannel(m, ch, codec, null).setMessageHandler((msg, reply) -> { log.add(msg); reply.reply(asList((Object) null)); });
    }

    /**
     * Builds a map from alternating key and value arguments; an odd count throws
     * ArrayIndexOutOfBoundsException when it reads the value for the last key.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void permissionsPluginAsksTheActivityForMissingPermissionsOnly() {
        String ch = "flutter.baseflow.com/permissions/methods";
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        // CAMERA is granted up front, so the first request is answered with 1 from the check
        // alone, with no activity attached.
        shadowOf(app).grantPermissions(CAMERA);
        PermissionsPlugin plugin = new PermissionsPlugin();
        plugin.onAttachedToEngine(new FontRequest(app, m));
        assertEquals(map(CAMERA, 1), call(ch, codec, "requestPermissions", asList(CAMERA)));
        // RECORD_AUDIO is not granted and no activity is attached yet, so the plugin answers with
        // this error instead of asking.
        assertEquals("PermissionHandler.PermissionManager: Unable to detect current Android Activity.",
                call(ch, codec, "requestPermissions", asList(RECORD_AUDIO)));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        o0O0o0 binding = new o0O0o0(activity);
        plugin.onAttachedToActivity(binding);
        // Only the two permissions not yet granted are requested, and the answer stays pending
        // until the result is fed back.
        R r = send(ch, codec, "requestPermissions", asList(CAMERA, RECORD_AUDIO, READ_CONTACTS));
        assertEquals("unanswered", r.v);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {RECORD_AUDIO, READ_CONTACTS}, asked.requestedPermissions);
        // Forwards the result to each listener in the binding's OooO0Oo set; grant result 0
        // (PERMISSION_GRANTED) maps to 1 and -1 maps to 0, merged with the earlier CAMERA grant.
        for (Object listener : (Set<?>) binding.OooO0Oo) {
            ((PermissionManager) listener).onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, -1});
        }
        assertEquals(map(CAMERA, 1, RECORD_AUDIO, 1, READ_CONTACTS, 0), r.v);

        // Releasing the activity clears the manager's activity and empties both binding sets.
        plugin.releaseActivity();
        assertNull(plugin.permissionManager.activity);
        assertTrue(((Set<?>) binding.OooO0Oo).isEmpty() && ((Set<?>) binding.OooO0OO).isEmpty());
    }

    @Test
    public void colorPluginAnswersPlatformVersion() {
        new FlutterColorPlugin().onAttachedToEngine(new PluginBinding(m));
        // Only getPlatformVersion is handled; any other method, such as getColor, answers
        // notImplemented.
        assertEquals("Android " + Build.VERSION.RELEASE, call("flutter_color_plugin", StandardMethodCodec.INSTANCE, "getPlatformVersion", null));
        assertEquals("notImplemented", call("flutter_color_plugin", StandardMethodCodec.INSTANCE, "getColor", null));
    }

    @Test
    public void localeHelperParsesTags() {
        // An underscore tag with a script in the middle yields language, country and script; a
        // hyphenated tag without a script leaves the script empty.
        Locale zh = LocaleHelper.parseLocale("zh_Hant_TW"), en = LocaleHelper.parseLocale("en-US");
        assertEquals(asList("zh", "TW", "Hant"), asList(zh.getLanguage(), zh.getCountry(), zh.getScript()));
        assertEquals(asList("en", "US", ""), asList(en.getLanguage(), en.getCountry(), en.getScript()));
    }

    @Test
    public void pigeonStringHelpersKeepTheirDocumentedBehaviour() {
        // concat and plus write null as the text "null", as string concatenation does, while
        // concat with a null first argument must throw, as the loop below checks.
        assertEquals("anullnull", PigeonChannels.concat("a", null, null));
        assertEquals("[7]", PigeonChannels.wrapInt(7, "[", "]"));
        assertEquals("n=5", PigeonChannels.appendInt(5, "n="));
        assertEquals("-9223372036854775808", PigeonChannels.appendLong(Long.MIN_VALUE, ""));
        assertEquals("size 3x4", PigeonChannels.joinInts(3, 4, "size ", "x"));
        assertEquals("a2b", PigeonChannels.intBuilder(2, "a", "b").toString());
        assertEquals("nullx", PigeonChannels.plus(null, "x"));
        assertEquals("null", PigeonChannels.builderOf(null).toString());
        assertEquals(10f, PigeonChannels.scaleDifference(5, 2, 3, 1), 0f);
        StringBuilder builder = new StringBuilder("x");
        assertEquals("xyz", PigeonChannels.appendAndBuild(builder, "y", "z"));
        assertEquals("xyz", builder.toString());
        PigeonChannels.throwIfNotNull(null);
        // Each runnable must throw NullPointerException or ClassCastException; fail() throws
        // AssertionError, which the catch does not take, so a runnable that returns normally fails
        // the test.
        for (Runnable r : Arrays.<Runnable>asList(() -> PigeonChannels.concat(null, "b", "c"), () -> PigeonChannels.join(null, "b"),
                () -> PigeonChannels.throwIfNotNull(""), () -> PigeonChannels.castExceptionForNext(asList((Object) null).iterator()))) {
            try {
                r.run();
                fail();
            } catch (NullPointerException | ClassCastException expected) {
            }
        }
    }

    @Test
    public void taggedDelegateServesSystemChannels() {
        // Logs the requested kind and throws for "bad", so the test can check that the delegate
        // turns the exception into an error answer.
        io.flutter.embedding.engine.systemchannels.MouseCursorMethodHandler cursor = kind -> {
            if (kind.equals("bad")) throw new IllegalStateException("no cursor");
            log.add(kind);
        };
        new Compressor(m, "flutter/mousecursor").setMethodCallHandler(new TaggedDelegate(0, new com.google.gson.internal.OooO0O0_2(0, cursor)));
        // A successful activation answers true; the thrown exception comes back with code "error"
        // and the message prefixed by the handler's text.
        assertEquals(true, call("flutter/mousecursor", StandardMethodCodec.INSTANCE, "activateSystemCursor", Collections.singletonMap("kind", "click")));
        assertEquals("error: Error when setting cursors: no cursor",
                call("flutter/mousecursor", StandardMethodCodec.INSTANCE, "activateSystemCursor", Collections.singletonMap("kind", "bad")));

        // announceForAccessibility is overridden so announce messages are recorded in log.
        View root = new View(app) {
            @Override public void announceForAccessibility(CharSequence text) { log.add(text); }
        };
        top.zibin.luban.io.OooO00o_2 channel = new top.zibin.luban.io.OooO00o_2((android.net.Uri) null, null, null, 0);
        // sendAccessibilityEvent is overridden to log the node id and event type as "id/type".
        channel.OooO0Oo = new io.flutter.view.AccessibilityMessageHandler(new io.flutter.view.AccessibilityBridge(root) {
            @Override public void sendAccessibilityEvent(int id, int type) { log.add(id + "/" + type); }
        });
        new BasicMessageChannel(m, "flutter/accessibility", StandardMessageCodec.INSTANCE, null).setMessageHandler(new TaggedDelegate(0, channel));
        // Every message is answered with null; tooltip adds nothing to log, announce adds its
        // text, and tap, focus and long press add 5/1, 6/8 and 7/2 after the cursor kind logged
        // earlier.
        for (Map<String, Object> message : asList(map("type", "tooltip", "data", map("message", "tip")),
                map("type", "announce", "data", map("message", "hi")), map("type", "tap", "nodeId", 5),
                map("type", "focus", "nodeId", 6), map("type", "longPress", "nodeId", 7))) {
            assertNull(post("flutter/accessibility", StandardMessageCodec.INSTANCE, message).reply);
        }
        assertEquals(asList("click", "hi", "5/1", "6/8", "7/2"), log);
    }

    @Test
    public void webViewMessagesReachTheirFlutterApi() {
        // The registrar gives an identifier to each object passed to the Flutter API, and the
        // expected log is built from these identifiers.
        PigeonProxyApiRegistrar registrar = new PigeonProxyApiRegistrar(m);
        PigeonProxyApi api = new PigeonProxyApi(registrar);
        // Values tagged with type 128 are read as the value that follows, so the log holds plain
        // lists of identifiers and strings.
        StandardMessageCodec dart = new StandardMessageCodec() {
            protected Object readValueOfType(byte type, java.nio.ByteBuffer buffer) {
                return type == (byte) 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
            }
        };
        // Takes the Dart side of the two Flutter APIs so each call the host makes is logged.
        receive("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", dart);
        receive("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", dart);
        JavaScriptChannel js = new JavaScriptChannel(api);
        WebView webView = new WebView(app);
        webView.addJavascriptInterface(js, "channel");
        webView.loadData("<script>channel.postMessage('hello')</script>", "text/html", null);
        // Robolectric runs no JavaScript, so the test makes the calls the page and the WebView would make.
        ((JavaScriptChannel) shadowOf(webView).getJavascriptInterface("channel")).postMessage("hello");
        // The proxy answers null to calls without arguments, and to calls with arguments whether
        // the first one is the proxy itself, which gives equals identity semantics.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, method, a) -> a == null ? null : p == a[0]);
        WebViewClientCompatImpl compat = new WebViewClientCompatImpl(api);
        WebViewClientImpl client = new WebViewClientImpl(api);
        // Both client implementations get the same request, each while installed on the WebView,
        // so the log has one entry per client in this order.
        for (WebViewClient webViewClient : asList(compat, client)) {
            webView.setWebViewClient(webViewClient);
            webView.getWebViewClient().shouldOverrideUrlLoading(webView, request);
        }
        // Idling the main looper runs anything the calls posted there before the log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(asList(registrar.identifierOf(js), "hello"), asList(registrar.identifierOf(compat), registrar.identifierOf(webView),
                registrar.identifierOf(request)), asList(registrar.identifierOf(client), registrar.identifierOf(webView), registrar.identifierOf(request))), log);
    }
}
