/*
 * Implements many unrelated callback, factory and reader interfaces in one class: each constructor
 * fixes a numeric tag and a wrapped target, and each method casts target to the one type it needs.
 * A method only works on a delegate built with a matching target; a mismatched or null target
 * makes the cast throw. Some constructors also register Flutter method channel handlers as a side
 * effect. Methods that several interfaces share (onMethodCall, construct, toString) branch on tag.
 * The stream methods build on one another: getUInt16 combines two getUInt8 calls, and read and
 * skip loop over the wrapped InputStream.
 */
package app.bridge

import app.channel.MessageHandler

import app.compat.WebViewFeatureProvider

import channel.Compressor as MethodChannel

import app.executor.TaskExecutor

import app.font.FontProviderClient

import app.handlers.TaggedCallHandler

import app.input.InputHelper

import app.loader.AssetFetcherFactory
import app.loader.AssetLoader
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry

import io.flutter.plugin.common.BinaryMessenger
import app.messaging.JsonMethodCodec
import app.messaging.MethodCall
import app.messaging.MethodCallHandler
import app.messaging.PageCallback
import app.messaging.StandardMethodCodec

import app.pool.ObjectFactory

import app.task.TaggedRunnable

import app.webkit.BoundaryReflection

import app.window.LayoutInfoCallback

import android.app.Activity
import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.appcompat.widget.o0O0o0
import androidx.fragment.app.FragmentMenuProvider
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.LayoutManager
import androidx.recyclerview.widget.LayoutParams
import androidx.recyclerview.widget.ViewBoundsCheck
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.gson.JsonIOException

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Shared delegate for many callback interfaces; [tag] selects the behaviour where
 * several implementations share a method, and [target] holds the wrapped object.
 */
