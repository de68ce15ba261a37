/*
 * Robolectric tests driving TaggedDispatcher and TaggedDelegate, each built from an integer tag
 * and usually a target object, through menu selection and closing, submenu presenting, hover
 * scheduling, child measurement, pager paging, pooling and state holding. Callbacks write into the
 * shared log, and most tests assert on its exact order, so a reordered or extra call fails them.
 */
package app.scan.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;

import androidx.appcompat.app.ToolbarMenuClicker;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.widget.*;
import androidx.datastore.core.*;
import androidx.fragment.app.*;
import androidx.viewpager2.widget.ViewPager2;
import app.bridge.*;
import app.bridge.MenuBuilder;
import bridge.*;
import kotlinx.coroutines.flow.StateFlowImpl;
import pool.Scratch;

import java.lang.reflect.*;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TaggedUiRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> log = new ArrayList<>();
    /**
     * Returned by the fragment item handler, so it decides whether the fragment consumes a
     * selection before the toolbar listener is reached.
     */
    private boolean handled;

    /**
     * Writes one tag per callback into log; because ArrayList.add returns true, the boolean
     * callbacks report handled, and onMenuItemSelected2 returns true without logging.
     */
    private class Recorder implements MenuPresenterCallback, MenuCallback, MenuBuilderCallback {
        public void onCloseMenu(MenuModel m, boolean all) { log.add("closed"); }
        public boolean onOpenSubMenu(MenuModel m) { return log.add("open"); }
        public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return log.add("selected"); }
        public void onMenuModeChange(MenuModel m) { log.add("mode"); }
        public void onMenuClosed(MenuBuilder m) { log.add("menuClosed"); }
        public boolean onMenuItemSelected2(MenuBuilder m, MenuItem i) { return true; }
    }

    /**
     * Wraps a handler in a dynamic proxy that implements only the given interface.
     */
    static <T> T proxy(Class<T> type, InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h));
    }

    /**
     * Builds an action bar whose decor toolbar reports overflowFinished and whose window callback
     * logs panel events, with prepare as the onPreparePanel answer.
     */
    private ToolbarActionBar actionBar(boolean overflowFinished, boolean prepare) {
        // The trailing && false makes every proxied window call report unhandled after logging its
        // method name and first argument.
        var window = proxy(Window.Callback.class, (p, m, a) -> log.add(m.getName() + a[0]) && false);
        return new ToolbarActionBar(new ToolbarActionBar.DecorToolbar(() -> overflowFinished), new ToolbarActionBar.WindowCallback(window) {
            public void onPanelClosed(int id, MenuBuilder m) { log.add("panelClosed" + id); }
            public boolean onPreparePanel(int id, View v, MenuBuilder m) { log.add("prepare" + id); return prepare; }
            public boolean onMenuOpened(int id, MenuBuilder m) { return log.add("opened" + id); }
        });
    }

    @Test
    public void toolbarAndActionMenuCallbacks() {
        var toolbar = new Toolbar(context);
        var fragments = new FragmentManager();
        fragments.itemHandlers.add(() -> log.add("fragment") && handled);
        fragments.menuPreparers.add(() -> log.add("prepare"));
        toolbar.mMenuHostHelper.menuProviders.add(new FragmentMenuProvider(fragments));
        toolbar.mOnMenuItemClickListener = new ToolbarMenuClicker(actionBar(false, false));
        var menuView = new ActionMenuView(context);
        var menu = new MenuBuilder();
        var item = new RoboMenuItem(context);
        // Without a click listener on menuView, tag 1 returns false and logs nothing; next the
        // listener routes to the toolbar, where the fragment logs and declines, then the action
        // bar's window proxy logs onMenuItemSelected0 and declines; once handled is true the
        // fragment alone answers; tag 16 logs nothing and returns false.
        assertFalse(new TaggedDispatcher(1, menuView).onMenuItemSelected2(menu, item));
        menuView.mOnMenuItemClickListener = new TaggedDispatcher(1, toolbar);
        assertFalse(new TaggedDispatcher(1, menuView).onMenuItemSelected2(menu, item));
        handled = true;
        assertTrue(new TaggedDispatcher(1, menuView).onMenuItemSelected2(menu, item));
        assertFalse(new TaggedDispatcher(16, menuView).onMenuItemSelected2(menu, item));
        assertEquals(List.of("fragment", "onMenuItemSelected0", "fragment"), log);

        log.clear();
        menuView.mMenuBuilderCallback = new Recorder();
        // Tag 1 reaches the menu view's Recorder; tag 16 closes panel 108 when the overflow has
        // finished, otherwise it prepares panel 0 and opens panel 108 only if preparing returned
        // true.
        new TaggedDispatcher(1, menuView).onMenuClosed(menu);
        new TaggedDispatcher(16, actionBar(true, false)).onMenuClosed(menu);
        new TaggedDispatcher(16, actionBar(false, false)).onMenuClosed(menu);
        new TaggedDispatcher(16, actionBar(false, true)).onMenuClosed(menu);
        assertEquals(List.of("menuClosed", "panelClosed108", "prepare0", "prepare0", "opened108"), log);

        log.clear();
        toolbar.mMenuView = menuView;
        menuView.mPresenter = new ActionMenuPresenter();
        var toolbarCallback = new TaggedDelegate(0, toolbar);
        // Before a toolbar Recorder exists, selection returns false and a mode change reaches the
        // fragment's menu preparer; afterwards selection goes to the Recorder, and once an
        // overflow popup (answering true to every call) is set, the mode change logs only mode.
        assertFalse(toolbarCallback.onMenuItemSelected(new MenuModel(), item));
        toolbarCallback.onMenuModeChange(new MenuModel());
        toolbar.mMenuBuilderCallback = new Recorder();
        assertTrue(toolbarCallback.onMenuItemSelected(new MenuModel(), item));
        menuView.mPresenter.mOverflowPopup = proxy(MenuPopup.class, (p, m, a) -> true);
        toolbarCallback.onMenuModeChange(new MenuModel());
        assertEquals(List.of("prepare", "selected", "mode"), log);
    }

    @Test
    public void presenterClosesRootFirstAndOpensOnlyOtherSubmenus() {
        var presenter = new ActionMenuPresenter();
        var callback = new TaggedDelegate(0, presenter);
        var root = new MenuModel() {
            public void close(boolean all) { log.add("root"); }
        };
        // Root sits two submenu layers down, so closing with all set must walk through both to
        // reach it.
        var sub = new SubMenuModel(new SubMenuModel(root));
        assertFalse(callback.onOpenSubMenu(sub));
        presenter.mCallback = new Recorder();
        // Log order shows the root is closed before the presenter callback hears onCloseMenu.
        callback.onCloseMenu(sub, true);
        presenter.mMenu = sub;
        // A submenu that is the presenter's own menu is refused, while a different one is passed
        // to the callback.
        assertFalse(callback.onOpenSubMenu(sub));
        assertTrue(callback.onOpenSubMenu(root));
        assertEquals(List.of("root", "closed", "open"), log);
    }

    @Test
    public void hoverSchedulesNextItem200msLaterAndCancelsByMenu() {
        var handler = new Handler(Looper.getMainLooper());
        MenuBuilder first = new MenuBuilder(), second = new MenuBuilder();
        List<Object> items = List.of(new BridgeItem(first), new BridgeItem(second));
        var hover = new TaggedDispatcher(0, new HandlerHolder(handler, items));
        bridge.ScheduledTask task = (menu, next) -> log.add(next == null ? menu : next);
        // Two enters leave a single entry after 200 ms: the item after first, items.get(1), so the
        // earlier pending task never runs.
        hover.onItemHoverEnter(second, task);
        hover.onItemHoverEnter(first, task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(items.get(1)), log);
        hover.onItemHoverEnter(second, task);
        // Exiting the same menu drops its pending task, so a full second later nothing more is
        // logged.
        hover.onItemHoverExit(second, task);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, log.size());
    }

    @Test
    public void orientationHelpersMeasureChildrenWithMarginsAndPadding() {
        var manager = new androidx.recyclerview.widget.LayoutManager();
        manager.recyclerView = new FrameLayout(context);
        manager.recyclerView.setPadding(3, 5, 7, 11);
        manager.width = 100;
        manager.height = 200;
        var child = new View(context);
        var params = new androidx.recyclerview.widget.LayoutParams(20, 20);
        params.setMargins(1, 2, 4, 8);
        manager.recyclerView.addView(child);
        child.setLayoutParams(params);
        child.layout(10, 20, 30, 40);
        var horizontal = new TaggedDelegate(0, manager);
        var vertical = new TaggedDispatcher(0, manager);
        // Horizontal: 10-1=9, 30+4=34, padding 3, 100-7=93; vertical: 20-2=18, 40+8=48, padding 5,
        // 200-11=189.
        assertArrayEquals(new int[] {9, 34, 3, 93, 18, 48, 5, 189},
                new int[] {horizontal.getChildStart(child), horizontal.getChildEnd(child), horizontal.getParentStart(), horizontal.getParentEnd(),
                        vertical.getChildStart(child), vertical.getChildEnd(child), vertical.getParentStart(), vertical.getParentEnd()});
        assertSame(child, horizontal.getChildAt(0));
        assertSame(child, vertical.getChildAt(0));
    }

    @Test
    public void pagerAccessibilityPagesOnlyWithUserInput() {
        var pager = new ViewPager2(context);
        var channel = new channel.Compressor(null, "pager");
        channel.extra = pager;
        var next = new TaggedDelegate(0, channel);
        var previous = new TaggedDispatcher(0, new support.Compressor(pager));
        // Two next actions move from page 0 to 2 and one previous returns to 1; with user input
        // disabled, neither action moves the pager.
        next.performAction(pager);
        next.performAction(pager);
        assertEquals(2, pager.getCurrentItem());
        previous.scrollToPreviousPage(pager);
        assertEquals(1, pager.getCurrentItem());
        pager.userInputEnabled = false;
        next.performAction(pager);
        previous.scrollToPreviousPage(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void poolsAndState() {
        var pool = new TaggedDispatcher(8);
        List<Scratch> recycled = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            recycled.add(new Scratch());
            pool.recycle(recycled.get(i));
        }
        // The first ten recycled objects come back in recycling order; the eleventh was not kept,
        // so the next obtain yields an object outside the list.
        for (int i = 0; i < 10; i++) assertSame(recycled.get(i), pool.obtain());
        assertFalse(recycled.contains(pool.obtain()));

        var sessions = new TaggedDispatcher(0);
        // Peeking an empty list still yields a non-null session; once two are added, the last one
        // added is returned.
        assertNotNull(sessions.peekLastItem());
        assertTrue(((List<?>) sessions.getTarget()).isEmpty());
        var last = new PickerSession();
        ((LinkedList<PickerSession>) sessions.getTarget()).addAll(List.of(new PickerSession(), last));
        assertSame(last, sessions.peekLastItem());

        var state = new TaggedDispatcher(22);
        assertSame(UnInitialized.INSTANCE, state.getValue());
        State v3 = new Data(3), v4 = new Data(4), end = new Final();
        // The final Data(1) leaves v4 in place, and after Final even Data(9) is ignored.
        for (State s : List.of(v3, new Data(3), v4, new Data(1))) state.updateState(s);
        assertSame(v4, state.getValue());
        state.updateState(end);
        state.updateState(new Data(9));
        assertSame(end, state.getValue());
        var failed = new TaggedDispatcher(0, new StateFlowImpl<>(new ReadException(5)));
        // A flow holding a ReadException accepts the next update, while a flow holding null
        // reports null.
        failed.updateState(v3);
        assertSame(v3, failed.getValue());
        assertNull(new TaggedDispatcher(0, new StateFlowImpl<>(null)).getValue());
    }
}
