/*
 * Finds a system emoji font provider, asks it for the emoji font and maps that font file into
 * memory. forDefaultProvider builds a FontRequest from the first system-installed provider that
 * answers the emoji-font intent, certified by that provider's signing certificates. load stores
 * the callback and hands the work to the executor. fetch returns the provider's first font or
 * throws, openBuffer maps a font file read-only, and finish drops the callback. lock guards
 * callback between the caller's thread and the executor's.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from the emoji font of a font provider. The work runs on the executor
 * as DeferredActionRunnable kind 7; callback is cleared once it has been told.
 */
public final class FontLoader implements RepositoryLoader {
    public final Object lock = new Object();
    public final Context context;
    private final FontRequest request;
    private final Executor executor;
    public LoaderCallback callback;

    public FontLoader(Context context, FontRequest request, Executor executor) {
        // Keeps the application context, so the loader does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.request = request;
        this.executor = executor;
    }

    /** The emoji font of the system's emoji font provider, or null when the device has none. */
    public static FontLoader forDefaultProvider(Context context, Executor executor) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flags 0 returns every provider that resolves the intent, system or not; the loop filters
        // them.
        List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolved : providers) {
            ProviderInfo provider = resolved.providerInfo;
            // Only providers from system-installed packages are accepted, and others are skipped
            // even when listed first.
            if (provider == null || provider.applicationInfo == null || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            // The request's certificate list is built from these signature bytes, so fetches only
            // match a provider signed with the same certificates.
            Signature[] signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
            List<byte[]> certificates = new ArrayList<>();
            for (Signature signature : signatures) {
                certificates.add(signature.toByteArray());
            }
            // Collections.singletonList passes the certificates as one accepted certificate set.
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            // The first acceptable provider wins, and the loop looks no further.
            return new FontLoader(context, request, executor);
        }
        // Null when no system provider answers, so callers must handle a device without an emoji
        // font provider.
        return null;
    }

    @Override
    public void load(LoaderCallback callback) {
        // Set under lock so the executor thread sees it; a second load replaces the earlier
        // callback.
        synchronized (lock) {
            this.callback = callback;
        }
        executor.execute(new DeferredActionRunnable(this, (byte) 7));
    }

    /** Asks the provider for the font; fails unless it returns at least one. */
    public FontsContractCompat.FontInfo fetch() throws PackageManager.NameNotFoundException {
        // With a null cancellation signal the fetch cannot be cancelled and blocks until the
        // provider answers, so it must not run on the main thread.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        // Any non-OK status becomes a RuntimeException that carries the status code in its
        // message.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used when the provider returns several.
        return fonts[0];
    }

    /**
     * Clears the reference under the same lock that load set it with, so a later reader sees null.
     */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }

    /** Maps the font file behind the Uri into memory, or returns null when it cannot be opened. */
    public static MappedByteBuffer openBuffer(Context context, Uri uri) {
        // try-with-resources closes both the descriptor and the stream; a FileChannel mapping
        // stays valid after its channel closes.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                // openFileDescriptor can return null, which is passed on as null here.
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // Maps the whole file read-only, from offset 0 to its current size.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // Any I/O failure, whether opening or mapping, yields null rather than an exception.
            return null;
        }
    }
}
