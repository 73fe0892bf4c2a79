/*
 * Combines many unrelated roles in one class: the int kind picks the role, and each role keeps its
 * two operands in valueA and valueB with types of its own. Constructors set kind and fill the
 * pair, sometimes in swapped order. Each method then casts valueA and valueB to the types its role
 * expects, so calling a method on an instance built for another role casts to the wrong type.
 * Roles include binding SQLite arguments, merging window insets for a ViewPager, emoji support for
 * an EditText, cached availability codes, posting font results, tracking operation state, and
 * showing a download confirmation. toString output depends on kind.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.OperationLiveData;
import androidx.viewpager.widget.ViewPager;

import adclient.ReasonSource;
import adsapi.AdCallback;
import adsapi.DescribedReason;
import adutil.AdLog;
import adutil.AdUtils;
import adutil.PendingResult;
import api.ApiClient;
import apierror.StatusException;
import appres.Styleable;
import arch.MainThreadExecutor;
import arch.StateValue;
import availability.ServicesAvailability;
import availability.ServicesAvailabilityBase;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import checks.Checks;
import dialog.DialogController;
import emoji.EditTextEmojiSupport;
import futures.SettableResult;
import graphics.EdgeInsets;
import http.ResponseHeaders;
import operation.FailureState;
import operation.OperationTracker;
import operation.SuccessState;
import provider.LoadResult;
import provider.ResultRunnable;
import query.TaggingBridge;
import ranges.Endpoint;
import runnables.CallbackTask;
import sqlite.SqlQuery;
import sqlitedb.SqlProgram;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;
import app.ui.BrowserFragment;
import app.ui.DownloadConfirmDialogFragment;
import app.ui.DownloadStartListener;
import util.BundleUtils;
import viewcompat.InsetsListener;
import viewcompat.ViewInsets;
import viewcompat.WindowInsetsWrapper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.ErrorListener;
import com.google.android.gms.internal.ads.UrlPinger;
import com.google.android.gms.internal.ads.VolleyError;
import com.google.android.gms.internal.ads.vk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaggedHolder implements SqlQuery, InsetsListener, OperationTracker, ErrorListener, UrlPinger, AdCallback, DescribedReason, CompletionListener, call.Callback {

    // Selects which of the merged behaviours this instance provides.
    public int kind;
    /**
     * valueA and valueB hold the role's operands, and their types depend on which constructor ran
     * and on kind.
     */
    public Object valueA;
    public Object valueB;

    /**
     * Kind 15 gets a concurrent map and a counter at 0, and kind 22 leaves both operands null.
     * Kind 24 gets two synchronized weak-keyed maps, the shape notifyResults expects, and kind 28
     * gets two Rects. Every other kind starts as an operation tracker.
     */
    public TaggedHolder(int i) {
        kind = i;
        if (i != 15) {
            if (i != 22) {
                if (i != 24) {
                    if (i != 28) {
                        valueA = new OperationLiveData();
                        valueB = new SettableResult();
                        // setState reads both valueA and valueB, so it must run after both are
                        // assigned.
                        setState(OperationTracker.IN_PROGRESS);
                        return;
                    }
                    valueA = new Rect();
                    valueB = new Rect();
                    return;
                }
                valueA = Collections.synchronizedMap(new WeakHashMap());
                valueB = Collections.synchronizedMap(new WeakHashMap());
                return;
            }
            return;
        }
        valueA = new ConcurrentHashMap();
        valueB = new AtomicInteger(0);
    }

    /**
     * Binds each element of the Object[] in valueB by runtime type. Float and Double are bound as
     * double; Long, Integer, Short, Byte and Boolean as long; String as string; byte[] as blob.
     * Any other type throws, and a null array binds nothing. For example, {null, 3, "x", true}
     * binds null at 1, long 3 at 2, "x" at 3 and long 1 at 4.
     */
    @Override
    public final void bindArgs(SqlProgram program) {
        Object[] args = (Object[]) valueB;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object obj = args[i];
                // Incrementing before binding turns the 0-based array position into SQLite's
                // 1-based parameter index.
                i++;
                if (obj == null) {
                    program.bindNull(i);
                } else if (obj instanceof byte[]) {
                    program.bindBlob(i, (byte[]) obj);
                } else {
                    double d;
                    if (obj instanceof Float) {
                        d = ((Float) obj).floatValue();
                    } else if (obj instanceof Double) {
                        d = ((Double) obj).doubleValue();
                    } else {
                        long longValue;
                        if (obj instanceof Long) {
                            longValue = ((Long) obj).longValue();
                        } else if (obj instanceof Integer) {
                            longValue = ((Integer) obj).intValue();
                        } else if (obj instanceof Short) {
                            longValue = ((Short) obj).shortValue();
                        } else if (obj instanceof Byte) {
                            longValue = ((Byte) obj).byteValue();
                        } else if (obj instanceof String) {
                            program.bindString(i, (String) obj);
                            // continue skips the bindDouble call at the bottom of the loop.
                            continue;
                        } else {
                            if (!(obj instanceof Boolean)) {
                                throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                            }
                            // true is stored as 1 and false as 0, since SQLite has no boolean
                            // type.
                            longValue = ((Boolean) obj).booleanValue() ? 1 : 0;
                        }
                        program.bindLong(i, longValue);
                        continue;
                    }
                    program.bindDouble(i, d);
                }
            }
        }
    }

    /**
     * Uses the (Object, Object, int) constructor, so the first vk goes into valueB and the second
     * into valueA.
     */
    public static TaggedHolder create() {
        return new TaggedHolder(new vk(null), new vk(), 17);
    }

    /**
     * Logs the URL from valueA, then sets the pending result in valueB to null, so the waiting
     * side gets null instead of a body.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        AdLog.warn("Failed to load URL: " + ((String) valueA) + "\n" + error.toString());
        ((PendingResult) valueB).set(null);
    }

    /**
     * Two stops with positions 0 and 1 for the two ints.
     */
    public TaggedHolder(int i, int i2) {
        kind = 4;
        valueA = new int[]{i, i2};
        valueB = new float[]{0.0f, 1.0f};
    }

    /**
     * Three stops, with the middle int placed at position 0.5.
     */
    public TaggedHolder(int i, int i2, int i3) {
        kind = 4;
        valueA = new int[]{i, i2, i3};
        valueB = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Puts the object arguments into valueA then valueB, in the same order as the parameters.
     */
    public TaggedHolder(int i, Object obj, Object obj2) {
        kind = i;
        valueA = obj;
        valueB = obj2;
    }

    /**
     * The argument is not read. valueA starts as an empty cache and valueB is the availability
     * singleton, both used by resolveCode.
     */
    public TaggedHolder(BundleUtils utils) {
        ServicesAvailability availability = ServicesAvailability.INSTANCE;
        kind = 27;
        valueA = new SparseIntArray();
        valueB = availability;
    }

    /**
     * Argument order is swapped compared with the (int, Object, Object) constructor: the first
     * object goes into valueB.
     */
    public TaggedHolder(Object obj, Object obj2, int i) {
        kind = i;
        valueB = obj;
        valueA = obj2;
    }

    /**
     * Kind 8 with the string in valueA and valueB left null.
     */
    public TaggedHolder(String str) {
        this(8, str, null);
    }

    public TaggedHolder(String str, PendingResult result) {
        kind = 14;
        valueA = str;
        valueB = result;
    }

    /**
     * Converts both platform bounds into EdgeInsets, which toString prints for kind 6.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        kind = 6;
        valueA = EdgeInsets.fromPlatform(bounds.getLowerBound());
        valueB = EdgeInsets.fromPlatform(bounds.getUpperBound());
    }

    public TaggedHolder(EditText editText) {
        kind = 1;
        valueA = editText;
        valueB = new EditTextEmojiSupport(editText);
    }

    public TaggedHolder(TextView textView) {
        kind = 2;
        // getClass() throws NullPointerException on a null view before it is stored.
        textView.getClass();
        valueA = textView;
    }

    /**
     * The two lists are read as parallel arrays. The second list must be at least as long as the
     * first and hold Floats, and the first must hold Integers.
     */
    public TaggedHolder(ArrayList arrayList, ArrayList arrayList2) {
        kind = 4;
        int size = arrayList.size();
        int[] iArr = new int[size];
        valueA = iArr;
        valueB = new float[size];
        for (int i = 0; i < size; i++) {
            iArr[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) valueB)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public TaggedHolder(j_2 controller, AlertDialog alertDialog) {
        kind = 25;
        valueB = controller;
        valueA = alertDialog;
    }

    /**
     * Reads the description once at construction. On RemoteException it logs and stores null, so
     * toString for kind 12 then returns null.
     */
    public TaggedHolder(ReasonSource source) {
        kind = 12;
        valueB = source;
        String str = null;
        try {
            str = source.getDescription();
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
        valueA = str;
    }

    /**
     * The Rect is reused by onApplyWindowInsets as scratch space on every call.
     */
    public TaggedHolder(ViewPager viewPager) {
        kind = 9;
        valueB = viewPager;
        valueA = new Rect();
    }

    public TaggedHolder(Endpoint lower, Endpoint upper) {
        kind = 29;
        // getClass() on each endpoint throws NullPointerException before either is stored.
        lower.getClass();
        upper.getClass();
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        valueA = lower;
        valueB = upper;
    }

    /**
     * Starts an empty list that addParam fills and toString prints next to the simple class name
     * of valueB.
     */
    public TaggedHolder(Object obj) {
        kind = 26;
        Checks.checkNotNull(obj);
        valueB = obj;
        valueA = new ArrayList();
    }

    public TaggedHolder(TaggingBridge bridge, String str) {
        kind = 21;
        valueB = bridge;
        valueA = str;
    }

    /**
     * Needs a Context in valueA and a String in valueB, and always reports success whatever
     * pingUrl does.
     */
    @Override
    public final boolean ping(String str) {
        Context context = (Context) valueA;
        String storedValue = (String) valueB;
        AdUtils.pingUrl(context, storedValue, str);
        return true;
    }

    /**
     * Appends "name=value" to the list in valueA, sizing the builder exactly. For example,
     * addParam(5, "count") adds "count=5", and a null object is written as "null".
     */
    public final void addParam(Object obj, String str) {
        List list = (List) valueA;
        String valueOf = String.valueOf(obj);
        int length = valueOf.length();
        list.add(new StringBuilder(str.length() + 1 + length).append(str).append("=").append(valueOf).toString());
    }

    /**
     * A NumberKeyListener is returned unchanged, and any other listener is handed to the emoji
     * support to wrap.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener) ? ((EditTextEmojiSupport) valueB).impl.getKeyListener(keyListener) : keyListener;
    }

    /**
     * Reads boolean attribute index 14 of the text styleable, defaulting to true when absent. The
     * finally block recycles the TypedArray even if reading throws.
     */
    public final void applyAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = ((EditText) valueA).getContext().obtainStyledAttributes(attributeSet, Styleable.textAttrs, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((EditTextEmojiSupport) valueB).impl.setEnabled(z);
    }

    public final InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        InputConnection inputConnection2;
        EditTextEmojiSupport support = (EditTextEmojiSupport) valueB;
        // A null connection is passed through as null without involving the emoji support.
        if (inputConnection == null) {
            support.getClass();
            inputConnection2 = null;
        } else {
            inputConnection2 = support.impl.onCreateInputConnection(inputConnection, editorInfo);
        }
        return inputConnection2;
    }

    @Override
    public final String getValueA() {
        return (String) valueA;
    }

    /**
     * Lets the pager apply the insets first and returns them unchanged if they were consumed.
     * Otherwise each child gets the same applied insets, and the smallest value per side across
     * the pager and its children is kept. For example, a pager left inset of 24 with children
     * reporting 0 and 24 yields a left of 0 in the returned insets.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper applied = ViewInsets.applyInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        Rect rect = (Rect) valueA;
        rect.left = applied.getInsetLeft();
        rect.top = applied.getInsetTop();
        rect.right = applied.getInsetRight();
        rect.bottom = applied.getInsetBottom();
        int childCount = ((ViewPager) valueB).getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsWrapper childInsets = ViewInsets.dispatchInsets(((ViewPager) valueB).getChildAt(i), applied);
            rect.left = Math.min(childInsets.getInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getInsetBottom(), rect.bottom);
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Logs the error, then posts a message to the page carrying the id from valueA and the error
     * text, both escaped for a single-quoted literal. No result callback is requested.
     */
    public final void sendErrorToJs(String str) {
        AdLog.warn("Failed to generate query info for the tagging library, error: ".concat(String.valueOf(str)));
        ((TaggingBridge) valueB).webView.evaluateJavascript(String.format("window.postMessage({'paw_id': '%1$s', 'error': '%2$s'}, '*');", new Object[]{escapeJs((String) valueA), escapeJs(str)}), null);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * A missing content-length gives 0, while a non-numeric one makes Long.parseLong throw. The
     * file name comes from the content-disposition part containing "filename=", if the header is
     * present, or else from the URL in valueA. The confirmation dialog is then added through the
     * fragment's parent manager.
     */
    public final void startDownload(ResponseHeaders response) {
        String str;
        String contentLength = ResponseHeaders.getHeader(response, "content-length");
        long parseLong = !TextUtils.isEmpty(contentLength) ? Long.parseLong(contentLength) : 0;
        String contentType = ResponseHeaders.getHeader(response, "content-type");
        String disposition = ResponseHeaders.getHeader(response, "content-disposition");
        if (!TextUtils.isEmpty(disposition)) {
            String[] split = disposition.split(";");
            str = "";
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i]) && split[i].indexOf("filename=") != -1) {
                    // Takes the text after the first '=' and strips quotes, so ` filename="a.pdf"`
                    // gives a.pdf. A later matching part overrides an earlier one, and a header
                    // with no such part leaves the name empty.
                    str = split[i].substring(split[i].indexOf("=") + 1).replace("\"", "");
                }
            }
        } else {
            BrowserFragment browserFragment = ((DownloadStartListener) valueB).fragment;
            String url = (String) valueA;
            browserFragment.getClass();
            str = BrowserFragment.getFileNameFromUrl(url);
        }
        DownloadConfirmDialogFragment newInstance = DownloadConfirmDialogFragment.newInstance(parseLong, str, (String) valueA, contentType);
        FragmentManager parentFragmentManager = ((DownloadStartListener) valueB).fragment.getParentFragmentManager();
        parentFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.add(newInstance, "dl_confirm");
        // Allowing state loss lets the dialog be added even after the fragment manager has saved
        // its state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Status 0 posts the loaded value to the callback in valueA. Any other status posts a failure
     * carrying that status, and both run on the handler in valueB.
     */
    public final void dispatchResult(LoadResult result) {
        if ((result.status == 0)) {
            ((Handler) valueB).post(new ResultRunnable(this, (FontRequestCallback) valueA, result.value, 0));
            return;
        }
        ((Handler) valueB).post(new CallbackTask(this, (FontRequestCallback) valueA, result.status, 5, 0));
    }

    /**
     * The live data is updated the way postValue does it: a main-thread runnable is posted only
     * when no value was pending, so several calls before it runs deliver just the latest state. A
     * success completes the future in valueB with the state, and a failure completes it with the
     * error. Other states, such as IN_PROGRESS, leave it pending.
     */
    public final void setState(StateValue state) {
        OperationLiveData data = (OperationLiveData) valueA;
        boolean z;
        synchronized (data.dataLock) {
            z = data.pendingData == OperationLiveData.NOT_SET;
            data.pendingData = state;
        }
        if (z) {
            MainThreadExecutor.getInstance().postToMainThread(data.postValueRunnable);
        }
        if (state instanceof SuccessState) {
            ((SettableResult) valueB).set((SuccessState) state);
        } else if (state instanceof FailureState) {
            ((SettableResult) valueB).setException(((FailureState) state).error);
        }
    }

    public final void fail() {
        ((DialogController) ((j_2) valueB).c).getClass();
        throw null;
    }

    /**
     * Answers from the cache keyed by the client's minimum version. Failing that, it answers 0
     * when a higher cached version already gave 0, and only otherwise asks the availability
     * checker. Each computed answer is cached. For example, with {20: 0} cached and a minimum of
     * 18, it returns 0 and stores 18 -> 0.
     */
    public final int resolveCode(Context context, ApiClient client) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(client);
        int c = client.getMinVersion();
        int i = ((SparseIntArray) valueA).get(c, -1);
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        while (true) {
            if (i2 >= ((SparseIntArray) valueA).size()) {
                i = -1;
                break;
            }
            int keyAt = ((SparseIntArray) valueA).keyAt(i2);
            if (keyAt > c && ((SparseIntArray) valueA).get(keyAt) == 0) {
                i = 0;
                break;
            }
            i2++;
        }
        if (i == -1) {
            i = ((ServicesAvailabilityBase) valueB).checkAvailability(context, c);
        }
        ((SparseIntArray) valueA).put(c, i);
        return i;
    }

    /**
     * Emptying the cache makes the next resolveCode call recompute every code.
     */
    public final void clearCache() {
        ((SparseIntArray) valueA).clear();
    }

    /**
     * Removes this holder's task source from the map kept in valueB of the TaggedHolder held in
     * valueB.
     */
    @Override
    public final void unregister(PendingTask task) {
        ((Map) ((TaggedHolder) valueB).valueB).remove((TaskSource) valueA);
    }

    /**
     * Both maps are copied under their own locks, so the callbacks below run without holding those
     * locks and are not affected by removals such as unregister. When z is true every entry is
     * failed; otherwise only entries whose Boolean value is true. Pending results are forced to
     * fail with status unless already ready, and task sources fail with a StatusException wrapping
     * status.
     */
    public final void notifyResults(boolean z, Status status) {
        HashMap hashMap;
        synchronized ((Map) valueA) {
            hashMap = new HashMap((Map) valueA);
        }
        HashMap hashMap2;
        synchronized ((Map) valueB) {
            hashMap2 = new HashMap((Map) valueB);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                BundleUtils.checkKey(entry.getKey());
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskSource) entry2.getKey()).setFailure(new StatusException(status));
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 6:
                return "Bounds{lower=" + ((EdgeInsets) valueA) + " upper=" + ((EdgeInsets) valueB) + "}";
            case 12:
                return (String) valueA;
            case 26:
                // Kind 26 prints the simple class name of valueB and its params, for example
                // Foo{count=5, name=x}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(valueB.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) valueA).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) valueA).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                // Kinds without a case fall back to Object's class-and-hash form.
                return super.toString();
        }
    }
}
