/*
 * One object implements many unrelated callback interfaces, and the integer type fixed at
 * construction decides which role it plays and what target holds. Each override casts target to
 * the class its role expects, so calling a method outside the instance's role ends in a
 * ClassCastException. Several methods form pairs over shared state: obtain and recycle share a
 * deque pool, onItemHoverEnter and onItemHoverExit share a handler keyed by menu, getValue and
 * updateState share a StateFlowImpl, and query and close share a content provider client.
 */
package app.scan.dispatch

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.os.Vibrator
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ToolbarMenuClicker
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.core.view.ContentInfoCompat
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.fragment.app.FragmentMenuProvider
import androidx.recyclerview.widget.LayoutManager
import androidx.recyclerview.widget.LayoutParams
import androidx.recyclerview.widget.ViewBoundsCheck
import androidx.viewpager2.widget.ViewPager2

import bridge.BridgeItem
import bridge.HandlerHolder
import bridge.MenuBuilder
import app.bridge.MenuBuilderCallback
import bridge.ScheduleRunnable
import bridge.ScheduledTask
import app.bridge.TaggedDelegate

import clip.ClipUriFetcher

import codec.FetcherFactory
import codec.Options

import app.compat.PlatformCompat
import compat.StateUpdater

import app.compress2.ValueSupplier

import fetch.ExternalFetcher

import app.font.FontProviderClient

import loader.AssetFetcher
import loader.AssetLoaderFactory
import loader.BoundedQueue
import loader.ClipSource
import loader.Loader
import loader.LoaderArgs
import loader.LoaderFactory
import loader.MediaFetcher
import loader.StreamFetcher
import loader.TimedCache

import app.permissions.ContentInfoBuilders

import pool.Scratch

import request.DispatchRequest

import support.Compressor
import support.ScanContext

import text.TextViewHelper

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.AssetPathFetcher
import com.bumptech.glide.load.engine.DecodeJob
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.chavesgu.scan.ScanViewNew

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.flow.StateFlowImpl

