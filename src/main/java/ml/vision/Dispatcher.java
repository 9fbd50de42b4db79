/*
 * Packs many small, unrelated callbacks into one class. For the methods that branch, the behavior
 * comes from the kind code given at construction: accept, transform and read each switch on it,
 * while create, the two version checks and provideSummary ignore it. A kind that a method does not
 * handle falls through to that method's default branch rather than failing. The class also has a
 * static helper that merges extra parameters into a nested payment map, and shared instances for
 * the two remote-call kinds.
 */
package ml.vision;

import collect.EmptyMaps;
import collect.ListBuilder;
import collect.MapUtils;

import pairs.LabelledAction;

import location.ClientKeys;
import location.OptionalModuleUtils;

import app.flutter.support.ListMapper;
import app.flutter.support.TextChecks;

import app.ui.errors.RawElement;
import app.ui.errors.RawLine;
import app.ui.errors.ResultMapper;

import app.compat.FlagRegistry;
import app.compat.FlagSource;

import app.payments.ModuleVersions;
import app.payments.VersionProvider;

import tasks.ResultSink;

import converters.Converter;

import factories.ObjectFactory;

import geometry.PointUtils;

import mappers.IndexedMapper;

import options.DispatchOptions;

import params.ParamsProvider;

import results.ElementResult;
import results.LineResult;

import settings.SummarySource;

import transforms.Transform;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.h4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.q3;
import com.google.android.gms.location.zzac;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.ralvevel.ralvevel_app.R;

public final class Dispatcher implements VersionProvider, ResultMapper, RemoteCall, Transform, ObjectFactory, SummarySource, FlagSource {
    /**
     * ModuleRegistrar fills this with a kind 0 instance, at most once, while holding the
     * Dispatcher class lock.
     */
    public static Dispatcher instance;
    public static Dispatcher fallback;
    /**
     * Kind 10 sends accept down its zzac path. Kind 11 takes the default submit path.
     */
    public static final Dispatcher requestCall = new Dispatcher(10);
    public static final Dispatcher simpleCall = new Dispatcher(11);
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Checks "source_data" first, then "payment_method_data", and uses the first key the map
     * holds. If that key's value is a Map, the provider's parameters are merged into it, with an
     * empty map standing in when the provider or its result is null. The found key is then paired
     * with that merged inner map and merged back into the outer map. For example,
     * {"payment_method_data": {"type": "card"}} with params {"billing": b} yields
     * payment_method_data -> {"type": "card", "billing": b}.
     */
    public static Map mergePaymentSources(LinkedHashMap linkedHashMap, ParamsProvider paramsProvider) {
        String str;
        Iterator it = ((Iterable) ListBuilder.of(new String[]{"source_data", "payment_method_data"})).iterator();
        // The loop stops at the first key present. If neither key is present, str ends as null.
        do {
            if (!it.hasNext()) {
                str = null;
                break;
            }
            str = (String) it.next();
            if (linkedHashMap.containsKey(str)) {
                break;
            }
        } while (true);
        if (str != null) {
            Object obj = linkedHashMap.get(str);
            // A value that is null or not a Map leaves nothing to merge into, so the input comes
            // back unchanged.
            Map map = obj instanceof Map ? (Map) obj : null;
            if (map != null) {
                Map params = paramsProvider != null ? paramsProvider.toParamMap() : null;
                return MapUtils.merge(linkedHashMap, MapUtils.of(new LabelledAction(str, MapUtils.merge(map, params == null ? EmptyMaps.EMPTY : params))));
            }
        }
        return linkedHashMap;
    }