class TaggedDelegate : FontProviderClient, MessageHandler,
    LoaderFactory, AssetFetcherFactory, MenuPresenterCallback, AccessibilityViewCommand,
    MenuCallback, androidx.core.view.ContentInfoCompat.Compat, androidx.profileinstaller.DiagnosticsCallback,
    ViewBoundsCheck.Callback, WebViewFeatureProvider,
    ObjectFactory, com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader,
    com.google.gson.internal.ObjectConstructor<Any>, com.journeyapps.barcodescanner.BarcodeCallback,
    MethodCallHandler,
    PageCallback {

    /** Selects the branch taken by methods shared between implementations. */
    @JvmField
    val tag: Int

    /** Wrapped object; its type depends on [tag]. */
    @JvmField
    var target: Any? = null

    /**
     * No check is made on target here; its runtime type must match what every method later called
     * on this instance casts it to.
     */
    constructor(tag: Int, target: Any?) {
        this.tag = tag
        this.target = target
    }

    /** Navigation channel bound to the given executor. */
    constructor(executor: io.flutter.embedding.engine.dart.DartExecutor) {
        // The delegate itself does not handle navigation calls: a TaggedCallHandler built with 25
        // does, and the channel it is bound to, which uses the JSON codec, is kept as target.
        this.tag = 29
        val handler = TaggedCallHandler(25)
        val channel = MethodChannel(executor, "flutter/navigation", JsonMethodCodec.INSTANCE, null)
        this.target = channel
        channel.setMethodCallHandler(handler)
    }

    /** Holds an [AtomicBoolean] for tag 13, otherwise an [AtomicInteger]. */
    constructor(tag: Int) {
        this.tag = tag
        // Tag 13 gets an AtomicBoolean that starts false; every other tag passed here gets an
        // AtomicInteger that starts at 0.
        when (tag) {
            13 -> this.target = AtomicBoolean(false)
            else -> this.target = AtomicInteger(0)
        }
    }

    /** Registers the keyboard channel handler; no target is kept. */
    constructor(messenger: BinaryMessenger) {
        // The channel is not stored, so target stays null and any method here that casts target to
        // a non-null type throws; the keyboard handler is given this delegate.
        this.tag = 27
        val handler = InputHelper(this)
        MethodChannel(messenger, "flutter/keyboard", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
    }

    constructor(text: EditText) {
        this.tag = 3
        this.target = InputHelper(text)
    }

    constructor(context: Context, uri: Uri) {
        this.tag = 1
        // acquireUnstableContentProviderClient returns null when no provider matches the uri, so
        // target may be null; query and close both cast to a nullable type for that reason.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        // Tag 11 wraps a platform ContentInfo that getClip, getFlags, getSource, getWrapped and
        // toString read.
        this.tag = 11
        this.target = info
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // With no menu builder callback on the toolbar the selection is reported as not handled
        // (false).
        val callback = (target as Toolbar).mMenuBuilderCallback
        return callback != null && callback.onMenuItemSelected(menu, item)
    }

    /**
     * Each call returns a new loader over the target AssetManager, passing this delegate, which
     * also implements AssetFetcherFactory.
     */
    override fun build(registry: LoaderRegistry): Loader =
        AssetLoader(target as AssetManager, 0, this)

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // For a submenu, the root of its parent menu is closed with false before the presenter's
        // own callback hears about the close.
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as androidx.appcompat.widget.ActionMenuPresenter).mCallback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * The beep lock makes the enabled check and the playback happen as one step. The result is
     * handed on by posting to handler instead of being handled inline.
     */
    override fun barcodeResult(result: com.journeyapps.barcodescanner.BarcodeResult) {
        (target as com.journeyapps.barcodescanner.CaptureManager).barcodeView.barcodeView.pause()
        val beep = (target as com.journeyapps.barcodescanner.CaptureManager).beepManager
        synchronized(beep) {
            if (beep.enabled) {
                beep.playBeep()
            }
        }
        (target as com.journeyapps.barcodescanner.CaptureManager).handler.post(TaggedRunnable(this, 6, result))
    }

    override fun getClip(): ClipData = (target as ContentInfo).clip

    /**
     * Codes 6, 7 and 8 expect data to be a Throwable or null, and any other type there throws
     * ClassCastException; every code is then passed to setResultCode.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun performAction(view: View) {
        // The next index is taken from the view passed in, while the page change is applied to the
        // pager held by the channel. The change is only made when that pager's userInputEnabled flag is set.
        val item = (view as ViewPager2).currentItem + 1
        // Example: if the view shows item 2, item is 3, and the channel's pager is moved to 3.
        val pager = (target as MethodChannel).extra as ViewPager2
        if (pager.userInputEnabled) {
            // The second argument asks ViewPager2 for a smooth scroll to the new item.
            pager.setCurrentItemInternal(item, true)
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // A null client, left when no provider was found at construction, yields a null cursor
        // without querying.
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The selection is fixed to "query = ?", so selectionArgs supplies its single value;
            // sort order and cancellation signal are null.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    /**
     * Feature names come straight from the WebView provider factory, unchanged.
     */
    override fun getSupportedFeatures(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()

    /**
     * This and the other ViewPager2 page callbacks (onPageSelected, onPageScrolled) do nothing.
     */
    override fun onPageScrollStateChanged(state: Int) { }

    /**
     * Example: width 1080 and right padding 24 give a parent end of 1056; getParentStart uses the
     * left padding alone.
     */
    override fun getParentEnd(): Int {
        val manager = target as LayoutManager
        return manager.width - manager.getPaddingRight()
    }

    @Throws(IOException::class)
    override fun getUInt8(): Short {
        // InputStream.read gives 0 to 255 or -1, and -1 is turned into EndOfFileException so no
        // caller sees it as a byte; a byte 0xFF returns 255.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Seven fields of target are each cast to the executor, listener or pool type the engine job
     * factory takes, and a new factory is built on every call.
     */
    override fun create(): Any {
        val config = target as o0O0o0
        val diskCacheExecutor = config.OooO00o as TaskExecutor
        val engineJobListener = config.OooO0o0 as com.bumptech.glide.load.engine.EngineListener
        val resourceListener = config.OooO0o as com.bumptech.glide.load.engine.EngineListener
        val sourceExecutor = config.OooO0O0 as TaskExecutor
        val sourceUnlimitedExecutor = config.OooO0OO as TaskExecutor
        val animationExecutor = config.OooO0Oo as TaskExecutor
        val pool = config.OooO0oO as top.zibin.luban.io.OooO00o_2
        // Arguments follow the factory's order, four executors, then the two listeners, then the
        // pool, not the order in which the fields are read above.
        return com.bumptech.glide.load.engine.EngineJobFactory(
            diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor,
            engineJobListener, resourceListener, pool
        )
    }

    override fun getChildStart(view: View): Int {
        // The left margin is subtracted so the returned edge includes the margin. getChildEnd does the
        // mirror image by adding the right margin.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
        // Example: a decorated left of 40 with a left margin of 8 returns 32.
        return LayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin
    }

    /**
     * Handles accessibility channel messages: each recognised type becomes an announcement or an
     * event on the accessibility bridge, and the reply is always null.
     */
    override fun onMessage(message: Any?, reply: io.flutter.embedding.engine.systemchannels.OooOo00_2) {
        val channel = target as top.zibin.luban.io.OooO00o_2
        // With no accessibility handler the message is not inspected at all; the reply is null at
        // once.
        if ((channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler?) == null) {
            reply.reply(null)
            return
        }
        // The message must be a HashMap with a String under "type"; a missing or non-string type
        // throws before any reply is sent.
        val map = message as HashMap<*, *>
        val type = map["type"] as String
        val data = map["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                // Tooltip and announce read their text from the nested data map, so a null data
                // map throws; a null message skips the action but still replies.
                val text = data!!["message"] as String?
                if (text != null) {
                    val accessibility = channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler
                    // Only below Android P is an event sent for a tooltip; on P and newer the
                    // tooltip message causes nothing but the reply.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val bridge = accessibility.bridge as io.flutter.view.AccessibilityBridge
                        // The event is taken for virtual node 0 with window state change type, and
                        // the tooltip text is added to it before sending.
                        val event: AccessibilityEvent = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        event.text.add(text)
                        bridge.sendAccessibilityEvent(event)
                    }
                }
            }
            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    ((channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler).bridge as io.flutter.view.AccessibilityBridge).rootAccessibilityView
                        .announceForAccessibility(text)
                }
            }
            "tap" -> {
                // Tap, focus and longPress read nodeId from the top-level map, not from data, and
                // pass 1, 8 and 2 respectively as the event type; a missing nodeId sends nothing.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler
                    val id: Int = nodeId
                    (accessibility.bridge as io.flutter.view.AccessibilityBridge).sendAccessibilityEvent(id, 1)
                }
            }
            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler
                    val id: Int = nodeId
                    (accessibility.bridge as io.flutter.view.AccessibilityBridge).sendAccessibilityEvent(id, 8)
                }
            }
            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    val accessibility = channel.OooO0Oo as io.flutter.view.AccessibilityMessageHandler
                    val id: Int = nodeId
                    (accessibility.bridge as io.flutter.view.AccessibilityBridge).sendAccessibilityEvent(id, 2)
                }
            }
            else -> { }
        }
        // Both unknown types and handled ones end here with a single null reply.
        reply.reply(null)
    }

    /**
     * Target is not used; the manager and path both come from the caller, and the fetcher is built
     * with 1.
     */
    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.DataFetcher =
        com.bumptech.glide.load.data.AssetPathFetcher(manager, path, 1)

    /**
     * Kotlin evaluates the left byte first, so the value is big-endian: bytes 0x12 then 0x34 give
     * 0x1234 (4660); end of stream on either byte throws.
     */
    @Throws(IOException::class)
    override fun getUInt16(): Int = (getUInt8().toInt() shl 8) or getUInt8().toInt()

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.mMenuView.mPresenter
        // Menu providers are asked to prepare the options menu only when there is no presenter or
        // its overflow menu is not showing; the toolbar's callback is notified in both cases.
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (provider in toolbar.mMenuHostHelper.menuProviders as CopyOnWriteArrayList<FragmentMenuProvider>) {
                provider.fragmentManager.dispatchPrepareOptionsMenu()
            }
        }
        val callback = toolbar.mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val presenter = target as androidx.appcompat.widget.ActionMenuPresenter
        val openMenu = presenter.mMenu
        val handled = false
        // When the submenu is the presenter's own menu the call returns false without consulting
        // the callback; otherwise the callback decides, and no callback means false.
        if (menu === openMenu) {
            return false
        }
        val callback = presenter.mCallback
        return if (callback != null) callback.onOpenSubMenu(menu) else handled
    }

    @Throws(IOException::class)
    override fun read(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        // Short reads are added up until length bytes arrive or the stream ends; example: length
        // 10, the stream gives 6 bytes then -1, so 6 is returned.
        while (total < length) {
            read = (target as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // End of file throws only when not a single byte was read; a length of 0 returns 0 without
        // touching the stream, because read stays 0.
        if (total == 0 && read == -1) {
            throw EndOfFileException()
        }
        return total
    }

    /**
     * Candidate result points from the scanner are ignored.
     */
    override fun possibleResultPoints(points: List<*>?) { }

    override fun getWrapped(): ContentInfo = target as ContentInfo

    override fun getChildAt(index: Int): View? = (target as LayoutManager).getChildAt(index)

    override fun onPageSelected(position: Int) { }

    override fun getParentStart(): Int = (target as LayoutManager).getPaddingLeft()

    override fun getSource(): Int = (target as ContentInfo).source

    override fun onMethodCall(call: MethodCall, result: io.flutter.plugin.common.Result) {
        when (tag) {
            // Tag 26 (localization) answers getStringResource through the holder's adapter; with no
            // adapter it returns without touching result.
            26 -> {
                val adapter = (target as app.permission.PermissionRequestHandler).adapter as com.google.gson.internal.OooO0O0_2? ?: return
                if (call.method == "getStringResource") {
                    val args = call.arguments as HashMap<*, *>
                    // The locale may be null; a key that is not a String throws before result is
                    // answered.
                    result.success(adapter.getStringResource(args["key"] as String, args["locale"] as String?))
                } else {
                    result.notImplemented()
                }
            }
            else -> {
                // Any tag other than 26 treats target as a holder of a mouse cursor handler; if
                // that handler is null, result is never answered.
                val holder = target as com.google.gson.internal.OooO0O0_2
                if ((holder.held as io.flutter.embedding.engine.systemchannels.MouseCursorMethodHandler?) != null) {
                    val method = call.method
                    try {
                        // Only activateSystemCursor is handled; any other method name returns
                        // without answering result.
                        if (method == "activateSystemCursor") {
                            val kind = (call.arguments as HashMap<*, *>)["kind"] as String?
                            try {
                                (holder.held as io.flutter.embedding.engine.systemchannels.MouseCursorMethodHandler).activateSystemCursor(kind)
                            } catch (e: Exception) {
                                // The inner catch reports a failure while setting the cursor and
                                // returns, so success(true) is not sent as well.
                                result.error("error", "Error when setting cursors: " + e.message, null)
                                return
                            }
                            result.success(true)
                        }
                    } catch (e: Exception) {
                        // The outer catch covers failures outside the cursor call, such as
                        // arguments that are not a map.
                        result.error("error", "Unhandled error: " + e.message, null)
                    }
                }
                return
            }
        }
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as LayoutParams
        return LayoutManager.getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun construct(): Any {
        when (tag) {
            // Tag 21 builds an EnumMap from a parameterized type; every other tag calls the stored
            // no-argument constructor.
            21 -> {
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // Example: EnumMap<Color, String> gives Color as the first type argument and a new
                // EnumMap keyed by Color; a raw EnumMap or a wildcard or type-variable key throws
                // JsonIOException.
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // The key type is erased at runtime; the enum here only satisfies the compiler.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Thread.State, Any?>(keyType as Class<Thread.State>)
            }
            else -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke " + constructor + " with no args", e)
                } catch (e: InvocationTargetException) {
                    // InvocationTargetException is unwrapped so the wrapped cause is the
                    // constructor's own exception; IllegalAccessException is rethrown as
                    // AssertionError instead.
                    throw RuntimeException("Failed to invoke " + constructor + " with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    throw AssertionError(e)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float) { }

    /**
     * Registers a proxied consumer as window layout listener of [component] and returns
     * the subscription that removes it again.
     */
    fun registerLayoutListener(
        component: Any,
        consumerType: kotlin.jvm.internal.ClassReference,
        activity: Activity,
        callback: LayoutInfoCallback
    ): androidx.window.core.Subscription {
        // Target must be a ClassLoader: Consumer is loaded through it, and the proxy implements
        // Consumer and forwards its calls to the handler built from consumerType and callback.
        val handler = androidx.window.core.ConsumerHandler(consumerType, callback)
        val interfaces = arrayOf(consumerClass())
        val proxy = Proxy.newProxyInstance(target as ClassLoader, interfaces, handler)
        val componentClass = component.javaClass
        val listenerClass = consumerClass()
        // The add and remove methods are looked up by name on the component's class, so a
        // component without them throws NoSuchMethodException.
        componentClass.getMethod("addWindowLayoutInfoListener", Activity::class.java, listenerClass)
            .invoke(component, activity, proxy)
        val removeMethod = component.javaClass.getMethod("removeWindowLayoutInfoListener", consumerClass())
        // The subscription keeps the remove method, the component and this same proxy instance,
        // which lets it unregister exactly the listener added above.
        return androidx.window.core.Subscription(removeMethod, component, proxy)
    }

    @Throws(ClassNotFoundException::class)
    fun consumerClass(): Class<*> {
        // Each registration loads Consumer three times through target; a loader that cannot find
        // it throws ClassNotFoundException.
        val consumer = (target as ClassLoader).loadClass("java.util.function.Consumer")
        return consumer
    }

    override fun close() {
        // A null client, left when no provider was found, makes close a no-op.
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * This getter and the two below take the raw object from the provider factory and adapt it to
     * the boundary interface through BoundaryReflection.castTo.
     */
    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface =
        BoundaryReflection.castTo(
            DropDataContentProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getDropDataProvider()
        ) as DropDataContentProviderBoundaryInterface

    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryReflection.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        BoundaryReflection.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative request skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            // When skip makes no progress, one byte is read instead; example: total 100, skip
            // gives 60 then 0, then single reads continue until the stream ends after 10 more
            // bytes, returning 70.
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() made no progress: fall back to reading single bytes
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // The result is the number of bytes actually passed over, which is less than total only
        // when the stream ended first.
        return total - remaining
    }

    override fun toString(): String {
        // Tag 11 shows the wrapped ContentInfo inside ContentInfoCompat{...}; every other tag uses
        // the default Object string.
        return when (tag) {
            11 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }
}