// One object serves many callback roles; [type] selects the role and [target] holds its state.
class TaggedDispatcher(
    val type: Int,
    var target: Any?,
) : MenuItemHoverListener, FontProviderClient, LoaderFactory, AssetLoaderFactory, FetcherFactory,
    ClipSource,
    MenuBuilderCallback, ActionMenuView.OnMenuItemClickListener, ContentInfoCompat.BuilderCompat, ViewBoundsCheck.Callback,
    StateUpdater, ValueSupplier, com.journeyapps.barcodescanner.BarcodeCallback {

    companion object {
        /**
         * The volatile write makes a finished instance visible to threads that take the
         * unsynchronized first check in getInstance.
         */
        @Volatile
        var sInstance: TaggedDispatcher? = null

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from each creating one. The shared
         * instance has type 0, so it falls to the else branch and its target is an empty
         * LinkedList<PictureConfig>.
         */
        @JvmStatic
        fun getInstance(): TaggedDispatcher {
            if (sInstance == null) {
                synchronized(TaggedDispatcher::class.java) {
                    if (sInstance == null) {
                        sInstance = TaggedDispatcher(0)
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * Builds the initial target from type alone; type 3 leaves target null. For example, type 15
     * stores a nested dispatcher of type 12 whose own target is TimedCache(500L), and an unlisted
     * type such as 0 gets an empty LinkedList<PictureConfig>.
     */
    constructor(type: Int) : this(type, null) {
        when (type) {
            3 -> {}
            8 -> target = ArrayDeque<Scratch>()
            11 -> target = BoundedQueue(7)
            12 -> target = TimedCache(500L)
            15 -> target = TaggedDispatcher(12)
            22 -> target = StateFlowImpl(UnInitialized.INSTANCE)
            else -> target = LinkedList<PictureConfig>()
        }
    }

    constructor(context: Context) : this(9, ScanContext(context, 2, false))

    constructor(view: TextView) : this(6, TextViewHelper(view))

    /**
     * Type 5 picks the fetcher by API level: ClipUriFetcher on API 25 (N_MR1) and later, the other
     * class on earlier releases, with the same three arguments.
     */
    constructor(uri: Uri, description: ClipDescription, fallbackUri: Uri) : this(
        5,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ClipUriFetcher(uri, description, fallbackUri)
        } else {
            top.zibin.luban.io.OooO00o_2(uri, description, fallbackUri, 3)
        },
    )

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the authority,
     * which is why query and close both accept a null target.
     */
    constructor(context: Context, authority: Uri) : this(
        4,
        context.contentResolver.acquireUnstableContentProviderClient(authority),
    )

    /**
     * Type 20 holds a platform ContentInfo.Builder, which build, setExtras, setLinkUri and
     * setFlags all cast target to.
     */
    constructor(content: ClipData, flags: Int) : this(
        20,
        ContentInfoBuilders.createBuilder(content, flags),
    )

    /**
     * Type 16 returns false at once. Otherwise target is an ActionMenuView whose listener is
     * expected to be another dispatcher holding a Toolbar. The toolbar's menu providers get the
     * first chance to handle the item, then its own click listener, which forwards to the window
     * callback with feature id 0. A missing listener at either level yields false.
     */
    override fun onMenuItemSelected2(menu: MenuBuilder, item: MenuItem): Boolean {
        if (type == 16) return false
        val itemSelectedListener: ActionMenuView.OnMenuItemClickListener? = (target as ActionMenuView).mOnMenuItemClickListener
        val dispatched: Boolean
        if (itemSelectedListener == null) {
            dispatched = false
        } else {
            val view = (itemSelectedListener as TaggedDispatcher).target as Toolbar
            // any stops at the first provider whose fragment manager reports the item handled, so
            // later providers are not asked.
            if ((view.mMenuHostHelper.menuProviders as CopyOnWriteArrayList<*>).any { (it as FragmentMenuProvider).fragmentManager.dispatchOptionsItemSelected() }) {
                dispatched = true
            } else {
                val customCallback = view.mOnMenuItemClickListener
                dispatched = if (customCallback != null) {
                    (customCallback as ToolbarMenuClicker).actionBar.mWindowCallback.mWrapped
                        .onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
        }
        return dispatched
    }

    /**
     * Chooses the loader from type. The fallback wraps target as a dispatcher: for type 15, that
     * is the nested type-12 dispatcher built in the secondary constructor.
     */
    override fun create(args: LoaderArgs): Loader {
        return when (type) {
            10 -> AssetFetcher(target as AssetManager, 0, this)
            11 -> StreamFetcher(1, target as BoundedQueue)
            14 -> MediaFetcher(this)
            else -> ExternalFetcher(target as TaggedDispatcher)
        }
    }

    /**
     * Wraps the built platform ContentInfo in TaggedDelegate so it can be returned as a
     * ContentInfoCompat.
     */
    override fun build(): ContentInfoCompat {
        val builder = target as ContentInfo.Builder
        return ContentInfoCompat(TaggedDelegate(builder.build()))
    }

    /**
     * Sends the decoded text to the channel as "onCaptured" first, then pauses the scan view. It
     * then stops the overlay animation and invalidates it so the frozen state is redrawn. Last, it
     * vibrates once if the device has a vibrator.
     */
    override fun barcodeResult(result: com.journeyapps.barcodescanner.BarcodeResult) {
        val scanView = target as ScanViewNew
        val listener = scanView.captureListener
        val decoded = result.result
        val scanListener = listener as com.chavesgu.scan.ScanPlatformView
        scanListener.channel.invokeMethod("onCaptured", decoded.text, null)
        scanListener.scanView.pause()
        val drawView = scanListener.drawView
        drawView.running = false
        val animator = drawView.animator
        animator?.pause()
        drawView.invalidate()
        val vibrator = scanView.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (vibrator != null) {
            // API 26 and later take the VibrationEffect path via PlatformCompat; older releases
            // use the millisecond overload with 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(PlatformCompat.createShortVibration())
            } else {
                vibrator.vibrate(50L)
            }
        }
    }

    override fun createUriFetcher(uri: Uri): DataFetcher {
        val resolver = target as ContentResolver
        return com.bumptech.glide.load.data.LocalUriFetcher(resolver, uri, 1)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoBuilders.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun scrollToPreviousPage(view: View) {
        val compressor = target as Compressor
        // On the first page this is -1, and the scroll runs only when userInputEnabled is true.
        val page = (view as ViewPager2).currentItem - 1
        // The target page comes from the view passed in, but the change is applied to the
        // compressor's pager, with smooth scrolling.
        val viewPager = compressor.pagerView as ViewPager2
        if (viewPager.userInputEnabled) {
            viewPager.setCurrentItemInternal(page, true)
        }
    }

    /**
     * A null client gives null. The selection is fixed to "query = ?", so selectionArgs supplies
     * its single value, and sort order and cancellation signal are null. A RemoteException, such
     * as the provider process dying, is turned into a null result rather than thrown.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selectionArgs: Array<out String>?,
    ): Cursor? {
        val provider = target as ContentProviderClient? ?: return null
        return try {
            provider.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoBuilders.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    /**
     * The vertical end bound for ViewBoundsCheck: height 800 with bottom padding 16 gives 784,
     * paired with getParentStart returning the top padding.
     */
    override fun getParentEnd(): Int {
        val manager = target as LayoutManager
        return manager.height - manager.getPaddingBottom()
    }

    /**
     * Borrows a 64 KiB byte array from the pool and copies until read returns -1, then closes the
     * stream and reports true. An IOException yields false.
     */
    override fun writeStreamToFile(
        data: Any,
        file: File,
        options: Options,
    ): Boolean {
        val source = data as InputStream
        val pool = target as LruArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                // The pool may hand back an array longer than requested; read fills at most the
                // array's length and bytesRead bounds the write.
                val bytesRead = source.read(buffer)
                if (bytesRead == -1) break
                output.write(buffer, 0, bytesRead)
            }
            output.close()
            return true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
            return false
        } finally {
            try {
                output?.close()
            } catch (e: IOException) {
                // suppressed
            }
            pool.put(buffer)
        }
    }

    /**
     * Builds a DecodeJob from the request's owner and source, casting each to the class the
     * constructor takes.
     */
    override fun get(): Any {
        val request = target as DispatchRequest
        return DecodeJob(
            request.owner as androidx.activity.contextaware.ContextAwareHelper,
            request.source as top.zibin.luban.io.OooO00o_2,
        )
    }

    override fun getChildStart(view: View): Int {
        val params = view.layoutParams as LayoutParams
        // The top margin is subtracted and, in getChildEnd, the bottom margin is added, so both
        // measurements include margins.
        return LayoutManager.getDecoratedTop(view) - params.topMargin
    }

    /**
     * Cancels only the runnable that onItemHoverEnter posted with this menu as its token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, callback: ScheduledTask) {
        val dispatchHandler = target as HandlerHolder
        dispatchHandler.handler.removeCallbacksAndMessages(menu)
    }

    override fun createAssetFetcher(
        assets: AssetManager,
        path: String,
    ): DataFetcher {
        return AssetPathFetcher(assets, path, 0)
    }

    /**
     * Clear every pending callback, then schedule the item after this menu's item to run 200 ms
     * later. The menu is the token, so onItemHoverExit can cancel by menu.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, callback: ScheduledTask) {
        val dispatchHandler = target as HandlerHolder
        val handler = dispatchHandler.handler
        // A null token removes every pending callback and message, so at most one hover task is
        // queued at a time.
        handler.removeCallbacksAndMessages(null)
        val items = dispatchHandler.items
        var index = -1
        for (i in items.indices) {
            if (menu === (items[i] as BridgeItem).menu) {
                index = i
                break
            }
        }
        // If the menu is not in the list, nothing is scheduled, though earlier callbacks were
        // already cleared.
        if (index == -1) return
        index++
        val nextItem = if (index < items.size) items[index] as BridgeItem else null
        val runnable =
            ScheduleRunnable(this, nextItem, callback, menu, 0)
        val nextTime = SystemClock.uptimeMillis() + 200L
        // postAtTime uses the uptime clock, matching SystemClock.uptimeMillis above, with the menu
        // as the cancel token.
        dispatchHandler.handler.postAtTime(runnable, menu, nextTime)
    }

    /**
     * Type 16 holds a ToolbarActionBar. If the overflow menu is showing, the panel with feature id
     * 108 is reported closed. Otherwise the menu is reported opened, but only when onPreparePanel
     * accepts it. Other types forward to the ActionMenuView's callback, if it has one.
     */
    override fun onMenuClosed(menu: MenuBuilder) {
        if (type == 16) {
            val legacy = target as androidx.appcompat.app.ToolbarActionBar
            val isFinished = legacy.mDecorToolbar.mToolbar.isOverflowMenuShowing()
            val callback = legacy.mWindowCallback
            if (isFinished) {
                callback.onPanelClosed(108, menu)
            } else if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu)
            }
            return
        }
        val actionView = target as ActionMenuView
        actionView.mMenuBuilderCallback?.onMenuClosed(menu)
    }

    /**
     * Reads the raw field through the updater; the flow stores a marker object for null, which is
     * mapped back to null here.
     */
    fun getValue(): State? {
        val stateFlow = target as StateFlowImpl<*>
        val nullSymbol = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL
        val state = StateFlowImpl.STATE_UPDATER.get(stateFlow)
        return (if (state === nullSymbol) null else state) as State?
    }

    fun peekLastItem(): PictureConfig {
        val items = target as LinkedList<PictureConfig>
        // The fresh PictureConfig returned for an empty list is not added to it.
        return if (items.size > 0) items.last else PictureConfig()
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Result points reported during scanning are ignored.
     */
    override fun possibleResultPoints(list: List<*>?) {}

    override fun getChildAt(index: Int): View? {
        return (target as LayoutManager).getChildAt(index)
    }

    /**
     * ArrayDeque is not thread-safe, so obtain and recycle both lock on the deque itself. An empty
     * pool yields a new Scratch.
     */
    fun obtain(): Scratch {
        val list = target as ArrayDeque<Scratch>
        val result = synchronized(list) { list.poll() }
        return result ?: Scratch()
    }

    override fun getParentStart(): Int {
        return (target as LayoutManager).getPaddingTop()
    }

    /**
     * The pool holds at most 10 entries: with 10 already queued, the returned Scratch is dropped.
     */
    fun recycle(scratch: Scratch) {
        val list = target as ArrayDeque<Scratch>
        synchronized(list) {
            if (list.size < 10) {
                list.offer(scratch)
            }
        }
    }

    /**
     * A compare-and-set loop: read the current state, compute the merged state, and retry if
     * another thread changed the value in between. ReadException and UnInitialized are always
     * replaced, Data is kept unless newState is newer, and Final is never replaced. Any other
     * state throws NoWhenBranchMatchedException.
     */
    fun updateState(newState: State) {
        do {
            val flow = target as StateFlowImpl<*>
            val nullSymbol = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL
            var expected = StateFlowImpl.STATE_UPDATER.get(flow)
            if (expected === nullSymbol) {
                expected = null
            }
            val current = expected as State?
            val merged = when (current) {
                is ReadException, UnInitialized.INSTANCE -> newState
                is androidx.datastore.core.Data -> {
                    // The incoming state wins only if its version is strictly greater. With
                    // current 3 and new 3, current stays; with new 4, newState is stored.
                    if (newState.version > current.version) newState else current
                }
                is Final -> current
                else -> throw NoWhenBranchMatchedException()
            }
            // The stored value is the null marker rather than null, so the expected value is
            // converted back before the compare, which matches by identity.
            if (expected == null) {
                expected = nullSymbol
            }
        } while (!flow.updateState(expected, merged))
    }

    /**
     * With a decorated bottom of 200 and a bottom margin of 8, the end is 208.
     */
    override fun getChildEnd(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return LayoutManager.getDecoratedBottom(view) + params.bottomMargin
    }

    /**
     * Releases the client acquired in the constructor; a null target, from an authority with no
     * provider, is skipped.
     */
    override fun close() {
        val provider = target as ContentProviderClient?
        provider?.release()
    }
}