    @Override
    public Object create() {
        // Each call returns a new Converter, whatever the kind.
        return new Converter(12);
    }

    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        OptionalModuleUtils optionalModuleUtils = (OptionalModuleUtils) obj;
        ResultSink resultSink = (ResultSink) obj2;
        switch (this.kind) {
            case 10:
                Api.ClientKey clientKey = ClientKeys.KEY;
                // Only kind 10 passes the zzac value along with the sink. Every other kind, 11
                // included, calls submitDefault.
                optionalModuleUtils.submit(zzac.zza(), resultSink);
                return;
            default:
                optionalModuleUtils.submitDefault(resultSink);
                return;
        }
    }

    @Override
    public int checkModuleVersion(Context context, String str, boolean z10) {
        // Pure delegation, with the boolean flag forwarded unchanged. The result does not depend
        // on kind.
        return ModuleVersions.checkModuleVersion(context, str, z10);
    }

    @Override
    public int getLocalVersion(Context context, String str) {
        return ModuleVersions.getLocalVersion(context, str);
    }

    @Override
    public Object transform(Object obj) {
        switch (this.kind) {
            case 4:
                // Kind 4 wraps a RawElement. Any other kind expects a RawLine.
                return new ElementResult((RawElement) obj);
            default:
                RawLine rawLine = (RawLine) obj;
                // The bounding box below is computed from these same points, so the box always
                // encloses the returned point list.
                List points = PointUtils.toPoints(rawLine.shape);
                String text = rawLine.text;
                if (TextChecks.isNullOrEmpty(text)) {
                    text = "";
                }
                Rect bounds = PointUtils.boundingBox(points);
                String language = rawLine.language;
                // "und" is the ISO 639 code for an undetermined language. It fills in when no
                // language was detected.
                if (TextChecks.isNullOrEmpty(language)) {
                    language = "und";
                }
                // Arrays.asList throws on a null parts array, so a RawLine must carry at least an
                // empty array.
                AbstractList parts = ListMapper.map(Arrays.asList(rawLine.parts), new IndexedMapper(6));
                float angle = rawLine.shape.angle;
                // Confidence and the shape's angle pass through unchanged.
                return new LineResult(text, bounds, points, language, parts, rawLine.confidence, angle);
        }
    }

    @Override
    public Object read() {
        // Each branch reads the registry first so its static state is initialized.
        switch (this.kind) {
            case 19: {
                List flags = FlagRegistry.flags;
                p3 config = (p3) o3_2.b.a.a;
                Boolean enabled = (Boolean) q3.c.b();
                // getClass throws NullPointerException if the flag yields null, so this branch
                // never returns null.
                enabled.getClass();
                return enabled;
            }
            case 20: {
                List flags = FlagRegistry.flags;
                m3_2 config = (m3_2) l3_2.b.a.a;
                Boolean enabled = (Boolean) n3_2.b.b();
                enabled.getClass();
                return enabled;
            }
            case 21: {
                List flags = FlagRegistry.flags;
                h4_2.b.get();
                Boolean enabled = (Boolean) j4_2.h.b();
                enabled.getClass();
                return enabled;
            }
            case 22: {
                List flags = FlagRegistry.flags;
                R2_2 config = (R2_2) Q2_2.b.a.a;
                Boolean enabled = (Boolean) S2_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 23: {
                List flags = FlagRegistry.flags;
                Z2_2.b.get();
                // The Long is narrowed to int, which keeps only its low 32 bits. For example,
                // 4294967297L becomes 1.
                return (int) ((Long) b3_2.k0.b()).longValue();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                W3_2 config = (W3_2) V3_2.b.a.a;
                Boolean enabled = (Boolean) X3_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 25: {
                List flags = FlagRegistry.flags;
                Z2_2.b.get();
                return (int) ((Long) b3_2.i0.b()).longValue();
            }
            case 26: {
                List flags = FlagRegistry.flags;
                Z2_2.b.get();
                return (int) ((Long) b3_2.h0.b()).longValue();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                Z2_2.b.get();
                // Unlike the Boolean branches, this String is returned without a null check.
                return (String) b3_2.J.b();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                P3_2.b.get();
                Boolean enabled = (Boolean) R3_2.b.b();
                enabled.getClass();
                return enabled;
            }
            // Every kind outside 19 to 28 lands here, including kinds built for other methods, and
            // gets a boxed Long.
            default: {
                List flags = FlagRegistry.flags;
                Z2_2.b.get();
                Long value = (Long) b3_2.O.b();
                value.getClass();
                return value;
            }
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        // The cast requires an EditTextPreference, and getClass throws NullPointerException on a
        // null preference before the text is read.
        editTextPreference.getClass();
        // An empty text shows the "not set" string, any other text shows itself.
        return TextUtils.isEmpty(editTextPreference.getText()) ? editTextPreference.getContext().getString(R.string.preference_not_set) : editTextPreference.getText();
    }

    /**
     * Instances built this way always get kind 12. No switch handles 12, so they take each default
     * branch.
     */
    public Dispatcher(DispatchOptions dispatchOptions) {
        this.kind = 12;
    }
}
