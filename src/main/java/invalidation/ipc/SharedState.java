/*
 * Holds two untyped objects and a mode, and serves several unrelated interfaces by casting them.
 * Which methods work depends on what was stored. The cue methods need a TextCue array and a sorted
 * long array, execute needs an Uploader and a TransportTarget, and a() depends on the mode. A
 * wrong pairing fails with ClassCastException at call time.
 */
package invalidation.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.util.Preconditions;

import collection.SmallArrayMap;

import com.google.android.play.core.assetpacks.n0_2;
import com.google.android.play.core.assetpacks.p0;
import com.google.android.play.core.assetpacks.q0_2;
import com.google.android.play.core.assetpacks.u1_2;
import com.google.android.play.core.assetpacks.z1_2;

import guard.SyncGuard;

import inject.InstanceSource;

import search.LongArraySearch;

import subtitle.CueTimeline;
import subtitle.TextCue;

import transport.TransportTarget;

import upload.Uploader;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class SharedState implements SyncGuard.Work, CueTimeline, p0, InstanceSource {

    public final Object first;
    public final Object second;
    public final int mode;

    public SharedState(Object obj1, Object obj2, int mode) {
        this.mode = mode;
        first = obj1;
        second = obj2;
    }
    public SharedState(int mode) {
        this.mode = mode;
        // Mode 6 gets a concurrent map and a reference queue; every other mode gets an atomic
        // reference and a small array map.
        if(mode != 6) {
            first = new AtomicReference<>();
            second = new SmallArrayMap<>();
        } else {
            first = new ConcurrentHashMap<>(16, 0.75F, 10);
            second = new ReferenceQueue<>();
        }
    }

    @Override
    public Object a() {
        switch (mode) {
            case 4: {
                // keeps the highest-version pack info for each requested pack name
                final q0_2 packRegistry = (q0_2) first;
                final List packNames = (List) second;
                Objects.requireNonNull(packRegistry);
                final Map<String, n0_2> bestByName = new HashMap<String, n0_2>();

                for(n0_2 packInfo: packRegistry.e.values()) {
                    String name = packInfo.c.a;
                    if(packNames.contains(name)) {
                        n0_2 best = bestByName.get(name);

                        // A missing entry counts as version -1, so any pack with a version of 0 or
                        // more wins. For versions 2 then 5 under one name, 5 is kept. On a tie the
                        // strict comparison keeps the first entry seen, so the result can depend
                        // on the iteration order of the registry's map.
                        int bestVersion = best == null ? -1 : best.a;
                        if(bestVersion < packInfo.a) {
                            bestByName.put(name, packInfo);
                        }
                    }
                }
                return bestByName;
            }
            default: {
                // Every mode except 4 lands here, so first and second must hold the injected
                // source and the context provider.
                final InstanceSource instanceSource = (InstanceSource) first;
                final Object provided = instanceSource.a();
                final z1_2 contextModule = (z1_2) second;
                final Context context = contextModule.a();
                final u1_2 result = (u1_2) provided;
                final PackageManager packageManager = context.getPackageManager();

                final ComponentName assetPackService = new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService");
                // The two component states are set before the null check, so they change even when
                // the provided value is null.
                com.google.android.material.slider.a_2.b(packageManager, assetPackService, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);

                final ComponentName dialogWrapper = new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
                com.google.android.material.slider.a_2.b(packageManager, dialogWrapper, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

                // A null result throws NullPointerException with this message instead of being
                // returned.
                Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
            }
        }
    }

    @Override
    public int nextEventIndex(long timeUs) {
        int index = LongArraySearch.ceilingIndex((long[]) second, timeUs, false, false);
        // An index equal to the array length means no event lies past timeUs, which is reported as
        // -1.
        return index < ((long[]) second).length ? index : -1;
    }

    @Override
    public long eventTime(int index) {
        // Both checks throw IllegalArgumentException, so valid indices run from 0 to eventCount()
        // - 1.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < ((long[]) second).length);
        return ((long[]) second)[index];
    }

    @Override
    public int eventCount() {
        return ((long[]) second).length;
    }

    @Override
    public List<TextCue> cuesAt(long timeUs) {
        int index = LongArraySearch.floorIndex((long[]) second, timeUs, true, false);
        // Cue and time arrays are indexed in parallel; a floor index of -1 or a null cue slot
        // yields an empty list.
        if (index != -1 && ((TextCue[]) first)[index] != null) {
            return Collections.singletonList(((TextCue[]) first)[index]);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public Object execute() {
        // Loads the stored events for the given target from the uploader's event store.
        return ((Uploader) first).eventStore.loadFor((TransportTarget) second);
    }
}
