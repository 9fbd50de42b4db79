package app.compose.elements;

import androidx.compose.runtime.SnapshotStateKt;

import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity;
import com.stripe.android.view.BecsDebitBsbEditText;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PaymentAuthWebView;
import com.stripe.android.uicore.elements.PhoneNumberState;

import io.flutter.plugins.firebase.analytics.FirebaseAnalyticsHostApi;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;

import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;

/**
 * Each instance serves one supplier, chosen by variant. The value is built on every invoke call,
 * so variants 8, 20 and 25 give a new time or UUID each time.
 */
public final class SupplierFactory implements Function0<Object> {
    public final int variant;

    public SupplierFactory(int i) {
        this.variant = i;
    }

    // Produces the value of the supplier selected by the variant.
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // The name and annotation arrays hold one entry per constant from values(). Names
                // pair with constants by position, so their order must follow the enum order.
                return EnumsKt.createMarkedEnumSerializer("com.stripe.android.uicore.elements.PhoneNumberState", PhoneNumberState.values(), new String[]{"hidden", "optional", "required"}, new Annotation[][]{null, null, null});
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return new ea.i_2();
            case 4:
                return new ea.m();
            case 5:
                return new ea.z_2();
            case 6:
                return new ea.b_2();
            case 7:
                return new fa.f_2();
            case 8:
                // Current wall-clock time in milliseconds, boxed as a Long.
                return Calendar.getInstance().getTimeInMillis();
            case 9:
                return null;
            case 10:
                // Three names for three constants; keep both in the same order.
                return EnumsKt.createMarkedEnumSerializer("Size", unnamed.N_2.values(), new String[]{"x-small", "small", "medium"}, new Annotation[][]{null, null, null});
            case 11:
                Class<?> activity = FinancialConnectionsSheetActivity.class;
                return Ua.P_2.s;
            case 12:
                return EnumsKt.createMarkedEnumSerializer("VerticalAlignment", unnamed.Q_2.values(), new String[]{"default", "centered"}, new Annotation[][]{null, null});
            case 13:
                return new unnamed.V_2(0);
            case 14:
                return Yb.d_2.a;
            case 15:
                int i2 = BecsDebitBsbEditText.$stable;
                return Unit.INSTANCE;
            case 16:
                int i3 = CardNumberEditText.$stable;
                return Unit.INSTANCE;
            case 17:
                int i4 = CvcEditText.$stable;
                return Unit.INSTANCE;
            case 18:
                int properties = ExpiryDateEditText.$stable;
                return Unit.INSTANCE;
            case 19:
                int i5 = PaymentAuthWebView.$stable;
                return Unit.INSTANCE;
            case 20:
                // A new random UUID string on every call, never cached.
                return UUID.randomUUID().toString();
            case 21:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return Unit.INSTANCE;
            case 24:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return UUID.randomUUID().toString();
            case 26:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return FirebaseAnalyticsHostApi.Companion.w();
            case 28:
                return SharedPreferencesAsyncApi.Companion.k();
            default:
                // Builds a map from each item's type code to the item, in list order. If two items
                // share a code, the later one replaces the earlier.
                Iterable list = (Iterable) jc.n.a;
                int expectedSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
                // Initial capacity is never below 16: an expected size of 8 still starts at 16,
                // while 40 starts at 40.
                Map mutableMap = new LinkedHashMap(expectedSize < 16 ? 16 : expectedSize);
                for (Object item : list) {
                    mutableMap.put(((jc.k_2) item).getType().code, item);
                }
                return mutableMap;
        }
    }
}
