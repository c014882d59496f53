package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List backed by a chain of df1 records. Reads take the record readable in the current snapshot,
 * and writes replace the whole m0 list.
 */
public final class ParcelableSnapshotList implements Parcelable, ef1, List, RandomAccess, qd0 {
    public static final Parcelable.Creator<ParcelableSnapshotList> CREATOR = new zd1();

    public df1 state;

    /**
     * The first record is tagged with the current snapshot's id.
     */
    public ParcelableSnapshotList(m0 list) {
        bd1 snapshot = kd1.h();
        df1 record = new df1(snapshot.g(), list);
        if (!(snapshot instanceof u60)) {
            // If the current snapshot is not a u60, a second record with id 1 is chained behind
            // it.
            record.b = new df1(1L, list);
        }
        this.state = record;
    }

    public ParcelableSnapshotList() {
        this(yc1.c);
    }

    @Override
    public final gf1 a() {
        return this.state;
    }

    // Each mutation retries until the new list is written without a concurrent modification.
    @Override
    public final boolean add(Object obj) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.c(obj);
            // No write happens when the list is unchanged, so no change is recorded.
            if (next.equals(current)) {
                return false;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            // Called outside the lock after every write attempt, including failed ones.
            kd1.l(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.d(collection);
            if (sc0.g(next, current)) {
                return false;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final void c(gf1 record) {
        df1 current = this.state;
        record.b = current;
        this.state = (df1) record;
    }

    @Override
    public final void add(int i, Object obj) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.b(i, obj);
            if (next.equals(current)) {
                return;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        return rc0.G(this, new yd1(i, collection));
    }

    @Override
    public final void clear() {
        // Always writes, even when the list is already empty, so both counters d and e advance.
        bd1 snapshot;
        df1 record = this.state;
        synchronized (kd1.c) {
            snapshot = kd1.h();
            df1 writable = (df1) kd1.w(record, this, snapshot);
            synchronized (rc0.z) {
                writable.c = yc1.c;
                writable.d++;
                writable.e++;
            }
        }
        kd1.l(snapshot, this);
    }

    public final boolean contains(Object obj) {
        return rc0.u(this).c.contains(obj);
    }

    public final boolean containsAll(Collection collection) {
        return rc0.u(this).c.containsAll(collection);
    }

    public final void removeRange(int fromIndex, int toIndex) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            bw0 builder = current.e();
            // Removes [fromIndex, toIndex) on a builder copy; the stored list is replaced only on
            // commit.
            builder.subList(fromIndex, toIndex).clear();
            m0 next = builder.c();
            if (sc0.g(next, current)) {
                return;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        return rc0.u(this).c.get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        return rc0.u(this).c.indexOf(obj);
    }

    public final boolean isEmpty() {
        return rc0.u(this).c.isEmpty();
    }

    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return rc0.u(this).c.lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        return new i80(this, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            int indexOf = current.indexOf(obj);
            // Removes only the first match. With no match, next equals current and false is
            // returned.
            m0 next = indexOf != -1 ? current.g(indexOf) : current;
            if (next.equals(current)) {
                return false;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.f(new l0(collection, (byte) 0));
            if (sc0.g(next, current)) {
                return false;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
        return true;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return rc0.G(this, new l0(collection, (byte) 2));
    }

    @Override
    public final Object set(int i, Object obj) {
        // The old value is read before the loop, so a bad index fails before any write.
        Object previous = get(i);
        bd1 snapshot;
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.h(i, obj);
            if (next.equals(current)) {
                return previous;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, false);
            }
            kd1.l(snapshot, this);
        } while (!success);
        return previous;
    }

    @Override
    public final int size() {
        return rc0.u(this).c.a();
    }

    @Override
    public final List subList(int i, int i2) {
        // The bounds follow the List contract: 0 ≤ i ≤ i2 ≤ size(). Equal bounds give an empty
        // view.
        if (!(i >= 0 && i <= i2 && i2 <= size())) {
            py0.a("fromIndex or toIndex are out of bounds");
        }
        return new mg1(this, i, i2);
    }

    public final Object[] toArray() {
        return mo1.k0(this);
    }

    public final String toString() {
        df1 record = this.state;
        // Prints the record readable in the current snapshot, plus the identity hash code.
        return "SnapshotStateList(value=" + ((df1) kd1.f(record)).c + ")@" + hashCode();
    }

    public final Object[] toArray(Object[] array) {
        return mo1.l0(this, array);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new i80(this, i);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The size is written first, then each element in order. The CREATOR must read them back
        // in this same order.
        m0 current = rc0.u(this).c;
        parcel.writeInt(current.a());
        for (int i = 0; i < current.a(); i++) {
            parcel.writeValue(current.get(i));
        }
    }

    @Override
    public final Object remove(int i) {
        bd1 snapshot;
        // The removed element is read up front, so an out-of-range index fails before the loop.
        Object removed = get(i);
        boolean success;
        do {
            int modification;
            m0 current;
            synchronized (rc0.z) {
                df1 record = this.state;
                df1 readable = (df1) kd1.f(record);
                modification = readable.d;
                current = readable.c;
            }
            m0 next = current.g(i);
            if (next.equals(current)) {
                return removed;
            }
            df1 target = this.state;
            synchronized (kd1.c) {
                snapshot = kd1.h();
                success = rc0.g((df1) kd1.w(target, this, snapshot), modification, next, true);
            }
            kd1.l(snapshot, this);
        } while (!success);
        return removed;
    }
}
