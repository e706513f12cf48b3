/*
 * Runs seventeen separate coroutine bodies through one SuspendLambda subclass, and taskIndex picks
 * which one runs: camera callbacks and setup, a file share that builds a chooser Intent, saving
 * bytes to a content URI, a queue drain, capture-parameter updates, and preference edits or
 * checks. invoke calls create to build a fresh instance for the receiver, then calls invokeSuspend
 * on it with Unit. For most indexes create copies firstArg and secondArg into the new instance;
 * for 6, 7, 14, 15 and the fallback it puts the receiver into firstArg instead. invokeSuspend
 * switches on taskIndex, checks the incoming result and runs the chosen body to the end without
 * suspending, and any Throwable leaves it unchanged through sneakyThrow.
 */
package app.bridge;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import f7.ce;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.channels.ReceiveChannel;

// Several coroutine bodies merged into one class; taskIndex selects which one runs.
public final class TaskSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the body in invoke, create and invokeSuspend. The values 0 to 15 have their own
     * cases, and every other value runs the preference-removal body, which create tags with 16.
     */
    public final int taskIndex;
    /**
     * Not final because create sets it after construction for cases 6, 7, 14, 15 and 16, where it
     * holds the receiver passed to create. In the other cases it holds the first captured value.
     */
    public Object firstArg;
    /**
     * Holds a value captured with the lambda. For the three-argument constructor it is the only
     * captured value.
     */
    public final Object secondArg;

    /**
     * Arity 2 goes to SuspendLambda because invoke takes a receiver and a continuation. This form
     * stores o1 and o2 in that order.
     */
    public TaskSuspendLambda(Object o1, Object o2, Continuation continuation, int index) {
        super(2, continuation);
        this.taskIndex = index;
        firstArg = o1;
        secondArg = o2;
    }

    /**
     * Each case builds a new instance through create, so this instance serves only as captured
     * data. Cases 3, 4, 5, 10, 14 and 15 return what invokeSuspend produces; every other case
     * discards that result and returns Unit.
     */
    @Override
    public final Object invoke(Object receiver, Object continuation) {
        switch (taskIndex) {
            case 0: {
                // No body in invokeSuspend ever suspends, so calling it directly here runs the
                // whole task before invoke returns.
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                // Returns the object built in case 3, which is null when setup hit a handled
                // exception.
                return ((TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                // Returns the chooser Intent from case 5, or null when the share was refused.
                return ((TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                // The receiver is the MutablePreferences being edited; create stores it in
                // firstArg for the body.
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((MutablePreferences) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create(receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                // Returns the Boolean computed from the range test in case 10.
                return ((TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 11: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                TaskSuspendLambda lambda = (TaskSuspendLambda) create((CoroutineScope) receiver, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 14: {
                // Returns the Boolean from the state comparison in case 14.
                return ((TaskSuspendLambda) create((w1.p0_2) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            case 15: {
                // Returns the Boolean from the key check in case 15.
                return ((TaskSuspendLambda) create((Preferences) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Any taskIndex without a case, normally 16, ends up here and expects a MutablePreferences receiver.
        TaskSuspendLambda lambda = (TaskSuspendLambda) create((MutablePreferences) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    /**
     * For the cases that captured two objects, value is ignored and both fields are copied with
     * their casts; a field of another type fails here with ClassCastException. Cases 6, 7, 14, 15
     * and the fallback use the one-value constructor and put value into firstArg, so the body
     * finds the receiver there.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (taskIndex) {
            case 0: {
                return new TaskSuspendLambda((a0.g_2) firstArg, (z.c_2) secondArg, continuation, 0);
            }
            case 1: {
                return new TaskSuspendLambda((a0.l0_2) firstArg, (z.c_2) secondArg, continuation, 1);
            }
            case 2: {
                return new TaskSuspendLambda((a0.g3_2) firstArg, (a0.y4) secondArg, continuation, 2);
            }
            case 3: {
                return new TaskSuspendLambda((String) firstArg, (a0.s1_2) secondArg, continuation, 3);
            }
            case 4: {
                return new TaskSuspendLambda((a0.z1_2) firstArg, (String) secondArg, continuation, 4);
            }
            case 5: {
                return new TaskSuspendLambda((k.r0_2) firstArg, (Map) secondArg, continuation, 5);
            }
            case 6: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((Function1) secondArg, continuation, 6);
                lambda.firstArg = value;
                return lambda;
            }
            case 7: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((a3.o_2) secondArg, continuation, 7);
                lambda.firstArg = value;
                return lambda;
            }
            case 8: {
                return new TaskSuspendLambda((r.g0_2) firstArg, (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) secondArg, continuation, 8);
            }
            case 9: {
                return new TaskSuspendLambda((r9.c_2) firstArg, (Uri) secondArg, continuation, 9);
            }
            case 10: {
                return new TaskSuspendLambda((w.k0_2) firstArg, (List) secondArg, continuation, 10);
            }
            case 11: {
                // Cases 11 and 12 use the constructor that takes the continuation first; the field
                // order matches the other cases.
                return new TaskSuspendLambda(continuation, (Set) firstArg, (w.q0_2) secondArg, 11);
            }
            case 12: {
                return new TaskSuspendLambda(continuation, (w.q0_2) firstArg, (Ref.LongRef) secondArg, 12);
            }
            case 13: {
                return new TaskSuspendLambda((r.i0_2) firstArg, (m0.w0_2) secondArg, continuation, 13);
            }
            case 14: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((w1.p0_2) secondArg, continuation, 14);
                lambda.firstArg = value;
                return lambda;
            }
            case 15: {
                TaskSuspendLambda lambda = new TaskSuspendLambda((Set) secondArg, continuation, 15);
                lambda.firstArg = value;
                return lambda;
            }
        }
        // Any index without a case is set to 16 in the copy, so the fallback body runs again on
        // that instance.
        TaskSuspendLambda lambda = new TaskSuspendLambda((List) secondArg, continuation, 16);
        lambda.firstArg = value;
        return lambda;
    }

    /**
     * Every case passes result to throwOnFailure before its work, so a failed resume rethrows
     * before any side effect. Side-effect cases return Unit; cases 3, 4, 5, 10, 14 and 15 return a
     * value.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Wraps every body so that any Throwable, checked ones included, leaves through
        // sneakyThrow unchanged.
        try {
            switch (this.taskIndex) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    ((a0.g_2) this.firstArg).B(((z.c_2) this.secondArg).a);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    // Calls B with the same value on every element of e_2, in iteration order; an
                    // empty collection does nothing.
                    Iterator iterator = ((a0.l0_2) this.firstArg).e_2.iterator();
                    while (iterator.hasNext()) {
                        ((a0.g2_2) iterator.next()).B(((z.c_2) this.secondArg).a);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    a0.g3_2 holder = (a0.g3_2) this.firstArg;
                    // Either field may be null, and each call is skipped on its own, so a null
                    // holder still lets a(null) run on the second field.
                    if (holder != null) {
                        holder.o();
                    }
                    a0.y4 virtualCamera = (a0.y4) this.secondArg;
                    if (virtualCamera != null) {
                        virtualCamera.a(null);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    String cameraId = (String) this.firstArg;
                    Log.d("CXCP", "Initializing CameraDeviceSetupCompat for " + camera.CameraIds.describe(cameraId));
                    a0.s1_2 setupSource = (a0.s1_2) this.secondArg;
                    // Read before the try so that every catch branch can report through it.
                    a0.y1_2 errorReporter = setupSource.c;
                    b1.a_2 setupCompat;
                    try {
                        b1.f_2 setupFactory = setupSource.l.getValue();
                        // Collects up to two entries, primary first, each tied to cameraId;
                        // setupCompat stays null only when an exception reaches the outer catch.
                        ArrayList entries = new ArrayList<>();
                        b1.c_2 primary = setupFactory.a;
                        if (primary != null) {
                            entries.add(new b1.b_2(primary.a, cameraId));
                        }
                        b1.c_2 secondary = setupFactory.b;
                        if (secondary != null) {
                            // An UnsupportedOperationException from the secondary entry is
                            // dropped, so the list keeps only the primary entry, or stays empty if
                            // that was null too.
                            try {
                                entries.add(new b1.b_2(secondary.a, cameraId));
                            } catch (UnsupportedOperationException ignored) {
                            }
                        }
                        setupCompat = new b1.a_2(entries);
                    } catch (Exception e) {
                        if (e instanceof CameraAccessException) {
                            Log.w("CXCP", "Failed to execute call: Camera encountered an error: " + e.getMessage());
                            CameraAccessException accessException = (CameraAccessException) e;
                            // Map the access failure reason to the reporter's error code
                            int errorCode;
                            // Example: the reason CAMERA_IN_USE reports code 1 for cameraId with
                            // true as the third argument.
                            switch (accessException.getReason()) {
                                case CameraAccessException.CAMERA_DISABLED:
                                    errorCode = 3;
                                    break;
                                case CameraAccessException.CAMERA_DISCONNECTED:
                                    errorCode = 6;
                                    break;
                                case CameraAccessException.CAMERA_ERROR:
                                    errorCode = 0;
                                    break;
                                case CameraAccessException.CAMERA_IN_USE:
                                    errorCode = 1;
                                    break;
                                case CameraAccessException.MAX_CAMERAS_IN_USE:
                                    errorCode = 2;
                                    break;
                                default:
                                    // Any reason outside the five listed ones is logged and
                                    // reported as 11.
                                    Log.w("CXCP", "Unexpected CameraAccessException: " + accessException);
                                    errorCode = 11;
                                    break;
                            }
                            errorReporter.a(errorCode, cameraId, true);
                        } else if (!(e instanceof IllegalArgumentException) && !(e instanceof SecurityException)
                                && !(e instanceof UnsupportedOperationException)
                                && !(e instanceof NullPointerException)) {
                            if (!(e instanceof IllegalStateException)) {
                                // Rethrows the Exception as it is; the outer catch passes it on
                                // through sneakyThrow.
                                throw e;
                            }
                            // An IllegalStateException ends with only a debug log and no report,
                            // unlike the other handled types.
                            Log.d("CXCP", "Failed to execute call: Camera may be closed");
                        } else {
                            Log.w("CXCP", "Failed to execute call: Unexpected exception: " + e.getMessage());
                            errorReporter.a(9, cameraId, false);
                        }
                        // Reached for every handled exception, so the caller gets null instead of
                        // a setup object.
                        setupCompat = null;
                    }
                    return setupCompat;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    // Returns whatever d gives for the string captured in secondArg, with no check
                    // of the value here.
                    return ((a0.z1_2) this.firstArg).d((String) this.secondArg);
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    k.r0_2 share = (k.r0_2) this.firstArg;
                    Map arguments = (Map) this.secondArg;
                    // X is the fallback context whenever Y is null, for the FileProvider, the
                    // package manager and the permission grants.
                    Context context = share.X;
                    // Clear files left over from an earlier share
                    File shareDir = share.d();
                    // listFiles returns null when the directory does not exist, and the next check
                    // also guards against that; an existing but empty directory is left in place.
                    File[] oldFiles = shareDir.listFiles();
                    if (shareDir.exists() && oldFiles != null && oldFiles.length != 0) {
                        for (File oldFile : oldFiles) {
                            // Only direct children are deleted and the delete results are ignored,
                            // so a child directory that still has contents stays, and shareDir
                            // with it.
                            oldFile.delete();
                        }
                        shareDir.delete();
                    }
                    // Each argument is cast straight to String or List, so a value of another type
                    // throws ClassCastException; a missing key gives null.
                    String text = (String) arguments.get("text");
                    String uriText = (String) arguments.get("uri");
                    String subject = (String) arguments.get("subject");
                    String title = (String) arguments.get("title");
                    List pathArgs = (List) arguments.get("paths");
                    ArrayList paths;
                    // Non-String items are dropped silently, so ["a.txt", 5] yields ["a.txt"]. A
                    // missing list keeps paths null, which selects the text-only share below.
                    if (pathArgs != null) {
                        paths = new ArrayList<>();
                        for (Object item : pathArgs) {
                            if (item instanceof String) {
                                paths.add(item);
                            }
                        }
                    } else {
                        paths = null;
                    }
                    List mimeTypeArgs = (List) arguments.get("mimeTypes");
                    ArrayList mimeTypes;
                    // Filtered the same way as paths. Mime types are applied to the files only
                    // through the first entry or the reduction below, not by position.
                    if (mimeTypeArgs != null) {
                        mimeTypes = new ArrayList<>();
                        for (Object item : mimeTypeArgs) {
                            if (item instanceof String) {
                                mimeTypes.add(item);
                            }
                        }
                    } else {
                        mimeTypes = null;
                    }
                    ArrayList contentUris;
                    if (paths != null) {
                        // Each path either adds exactly one URI or ends the task, so the list ends
                        // with one URI per path.
                        contentUris = new ArrayList<>(paths.size());
                        int size = paths.size();
                        for (int index = 0; index < size; index++) {
                            File source = new File((String) paths.get(index));
                            boolean insideShareDir;
                            try {
                                // Canonical paths resolve ".." and links before the prefix test.
                                // An IOException counts as outside the share directory, so that
                                // file is copied.
                                insideShareDir = StringsKt.startsWith(source.getCanonicalPath(), share.d().getCanonicalPath(), false);
                            } catch (IOException e) {
                                insideShareDir = false;
                            }
                            if (insideShareDir) {
                                a0.f0_2.e(r.a_2.c("Shared file can not be located in '", share.d().getCanonicalPath(), "'"));
                                // A single refused path aborts the whole share with that
                                // IOException, even if earlier files were already copied.
                                return null;
                            }
                            // Copy the file into the share directory so it can be exposed through the FileProvider
                            File targetDir = share.d();
                            if (!targetDir.exists()) {
                                targetDir.mkdirs();
                            }
                            // The target keeps only the source file name, so two paths with the
                            // same name map to one target; the later copy replaces the earlier one
                            // and both URIs then name the same file.
                            File target = new File(targetDir, source.getName());
                            if (!source.exists()) {
                                throw new NoSuchFileException(source, null, "The source file doesn't exist.");
                            }
                            // An existing target is deleted first; if that fails, the share ends
                            // with FileAlreadyExistsException.
                            if (target.exists() && !target.delete()) {
                                throw new FileAlreadyExistsException(source, target,
                                        "Tried to overwrite the destination, but failed to delete it.");
                            }
                            // A directory source gets only an empty directory of the same name,
                            // without its contents; failing to create that directory throws
                            // FileSystemException.
                            if (!source.isDirectory()) {
                                File parentFile = target.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                FileInputStream input = new FileInputStream(source);
                                try {
                                    FileOutputStream output = new FileOutputStream(target);
                                    try {
                                        // read returns -1 at end of stream, which ends the loop;
                                        // each chunk of up to 8192 bytes is written with its exact
                                        // length.
                                        byte[] buffer = new byte[8192];
                                        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                                            output.write(buffer, 0, read);
                                        }
                                    } catch (Throwable e) {
                                        // On failure closeFinally receives the stream and the error, and
                                        // the error is rethrown. On success the output is closed
                                        // before the input.
                                        CloseableKt.closeFinally(output, e);
                                        throw e;
                                    }
                                    output.close();
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(input, e);
                                    throw e;
                                }
                                input.close();
                            } else if (!target.mkdirs()) {
                                throw new FileSystemException(source, target,
                                        "Failed to create target directory.");
                            }
                            // Y takes priority over X as the context passed to FileProvider, and
                            // j0 supplies the authority.
                            Context providerContext = share.Y;
                            if (providerContext == null) {
                                providerContext = context;
                            }
                            contentUris.add(FileProvider.getUriForFile(providerContext, share.j0.getValue(), target));
                        }
                    } else {
                        contentUris = null;
                    }
                    Intent shareIntent = new Intent();
                    // The text-only share is used when no paths argument was given. uri wins over
                    // text, so {"text":"hi","uri":"u"} puts "u" in EXTRA_TEXT, even when that
                    // value is null or blank.
                    if (contentUris == null) {
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.TEXT", uriText == null ? text : uriText);
                        // Subject and title are only added when they are non-null and not blank.
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            shareIntent.putExtra("android.intent.extra.TITLE", title);
                        }
                    } else {
                        // This happens only when paths was an empty list, such as {"paths":[]};
                        // the message goes to a0.f0_2.e and the task returns null.
                        if (contentUris.isEmpty()) {
                            a0.f0_2.e("Error sharing files: No files found");
                            return null;
                        }
                        if (contentUris.size() == 1) {
                            String mimeType = mimeTypes != null && !mimeTypes.isEmpty() ? (String) CollectionsKt.first(mimeTypes) : "*/*";
                            shareIntent.setAction("android.intent.action.SEND");
                            shareIntent.setType(mimeType);
                            shareIntent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionsKt.first(contentUris));
                        } else {
                            shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                            // Reduce the mime types to one common type, a wildcard subtype or "*/*"
                            String mimeType;
                            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                                mimeType = (String) CollectionsKt.first(mimeTypes);
                                for (int index = 1; index < mimeTypes.size(); index++) {
                                    if (!Intrinsics.areEqual(mimeType, mimeTypes.get(index))) {
                                        if (!k.r0_2.c(mimeType).equals(k.r0_2.c((String) mimeTypes.get(index)))) {
                                            mimeType = "*/*";
                                            break;
                                        }
                                        mimeType = k.r0_2.c((String) mimeTypes.get(index)).concat("/*");
                                    }
                                }
                            } else {
                                mimeType = "*/*";
                            }
                            shareIntent.setType(mimeType);
                            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", contentUris);
                        }
                        // For file shares, text is added only when it is non-blank, unlike the
                        // text-only branch.
                        if (text != null && !StringsKt.isBlank(text)) {
                            shareIntent.putExtra("android.intent.extra.TEXT", text);
                        }
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            shareIntent.putExtra("android.intent.extra.TITLE", title);
                        }
                        // Read permission travels with the share Intent; the grants below also
                        // cover the targets the chooser lists.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT makes each share reuse and update
                    // one broadcast PendingIntent aimed at SharePlusPendingIntent, with flags from
                    // k0 ORed in. The chooser reports the picked target through its IntentSender.
                    Intent chooser = Intent.createChooser(shareIntent, title,
                            PendingIntent.getBroadcast(context, 0,
                                    new Intent(context, SharePlusPendingIntent.class),
                                    share.k0.getValue() | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                    if (contentUris != null) {
                        Context activity = share.Y;
                        // Asks the package manager for activities matching the chooser Intent with
                        // MATCH_DEFAULT_ONLY; each returned package then gets every URI.
                        List<ResolveInfo> targets = (activity == null ? context : activity).getPackageManager()
                                .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo info : targets) {
                            String packageName = info.activityInfo.packageName;
                            int size = contentUris.size();
                            for (int index = 0; index < size; index++) {
                                Uri uri = (Uri) contentUris.get(index);
                                Context grantContext = share.Y;
                                if (grantContext == null) {
                                    grantContext = context;
                                }
                                // 3 is FLAG_GRANT_READ_URI_PERMISSION |
                                // FLAG_GRANT_WRITE_URI_PERMISSION, so matched packages may read
                                // and write each copied file. Example: 2 packages and 3 files make
                                // 6 grants.
                                grantContext.grantUriPermission(packageName, uri, 3);
                            }
                        }
                    }
                    // The chooser is returned here, not started.
                    return chooser;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    MutablePreferences preferences = (MutablePreferences) this.firstArg;
                    ((Function1) this.secondArg).invoke(preferences);
                    return Unit.INSTANCE;
                }
                case 7: {
                    ResultKt.throwOnFailure(result);
                    // firstArg holds the element that create received as the receiver, and it is
                    // queued before anything already waiting in the channel.
                    Object element = this.firstArg;
                    a3.o_2 queue = (a3.o_2) this.secondArg;
                    ArrayDeque pending = queue.f;
                    pending.addLast(element);
                    // Drain everything else already waiting in the channel
                    ReceiveChannel channel = queue.e_2;
                    // Drains without suspending until poll returns EMPTY, queueing every other value.
                    for (Object next = ChannelPolling.poll(channel); next != ChannelPolling.EMPTY; next = ChannelPolling.poll(channel)) {
                        pending.addLast(next);
                    }
                    Log.d("CXCP", "PruningProcessingQueue: Pruning " + pending);
                    // a receives the deque itself, holding the new element followed by every
                    // drained value.
                    queue.a.invoke(pending);
                    return Unit.INSTANCE;
                }
                case 8: {
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.secondArg;
                    r.g0_2 presenceSource = (r.g0_2) this.firstArg;
                    ResultKt.throwOnFailure(result);
                    try {
                        // Any exception while listing goes to the catch, including one from
                        // getCameraIdList. There d gets null plus the exception, and the completer
                        // fails with it.
                        String[] cameraIdList = presenceSource.j.getCameraIdList();
                        ArrayList identifiers = new ArrayList<>();
                        for (String cameraId : cameraIdList) {
                            g0.r_2 identifier;
                            try {
                                // An ID that f7.k1_2.a rejects with IllegalArgumentException is
                                // logged and skipped, so one bad ID does not fail the whole
                                // refresh.
                                identifier = f7.k1_2.a(cameraId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + cameraId,
                                        e);
                                identifier = null;
                            }
                            if (identifier != null) {
                                identifiers.add(identifier);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + identifiers);
                        // d sees the new list before the future completes with it.
                        presenceSource.d(identifiers, null);
                        completer.set(identifiers);
                    } catch (Exception e) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                        presenceSource.d(null, e);
                        completer.setException(e);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    r9.c_2 delegate = (r9.c_2) this.firstArg;
                    Context context = delegate.X;
                    ResultKt.throwOnFailure(result);
                    try {
                        Uri uri = (Uri) this.secondArg;
                        byte[] bytes = delegate.m0;
                        // openOutputStream can return null; then nothing is written, but h and the
                        // success post still run.
                        OutputStream stream = context.getContentResolver().openOutputStream(uri);
                        if (stream != null) {
                            try {
                                // A null byte array opens and closes the stream without writing
                                // anything.
                                if (bytes != null) {
                                    stream.write(bytes);
                                }
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(stream, e);
                                throw e;
                            }
                            stream.close();
                        }
                        // Only IOException is caught here. The outcome reaches the main thread as
                        // an m0.v0_2 posted with 22 and the saved URI, or with 23 and the
                        // exception.
                        Uri savedUri = r9.i.h(context, uri, delegate.n0, delegate.o0);
                        new Handler(Looper.getMainLooper()).post(new m0.v0_2(22, delegate, savedUri));
                    } catch (IOException e) {
                        Log.e("FilePickerDelegate", "Error while saving file", e);
                        new Handler(Looper.getMainLooper()).post(new m0.v0_2(23, delegate, e));
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ResultKt.throwOnFailure(result);
                    List useCases = (List) this.secondArg;
                    // Adds the o value of each use case to the builder, then reads a range from
                    // the built object.
                    m0.a2_2 builder = new m0.a2_2();
                    for (g0.e2_2 useCase : (Iterable<g0.e2_2>) useCases) {
                        builder.a(useCase.o);
                    }
                    // True only when the range's upper bound is above 30; for example an upper
                    // bound of 60 gives true and 30 gives false.
                    return builder.b().g.a().getUpper() > 30;
                }
                case 11: {
                    ResultKt.throwOnFailure(result);
                    // An empty set leaves the controller untouched.
                    if (!((Set) this.firstArg).isEmpty()) {
                        Set useCases = (Set) this.firstArg;
                        r.i0_2 resolver = new r.i0_2(useCases, true);
                        m0.b2_2 resolved;
                        // resolved stays null when c() on e's value is false, which leaves mode at
                        // 1.
                        if (resolver.e.getValue().c()) {
                            resolved = resolver.f.getValue();
                        } else {
                            resolved = null;
                        }
                        // -1 means unset; fall back to 1
                        int mode = 1;
                        if (resolved != null) {
                            m0.r0_2 settings = resolved.g;
                            if (settings != null && settings.c != -1) {
                                mode = settings.c;
                            }
                        }
                        w.q0_2 controller;
                        boolean changed = true;
                        // Reading and writing i happen together under lock d, and f runs outside
                        // the lock only when i changed. Example: i already equal to mode skips f.
                        synchronized (((w.q0_2) this.secondArg).d) {
                            controller = (w.q0_2) this.secondArg;
                            if (controller.i != mode) {
                                controller.i = mode;
                            } else {
                                changed = false;
                            }
                        }
                        if (changed) {
                            controller.f();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    ResultKt.throwOnFailure(result);
                    w.q0_2 controller = (w.q0_2) this.firstArg;
                    // Reads the shared LongRef's element at this point, so it sees any value
                    // stored into it before this line runs.
                    long requestId = ((Ref.LongRef) this.secondArg).element;
                    Integer one = 1;
                    w.f1_2 session = controller.e;
                    // With no session in e, the failure goes through c and no request is built.
                    if (session == null) {
                        controller.c(new g0.m_2("Camera is not active."));
                    } else {
                        boolean current;
                        synchronized (controller.d) {
                            // A request whose id no longer equals g is dropped silently, so only a
                            // request matching the current g applies its parameters.
                            current = requestId == controller.g;
                        }
                        if (current) {
                            int flashMode;
                            int template;
                            boolean externalFlashAe;
                            Integer aeOverride;
                            Integer afOverride;
                            // All five settings are read in one locked block, so they come from a
                            // single consistent state.
                            synchronized (controller.d) {
                                flashMode = controller.h;
                                template = controller.i;
                                externalFlashAe = controller.j;
                                aeOverride = controller.k;
                                afOverride = controller.l;
                            }
                            // Example: with afOverride null and template TEMPLATE_RECORD (3),
                            // preferredAfMode is CONTINUOUS_VIDEO (3); any other template prefers
                            // CONTINUOUS_PICTURE (4).
                            int aeMode = controller.d(flashMode, externalFlashAe, aeOverride);
                            int preferredAfMode;
                            if (afOverride != null) {
                                preferredAfMode = afOverride;
                            } else if (template != CameraDevice.TEMPLATE_RECORD) {
                                preferredAfMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                            } else {
                                preferredAfMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
                            }
                            Integer aeModeValue = ce.d(controller.a.b, aeMode);
                            Pair aePair = new Pair(CaptureRequest.CONTROL_AE_MODE, aeModeValue);
                            // Use the preferred AF mode if supported, else 4, else 1, else 0
                            z.t_2 metadata = controller.a.b;
                            int afMode;
                            if (ce.b(metadata).contains(preferredAfMode)) {
                                afMode = preferredAfMode;
                            } else if (!ce.b(metadata).contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                                // one is boxed 1, the value of CONTROL_AF_MODE_AUTO, so AUTO is
                                // picked when ce.b(metadata) contains it and OFF otherwise.
                                afMode = ce.b(metadata).contains(one) ? CaptureRequest.CONTROL_AF_MODE_AUTO : CaptureRequest.CONTROL_AF_MODE_OFF;
                            } else {
                                afMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                            }
                            Integer afModeValue = afMode;
                            Pair afPair = new Pair(CaptureRequest.CONTROL_AF_MODE, afModeValue);
                            z.t_2 awbMetadata = controller.a.b;
                            // AWB is AUTO (1) when ce.c(awbMetadata) contains 1, and OFF (0)
                            // otherwise.
                            int awbMode = !ce.c(awbMetadata).contains(one) && !ce.c(awbMetadata).contains(one) ? CaptureRequest.CONTROL_AWB_MODE_OFF : CaptureRequest.CONTROL_AWB_MODE_AUTO;
                            Integer awbModeValue = awbMode;
                            Pair awbPair = new Pair(CaptureRequest.CONTROL_AWB_MODE, awbModeValue);
                            // The map holds exactly three entries, for AE, AF and AWB.
                            Map parameters = MapsKt.mapOf(new Pair[]{aePair, afPair, awbPair});
                            try {
                                // An exception thrown by k before a Deferred exists goes to c;
                                // later outcomes are seen only through the completion handler.
                                Deferred deferred = session.k(parameters, w.e1_2.DEFAULT, w.d1_2.b);
                                List listeners;
                                synchronized (controller.d) {
                                    // The listener list is copied under d, so the completion
                                    // handler works on a fixed snapshot even if f changes later.
                                    listeners = CollectionsKt.toList(controller.f);
                                }
                                aa.a_2 completion = new aa.a_2(6, listeners, controller);
                                deferred.invokeOnCompletion(completion);
                            } catch (Exception e) {
                                controller.c(e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    ResultKt.throwOnFailure(result);
                    r.i0_2 resolver = (r.i0_2) this.firstArg;
                    m0.x0_2 surface = ((m0.w0_2) this.secondArg).X;
                    resolver.a(surface);
                    return Unit.INSTANCE;
                }
                case 14: {
                    ResultKt.throwOnFailure(result);
                    w1.p0_2 state = (w1.p0_2) this.firstArg;
                    // Example: a w1.d_2 state with a = 2 against a second state with a = 3 gives
                    // true; any state that is not a w1.d_2 gives false whatever its a.
                    return state instanceof w1.d_2 && state.a <= ((w1.p0_2) this.secondArg).a;
                }
                case 15: {
                    ResultKt.throwOnFailure(result);
                    // Only key names are compared; stored values play no part.
                    Set keys = ((Preferences) this.firstArg).asMap().keySet();
                    ArrayList keyNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                    for (Preferences.Key key : (Iterable<Preferences.Key>) keys) {
                        keyNames.add(key.getName());
                    }
                    Set allowList = (Set) this.secondArg;
                    // An identity check, not equals: only the exact object z1.l_2.a skips the test
                    // and returns true.
                    if (allowList != z1.l_2.a) {
                        // True when the allow list names a key that is not stored
                        if (allowList == null || !allowList.isEmpty()) {
                            // Example: with stored names {"a","b"}, the allow list {"a","c"}
                            // returns true at "c", while {"a"} returns false and an empty set
                            // returns false.
                            for (Object name : allowList) {
                                if (!keyNames.contains((String) name)) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    return true;
                }
            }
            // The fallback body; firstArg is the MutablePreferences receiver that create stored.
            MutablePreferences preferences = (MutablePreferences) this.firstArg;
            ResultKt.throwOnFailure(result);
            List keys = (List) this.secondArg;
            // A null key list clears everything through clear(). Otherwise each
            // listed key is removed one by one.
            if (keys != null) {
                for (String key : (Iterable<String>) keys) {
                    // Each name is wrapped in a new Key, so every item in keys must be a String or
                    // the loop throws ClassCastException.
                    preferences.remove(new Preferences.Key(key));
                }
            } else {
                preferences.clear();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves firstArg null; create fills it with the receiver right after construction.
     */
    public TaskSuspendLambda(Object obj, Continuation continuation, int index) {
        super(2, continuation);
        this.taskIndex = index;
        secondArg = obj;
    }

    /**
     * Stores the same two fields as the four-argument constructor, with the continuation first;
     * create uses it for cases 11 and 12.
     */
    public TaskSuspendLambda(Continuation continuation, Object object, Object other, int index) {
        super(2, continuation);
        this.taskIndex = index;
        firstArg = object;
        secondArg = other;
    }

    // Rethrows checked exceptions without declaring them, as Kotlin code does
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
