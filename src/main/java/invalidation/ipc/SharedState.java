package invalidation.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import collection.SmallArrayMap;

import com.google.android.play.core.assetpacks.n0_2;
import com.google.android.play.core.assetpacks.p0;
import com.google.android.play.core.assetpacks.q0_2;
import com.google.android.play.core.assetpacks.u1_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.google.android.play.core.assetpacks.z1_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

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
                final Map<String, n0_2> uhashMap = new HashMap<String, n0_2>();

                for(n0_2 uPackInfo: packRegistry.e.values()) {
                    String uName = uPackInfo.c.a;
                    if(packNames.contains(uName)) {
                        n0_2 uBest = uhashMap.get(uName);

                        int uBestVersion = uBest == null ? -1 : uBest.a;
                        if(uBestVersion < uPackInfo.a) {
                            uhashMap.put(uName, uPackInfo);
                        }
                    }
                }
                return uhashMap;
            }
            default: {
                final InstanceSource uApplicationContext = (InstanceSource) first;
                final Object uProvided = uApplicationContext.a();
                final z1_2 uApplicationContextModule = (z1_2) second;
                final Context uApplicationContextImpl = uApplicationContextModule.a();
                final u1_2 uResult = (u1_2) uProvided;
                final PackageManager uPackageManager = uApplicationContextImpl.getPackageManager();

                final ComponentName uAssetPackService = new ComponentName(uApplicationContextImpl.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService");
                com.google.android.material.slider.a_2.b(uPackageManager, uAssetPackService, '\u0004');

                final int uDialogWrapperFlag = PlayCoreDialogWrapperActivity.b;
                final ComponentName uPlayCoreDialogWrapper = new ComponentName(uApplicationContextImpl.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
                com.google.android.material.slider.a_2.b(uPackageManager, uPlayCoreDialogWrapper, 1);

                Objects.requireNonNull(uResult, "Cannot return null from a non-@Nullable @Provides method");
                return uResult;
            }
        }
    }

    @Override
    public int nextEventIndex(long timeUs) {
        int index = LongArraySearch.ceilingIndex((long[]) second, timeUs, false, false);
        return index < ((long[]) second).length ? index : -1;
    }

    @Override
    public long eventTime(int index) {
        y0_2.p(index >= 0);
        y0_2.p(index < ((long[]) second).length);
        return ((long[]) second)[index];
    }

    @Override
    public int eventCount() {
        return ((long[]) second).length;
    }

    @Override
    public List<TextCue> cuesAt(long timeUs) {
        int index = LongArraySearch.floorIndex((long[]) second, timeUs, true, false);
        if (index != -1 && ((TextCue[]) first)[index] != null) {
            return Collections.singletonList(((TextCue[]) first)[index]);
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public Object execute() {
        return ((Uploader) first).eventStore.loadFor((TransportTarget) second);
    }
}
