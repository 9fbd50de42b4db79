package androidx.lifecycle;

/** A LiveData whose value can be set (MutableLiveData under the renamed name). */
public class V_2<T> extends MutableLiveData<T> {
    public V_2() {
    }

    public V_2(T value) {
        super(value);
    }
}
